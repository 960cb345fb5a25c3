/*
 * init builds the account form, and initIsLogin logs in at once with the token saved by the last
 * successful login. The auto field records which path ran, so a refused login can tell them apart.
 */
package com.mironia.activity.login;

import android.app.Activity;
import android.widget.EditText;

import com.mironia.manager.ZalleRen_AccountInfo;
import com.mironia.manager.ZalleRen_LoginCallBack;
import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Utils;

/**
 * Account login (type 0) and the login again with the remembered token (type 3).
 */
public class ZalleRen_Login_Common extends ZalleRen_Login_Layout {

	private boolean auto;

	public ZalleRen_Login_Common(Activity activity, ZalleRen_LoginCallBack callback) {
		super(activity, callback);
	}

	public void init(int type) {
		title("账号登录");
		final EditText account = edit("请输入账号");
		account.setText(HY_Utils.getData(activity, "Account", ""));
		final EditText password = edit("请输入密码", PASSWORD);
		button("登录", v -> {
			String[] f = values(account, password);
			if (f != null) {
				login(HY_Constants.URL_ACCOUNT_LOGIN, new ZalleRen_AccountInfo(f[0], f[1]), null);
			}
		});
		button("注册账号", v -> {
			open(1);
			activity.finish();
		});
		button("手机登录", v -> {
			activity.startActivity(screen(4).putExtra("isPhone", true));
			activity.finish();
		});
		button("修改密码", v -> open(2));
	}

	public void initIsLogin(Activity activity) {
		auto = true;
		title("自动登录");
		text("正在登录：" + HY_Utils.getData(activity, "Account", ""));
		// The token and the account name shown above are the values login() stored after the last
		// success.
		login(HY_Constants.URL_TOKEN_LOGIN, null, request("token", HY_Utils.getData(activity, "token", "")));
	}

	@Override
	void refused(String message) {
		super.refused(message);
		// A failed automatic login clears the saved login flag and replaces itself with the form
		// screen (type 0). A failed typed login only shows the message and keeps the form open.
		if (auto) {
			HY_Utils.storageData(activity, "isLogin", false);
			open(0);
			activity.finish();
		}
	}
}
