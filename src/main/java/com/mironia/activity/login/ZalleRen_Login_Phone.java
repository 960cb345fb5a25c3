/*
 * Type 11 builds the change-phone form through bindPhone and returns before any login widgets are
 * added. Any other type builds phone login, which goes through the shared login() path with the
 * mobile number and SMS code as request fields and no account object.
 */
package com.mironia.activity.login;

import android.app.Activity;
import android.widget.EditText;

import com.mironia.manager.ZalleRen_LoginCallBack;
import com.mironia.utils.HY_Constants;

/**
 * Phone and SMS code login (type 4) or changing the bound phone (type 11).
 */
public class ZalleRen_Login_Phone extends ZalleRen_Login_Layout {

	public ZalleRen_Login_Phone(Activity activity, ZalleRen_LoginCallBack callback) {
		super(activity, callback);
	}

	public void init(String mobile, int type) {
		if (type == 11) {
			title("更换手机");
			text("当前手机号：" + mobile);
			bindPhone("请输入新手机号", "确认更换", "更换成功");
			return;
		}
		title("手机登录");
		final EditText phone = edit("请输入手机号", PHONE);
		final EditText code = smsCode(phone);
		button("登录", v -> {
			String[] f = values(phone, code);
			if (f != null) {
				login(HY_Constants.URL_PHONE_LOGIN, null, request("mobile", f[0], "code", f[1]));
			}
		});
	}
}
