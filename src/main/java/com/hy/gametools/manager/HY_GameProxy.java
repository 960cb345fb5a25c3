/*
 * Exposes the HY tools through one eagerly created instance. Each of its methods hands the call to
 * the manager returned by HyAndroid_MethodManager.getInstance, which is fetched anew on every
 * call. initApplication only logs the package name, and exit chooses between two quit paths. Every
 * other method passes its arguments straight through, except that setUserListener drops the
 * activity.
 */
package com.hy.gametools.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.mironia.manager.ZalleRen_Callback;
import com.mironia.utils.HY_Log;
import com.zalleren.HyAndroid_MethodManager;

/**
 * The channel's entry to the HY tools: every call goes to HyAndroid_MethodManager.
 */
public class HY_GameProxy {
	private static final HY_GameProxy instance = new HY_GameProxy();

	public static HY_GameProxy getInstance() {
		return instance;
	}

	/**
	 * Fetched on each call, so this object keeps no manager reference.
	 */
	private HY_UserManagerBase manager() {
		return HyAndroid_MethodManager.getInstance();
	}

	/**
	 * Does not touch the manager; it only logs the package name.
	 */
	public void initApplication(Application application) {
		HY_Log.d("HY_GameProxy-->initApplication:" + application.getPackageName());
	}

	public void applicationInit(Activity activity, boolean isLandscape) {
		manager().applicationInit(activity, isLandscape);
	}

	public void onCreate(Activity activity) {
		manager().onCreate(activity);
	}

	public void setUserListener(Activity activity, HY_UserListener userListener) {
		manager().setUserListener(userListener);
	}

	public void logon(Activity activity, HY_LoginCallBack loginCallBack) {
		manager().doLogin(activity, loginCallBack);
	}

	public void logoff(Activity activity, String msg) {
		manager().doLogout(activity, msg);
	}

	public void startPay(Activity activity, HY_PayParams payParams, HY_PayCallBack payCallBack) {
		manager().doStartPay(activity, payParams, payCallBack);
	}

	public void setRoleData(Activity activity, HY_GameRoleInfo gameRoleInfo) {
		manager().setRoleData(activity, gameRoleInfo);
	}

	/** The channel's quit screen when it has one, else the game's own exit. */
	public void exit(Activity activity, final HY_ExitCallback exitCallback) {
		// With a channel quit screen, only its success reaches the game, as onChannelExit; a
		// failure or a cancel produces no callback.
		if (manager().isChannelQuitUI()) {
			manager().doChannelExit(activity, new ZalleRen_Callback() {
				@Override
				public void onSuccess(String msg) {
					exitCallback.onChannelExit();
				}

				@Override
				public void onFaile(int code, String msg) {
				}

				@Override
				public void onCannel() {
				}
			});
		} else {
			// Without a channel quit screen, the game's callback goes to the manager unchanged.
			manager().doExitQuit(activity, exitCallback);
		}
	}

	public void applicationDestroy(Activity activity) {
		manager().applicationDestroy(activity);
	}

	public void onStop(Activity activity) {
		manager().onStop(activity);
	}

	public void onDestroy(Activity activity) {
		manager().onDestroy(activity);
	}

	public void onResume(Activity activity) {
		manager().onResume(activity);
	}

	public void onRestart(Activity activity) {
		manager().onRestart(activity);
	}

	public void onPause(Activity activity) {
		manager().onPause(activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		manager().onActivityResult(activity, requestCode, resultCode, data);
	}
}
