/*
 * Builds the user centre from the SDK's current user, or from a newly constructed user when none
 * is set, plus the game and channel constants. The phone number is read once while the screen is
 * built, so the bind-or-change choice and the number passed to screen 11 stay as they are until
 * the screen is built again.
 */
package com.mironia.activity.login;

import android.app.Activity;
import android.text.TextUtils;

import com.mironia.manager.ZalleRen_SDK;
import com.mironia.manager.ZalleRen_User;
import com.mironia.utils.HY_Constants;

/**
 * The user centre the floating ball opens (type 12).
 */
public class ZalleRen_Login_Product_Information extends ZalleRen_Login_Layout {

	public ZalleRen_Login_Product_Information(Activity activity) {
		super(activity, null);
	}

	public void init() {
		ZalleRen_User user = ZalleRen_SDK.mUser == null ? new ZalleRen_User() : ZalleRen_SDK.mUser;
		final String mobile = user.getMobile();
		title("用户中心");
		text("游戏ID：" + HY_Constants.APPID);
		text("渠道Code：" + HY_Constants.CHANNEL_CODE);
		text("渠道ID：" + HY_Constants.CHANNEL_ID);
		text("账号：" + user.getUserName());
		text("手机：" + (TextUtils.isEmpty(mobile) ? "未绑定" : mobile));
		button("修改密码", v -> open(2));
		if (TextUtils.isEmpty(mobile)) {
			button("绑定手机", v -> open(10));
		} else {
			button("更换手机", v -> activity.startActivity(screen(11).putExtra("mobile", mobile)));
		}
		button("实名认证", v -> open(16));
	}
}
