/*
 * Login result from HY_GameProxy.logon: the user on success, a code and a message on failure.
 */
package com.hy.gametools.manager;

public interface HY_LoginCallBack {
	void onLoginSuccess(HY_User user);

	void onLoginFailed(int code, String msg);
}
