/*
 * Stamps each start and login stage with System.currentTimeMillis in shared static fields. Each
 * setter overwrites its field, so only the latest time of a stage is kept.
 */
package com.mironia.utils;

/**
 * When each stage happened, in milliseconds; HY_UpdateLog reports the gaps between them.
 */
public class HY_Log_TimeUtils {
	/**
	 * Each field reads 0 until its stage is stamped, so a gap taken against an unstamped stage is
	 * the whole epoch-millisecond value rather than a small number.
	 */
	public static long startGame, initSdk, initSdkSuccess, initSdkFail, startLogin, loginSuccess,
			loginFail, enterGame, createRole;

	public static void setStartGame() {
		startGame = System.currentTimeMillis();
	}

	public static void setInitSDK() {
		initSdk = System.currentTimeMillis();
	}

	public static void setInitSDKSuccess() {
		initSdkSuccess = System.currentTimeMillis();
	}

	public static void setInitSDKFail() {
		initSdkFail = System.currentTimeMillis();
	}

	public static void setStartLogin() {
		startLogin = System.currentTimeMillis();
	}

	public static void setLoginSuccess() {
		loginSuccess = System.currentTimeMillis();
	}

	public static void setLoginFail() {
		loginFail = System.currentTimeMillis();
	}

	public static void setEnterGame() {
		enterGame = System.currentTimeMillis();
	}

	public static void setCreateTime() {
		createRole = System.currentTimeMillis();
	}
}
