/*
 * The game's login callback: success carries a UserLoginResponse and an extend object, failure a
 * description.
 */
package com.belrevex.open.fastaccess.channel;

public interface LoginCallback {
	void onLoginSuccess(UserLoginResponse response, Object extend);

	void onLoginFailed(String desc, Object extend);

	void onLogout(Object... params);
}
