/*
 * Callbacks for a user-info request: the result, or an error code.
 */
package com.hy.gametools.manager;

import com.hy.gametools.utils.HY_UserInfoVo;

public interface HY_UserInfoListener {
	void onGotUserInfo(HY_UserInfoVo userInfo, boolean isDologin);

	void onGotError(int code);
}
