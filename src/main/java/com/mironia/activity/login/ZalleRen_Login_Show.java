package com.mironia.activity.login;

import android.app.Activity;

import com.mironia.manager.ZalleRen_SDK;

/**
 * The account just registered; leaving it reports the login to the game.
 */
public class ZalleRen_Login_Show extends ZalleRen_Login_Layout {

	public ZalleRen_Login_Show(Activity activity) {
		super(activity, null);
	}

	public void init() {
		title("注册成功");
		text("您的账号：" + (ZalleRen_SDK.mUser == null ? "" : ZalleRen_SDK.mUser.getUserName()));
		text("请牢记您的账号和密码");
		button("进入游戏", v -> activity.onBackPressed());
	}
}
