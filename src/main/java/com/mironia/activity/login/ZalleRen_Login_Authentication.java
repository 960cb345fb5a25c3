package com.mironia.activity.login;

import android.app.Activity;
import android.widget.EditText;

import com.mironia.manager.ZalleRen_LoginCallBack;
import com.mironia.manager.ZalleRen_SDK;
import com.mironia.utils.HY_Constants;

/**
 * Real-name authentication: after a login that requires it (type 1, success completes the login)
 * or from the user centre (type 2).
 */
public class ZalleRen_Login_Authentication extends ZalleRen_Login_Layout {

	public ZalleRen_Login_Authentication(Activity activity, ZalleRen_LoginCallBack callback) {
		super(activity, callback);
	}

	public void init(final int type) {
		title("实名认证");
		text("根据国家规定，游戏用户需进行实名认证");
		final EditText name = edit("请输入真实姓名");
		final EditText idNo = edit("请输入身份证号");
		button("提交认证", v -> {
			String[] f = values(name, idNo);
			if (f != null) {
				post(HY_Constants.URL_REAL_NAME, request("token", token(), "name", f[0], "id_no", f[1]), () -> {
					toast("认证成功");
					if (type == 1) {
						loggedIn(ZalleRen_SDK.mUser);
					}
					activity.finish();
				});
			}
		});
	}
}
