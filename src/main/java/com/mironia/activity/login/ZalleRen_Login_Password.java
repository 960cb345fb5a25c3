/*
 * The account field starts with the saved account name, and all three fields must be filled before
 * the request is posted. No login callback is passed, so success only shows a message and closes
 * the activity.
 */
package com.mironia.activity.login;

import android.app.Activity;
import android.widget.EditText;

import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Utils;

public class ZalleRen_Login_Password extends ZalleRen_Login_Layout {

	public ZalleRen_Login_Password(Activity activity) {
		super(activity, null);
	}

	public void init() {
		title("修改密码");
		final EditText account = edit("请输入账号");
		account.setText(HY_Utils.getData(activity, "Account", ""));
		final EditText oldPassword = edit("请输入旧密码", PASSWORD);
		final EditText newPassword = edit("请输入新密码", PASSWORD);
		button("确认修改", v -> {
			String[] f = values(account, oldPassword, newPassword);
			if (f != null) {
				post(HY_Constants.URL_PASSWORD, request("account", f[0], "old_password", f[1], "new_password", f[2]),
						() -> {
							toast("密码修改成功");
							activity.finish();
						});
			}
		});
	}
}
