/*
 * init lays out the title, an image slot, the question and, when there is a current user, a forum
 * link. The quit image is fetched on a background thread and set on the UI thread. Confirming
 * finishes the activity and then calls the SDK's exit callback when one is set; cancelling only
 * finishes.
 */
package com.mironia.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mironia.manager.ZalleRen_SDK;
import com.mironia.manager.ZalleRen_User;
import com.mironia.utils.HY_Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The quit screen (type 13); confirming reports the exit to the game.
 */
public class ZalleRen_Quite_Game extends ZalleRen_Login_Layout {

	public ZalleRen_Quite_Game(Activity activity) {
		super(activity, null);
	}

	public void init() {
		ZalleRen_User user = ZalleRen_SDK.mUser;
		title("退出游戏");
		ImageView image = add(new ImageView(activity));
		image.setAdjustViewBounds(true);
		text("确定要退出游戏吗？");
		if (user != null) {
			load(image, user.getQuiteImgUrl());
			final String bbs = user.getBBSUrl();
			if (!TextUtils.isEmpty(bbs)) {
				text("进入论坛").setOnClickListener(v -> {
					try {
						// A failure to start a viewer, such as when no installed app can open the
						// address, is only logged.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bbs)));
					} catch (Exception e) {
						HY_Log.e("bbs_error:" + e.toString());
					}
				});
			}
		}
		button("确认退出", v -> {
			activity.finish();
			if (ZalleRen_SDK.exitCallback != null) {
				ZalleRen_SDK.exitCallback.onExit();
			}
		});
		button("取消", v -> activity.finish());
	}

	private void load(final ImageView image, final String url) {
		// A null or empty address leaves the image slot empty and starts no thread.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		new Thread(() -> {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				try (InputStream in = connection.getInputStream()) {
					// decodeStream returns null for data it cannot decode, which leaves the image
					// empty.
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					activity.runOnUiThread(() -> image.setImageBitmap(bitmap));
				} finally {
					connection.disconnect();
				}
			} catch (Exception e) {
				// Timeouts and network errors are only logged, and the screen stays usable without
				// the image.
				HY_Log.e("quite_img_error:" + e.toString());
			}
		}).start();
	}
}
