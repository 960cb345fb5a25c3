/*
 * Callbacks that report a user switch or a logout, each with a type.
 */
package com.hy.gametools.manager;

public interface HY_UserListener {
	void onSwitchUser(HY_User user, int type);

	void onLogout(int type, Object msg);
}
