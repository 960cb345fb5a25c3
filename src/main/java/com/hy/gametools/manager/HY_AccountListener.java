/*
 * Receives the user for whom an authorization code was obtained.
 */
package com.hy.gametools.manager;

public interface HY_AccountListener {
	void onGotAuthorizationCode(HY_User user);
}
