package com.hy.gametools.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The device id that requests carry. A saved id (see ZalleRen_Login_Init.getPhoneInfo) replaces it.
 */
public class HY_SimResolve {
	public static String imei = "";

	public static void getDeviceInfo(Context context) {
		if (TextUtils.isEmpty(imei)) {
			String androidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			imei = androidId == null ? "" : androidId;
		}
	}
}
