/*
 * Entry points the game calls for the account SDK. init stores the orientation flag and init
 * callback, then starts ZalleRen_Login_Init's web init; login, logout and exit open
 * ZalleRen_Login_Activity with a screen number in the "type" extra, and login and exit first store
 * their callback; play hands the order straight to PayStandIn.pay. The callbacks and user sit in
 * static fields, so each new call replaces the one before and every instance shares them.
 */
package com.mironia.manager;

import android.app.Activity;
import android.content.Intent;

import com.mironia.activity.login.ZalleRen_Login_Activity;
import com.mironia.activity.login.ZalleRen_Login_Init;
import com.mironia.pay.PayStandIn;

/**
 * The account SDK: init, the login activity's screens, and payment.
 */
public class ZalleRen_SDK {
	public static ZalleRen_User mUser;
	public static boolean mIsLandscape;
	public static ZalleRen_LoginCallBack loginCallback;
	public static ZalleRen_Callback initCallback;
	public static ZalleRen_ExitCallback exitCallback;

	public void init(Activity activity, boolean isLandscape, ZalleRen_Callback callback) {
		// Static, so the value holds for every instance and later call until init runs again.
		mIsLandscape = isLandscape;
		initCallback = callback;
		new ZalleRen_Login_Init(activity).Init_Web();
	}

	public void login(Activity activity, ZalleRen_LoginCallBack callback) {
		loginCallback = callback;
		open(activity, 4);
	}

	public void logout(Activity activity) {
		open(activity, 5);
	}

	public void exit(Activity activity, ZalleRen_ExitCallback callback) {
		exitCallback = callback;
		open(activity, 13);
	}

	public void play(Activity activity, ZalleRen_PayParams payParams, ZalleRen_PlayCallBack callback) {
		PayStandIn.pay(activity, payParams, callback);
	}

	/** Opens the login activity on one of its screens. */
	public static void open(Activity activity, int type) {
		Intent intent = new Intent(activity, ZalleRen_Login_Activity.class);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}
}
