/*
 * Each channel implements one subclass. The abstract methods mirror the game's calls for init,
 * login, logout, pay, exit and role data, plus the host activity's lifecycle events. The only
 * concrete part is the user listener held in a field; this class only stores and returns it and
 * never calls it.
 */
package com.hy.gametools.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.mironia.manager.ZalleRen_Callback;

/**
 * What HY_GameProxy hands each call to.
 */
public abstract class HY_UserManagerBase {
	/**
	 * Null until setUserListener runs; a later call replaces the earlier listener.
	 */
	private HY_UserListener userListener;

	public HY_UserListener getUserListener() {
		return userListener;
	}

	public void setUserListener(HY_UserListener userListener) {
		this.userListener = userListener;
	}

	public abstract void applicationInit(Activity activity, boolean isLandscape);

	public abstract void onCreate(Activity activity);

	public abstract void doLogin(Activity activity, HY_LoginCallBack loginCallBack);

	public abstract void doLogout(Activity activity, Object msg);

	public abstract void doStartPay(Activity activity, HY_PayParams payParams, HY_PayCallBack payCallBack);

	public abstract boolean isChannelQuitUI();

	public abstract void doChannelExit(Activity activity, ZalleRen_Callback exitCallback);

	public abstract void doExitQuit(Activity activity, HY_ExitCallback exitCallback);

	public abstract void setRoleData(Activity activity, HY_GameRoleInfo gameRoleInfo);

	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public abstract void onStop(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public abstract void onRestart(Activity activity);

	public abstract void onDestroy(Activity activity);

	public abstract void applicationDestroy(Activity activity);

	public abstract void onConfigurationChanged(Configuration newConfig);
}
