/*
 * Registration posts through the shared login() path, so the new account, login flag and token are
 * saved as for any login. loggedIn opens screen 7 instead of reporting to the callback. With
 * real-name auth on, login() opens screen 15 instead, and screen 7 is skipped.
 */
package com.mironia.activity.login;

import android.app.Activity;
import android.widget.EditText;

import com.mironia.manager.ZalleRen_AccountInfo;
import com.mironia.manager.ZalleRen_LoginCallBack;
import com.mironia.manager.ZalleRen_User;
import com.mironia.utils.HY_Constants;

public class ZalleRen_Login_Register extends ZalleRen_Login_Layout {

	public ZalleRen_Login_Register(Activity activity, ZalleRen_LoginCallBack callback) {
		super(activity, callback);
	}

	public void init() {
		title("注册账号");
		final EditText account = edit("请输入账号");
		final EditText password = edit("请输入密码", PASSWORD);
		button("立即注册", v -> {
			String[] f = values(account, password);
			if (f != null) {
				login(HY_Constants.URL_REGISTER, new ZalleRen_AccountInfo(f[0], f[1]), null);
			}
		});
	}

	@Override
	void loggedIn(ZalleRen_User user) {
		open(7);
	}
}
