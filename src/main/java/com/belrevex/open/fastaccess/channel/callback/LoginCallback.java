/*
 * A login callback like the channel package's own but with no extend argument; it is set through
 * setLoginCallback.
 */
package com.belrevex.open.fastaccess.channel.callback;

import com.belrevex.open.fastaccess.channel.UserLoginResponse;

public interface LoginCallback {
	void onLoginSuccess(UserLoginResponse response);

	void onLoginFailed(String desc);

	void onLogout(Object... params);
}
