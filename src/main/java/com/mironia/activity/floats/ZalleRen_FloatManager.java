/*
 * createView builds the ball only on its first call and adds it to the activity's decor view
 * whenever it is detached, so repeated calls never stack a second ball. removeView only detaches
 * it and keeps the instance, so a later createView re-adds the same view with its click listener.
 */
package com.mironia.activity.floats;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mironia.manager.ZalleRen_SDK;

/**
 * The floating ball on the game's window; a tap opens the user centre (type 12).
 */
public class ZalleRen_FloatManager {

	private final Activity mActivity;
	private TextView ball;

	public ZalleRen_FloatManager(Activity activity) {
		mActivity = activity;
	}

	public void createView() {
		if (ball == null) {
			// 48 density-independent pixels converted to pixels: at density 2.0 the ball is 96 by
			// 96.
			int size = (int) (48 * mActivity.getResources().getDisplayMetrics().density);
			GradientDrawable round = new GradientDrawable();
			round.setShape(GradientDrawable.OVAL);
			round.setColor(0xFF2D7FE0);
			ball = new TextView(mActivity);
			ball.setText("用户");
			ball.setTextColor(Color.WHITE);
			ball.setGravity(Gravity.CENTER);
			ball.setBackground(round);
			ball.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
			ball.setOnClickListener(v -> ZalleRen_SDK.open(mActivity, 12));
		}
		if (ball.getParent() == null) {
			((ViewGroup) mActivity.getWindow().getDecorView()).addView(ball);
		}
	}

	public void removeView() {
		if (ball != null && ball.getParent() != null) {
			((ViewGroup) ball.getParent()).removeView(ball);
		}
	}
}
