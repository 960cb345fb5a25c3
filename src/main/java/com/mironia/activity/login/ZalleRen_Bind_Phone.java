/*
 * Phone-binding screen built from the shared bindPhone form; type is not used.
 */
package com.mironia.activity.login;

import android.app.Activity;

import com.mironia.manager.ZalleRen_LoginCallBack;

public class ZalleRen_Bind_Phone extends ZalleRen_Login_Layout {

	public ZalleRen_Bind_Phone(Activity activity, ZalleRen_LoginCallBack callback) {
		super(activity, callback);
	}

	public void init(int type) {
		title("绑定手机");
		bindPhone("请输入手机号", "确认绑定", "绑定成功");
	}
}
