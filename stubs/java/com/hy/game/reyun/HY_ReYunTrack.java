// Plain stand-in of the ReYun tracking library: it only logs the events it is given.
package com.hy.game.reyun;

import android.content.Context;
import android.util.Log;

import com.mironia.manager.ZalleRen_PayParams;

public class HY_ReYunTrack {
	private static final String TAG = "ReYunTrack";

	public static void init(Context context) {
		Log.d(TAG, "init");
	}

	public static void setReyunLogin(int type) {
		Log.d(TAG, "login " + type);
	}

	public static void setPaymentStart(ZalleRen_PayParams payParams, String orderId) {
		Log.d(TAG, "payment start " + orderId + " " + payParams.getAmount());
	}

	public static void exit() {
		Log.d(TAG, "exit");
	}
}
