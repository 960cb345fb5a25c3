/*
 * Subclasses supply the orientation and the step that follows the splash. onCreate fixes the
 * orientation first, fills the window with one centred text view, then posts onSplashStop on the
 * main looper after SPLASH_MILLIS. Nothing here finishes the activity, so leaving it is up to
 * onSplashStop.
 */
package com.hy.gametools.manager;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows a plain placeholder for a short time in the game's orientation, then calls onSplashStop.
 */
public abstract class HY_SplashActivity extends Activity {
	private static final long SPLASH_MILLIS = 1500;

	public abstract boolean getIsLandscape();

	public abstract void onSplashStop();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(getIsLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		TextView splash = new TextView(this);
		splash.setText("SPLASH");
		splash.setTextColor(Color.WHITE);
		splash.setBackgroundColor(Color.rgb(0x1e, 0x50, 0x9c));
		splash.setGravity(Gravity.CENTER);
		splash.setTextSize(32);
		setContentView(splash);
		// The handler is bound to the main looper, so onSplashStop runs on the UI thread and may
		// touch views or start activities.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				onSplashStop();
			}
		}, SPLASH_MILLIS);
	}
}
