/*
 * Screen subclasses build their content by calling the widget helpers in order, so views appear
 * top to bottom in call order inside a padded scrolling column. The request helpers add screen
 * fields to the common request map. post handles plain status replies, while login runs the shared
 * login helper, saves the account, login flag and token, and then either completes the login or
 * opens the real-name screen. Subclasses change the outcomes by overriding loggedIn and refused.
 */
package com.mironia.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mironia.manager.ZalleRen_AccountInfo;
import com.mironia.manager.ZalleRen_HttpCallback;
import com.mironia.manager.ZalleRen_LoginCallBack;
import com.mironia.manager.ZalleRen_SDK;
import com.mironia.manager.ZalleRen_User;
import com.mironia.net.CallBackResult;
import com.mironia.net.HY_UserInfoParser;
import com.mironia.net.ResponseResultVO;
import com.mironia.net.UrlRequestCallBack;
import com.mironia.net.ZalleRen_HttpUtils;
import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Log;
import com.mironia.utils.HY_ToastUtils;
import com.mironia.utils.HY_Utils;

import java.util.Map;

/**
 * What the login activity's screens share: a column of views built in code, the requests, and the
 * end of a login.
 */
abstract class ZalleRen_Login_Layout {
	static final int PASSWORD = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
	static final int NUMBER = InputType.TYPE_CLASS_NUMBER;
	static final int PHONE = InputType.TYPE_CLASS_PHONE;

	protected final Activity activity;
	protected final ZalleRen_LoginCallBack callback;
	private final LinearLayout column;
	private final ZalleRen_LoginHttp loginHttp = new ZalleRen_LoginHttp();

	/**
	 * Constructing any screen replaces the activity's whole content with an empty column, so it
	 * must happen before the subclass adds views.
	 */
	ZalleRen_Login_Layout(Activity activity, ZalleRen_LoginCallBack callback) {
		this.activity = activity;
		this.callback = callback;
		column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		// 20 dp of padding on every side: at density 3.0 that is 60 pixels.
		int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
		column.setPadding(pad, pad, pad, pad);
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(column);
		activity.setContentView(scroll);
	}

	<T extends View> T add(T view) {
		column.addView(view);
		return view;
	}

	TextView title(String text) {
		TextView title = text(text);
		title.setTextSize(20);
		title.setGravity(Gravity.CENTER);
		return title;
	}

	TextView text(String text) {
		TextView view = add(new TextView(activity));
		view.setText(text);
		view.setPadding(0, 12, 0, 12);
		return view;
	}

	EditText edit(String hint) {
		return edit(hint, InputType.TYPE_CLASS_TEXT);
	}

	EditText edit(String hint, int inputType) {
		EditText edit = add(new EditText(activity));
		edit.setHint(hint);
		edit.setInputType(inputType);
		return edit;
	}

	Button button(String text, View.OnClickListener listener) {
		Button button = add(new Button(activity));
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	/** The fields' trimmed texts, or null after the first empty one's hint is shown as a toast. */
	String[] values(EditText... edits) {
		String[] values = new String[edits.length];
		for (int i = 0; i < edits.length; i++) {
			values[i] = edits[i].getText().toString().trim();
			// Example: account " bob " and an empty password give "bob", then stop at the password
			// and show its hint. Every field built by edit has a hint set.
			if (values[i].isEmpty()) {
				toast(edits[i].getHint().toString());
				return null;
			}
		}
		return values;
	}

	void toast(String text) {
		HY_ToastUtils.show(activity, text);
	}

	void open(int type) {
		ZalleRen_SDK.open(activity, type);
	}

	Intent screen(int type) {
		return new Intent(activity, ZalleRen_Login_Activity.class).putExtra("type", type);
	}

	static String token() {
		return ZalleRen_SDK.mUser == null ? "" : ZalleRen_SDK.mUser.getToken();
	}

	/**
	 * Arguments alternate key and value, and a trailing key with no value is dropped. For example,
	 * ("a", "1", "b") adds only a=1, and a repeated key keeps the later value.
	 */
	static Map<String, String> request(String... pairs) {
		Map<String, String> map = ZalleRen_HttpUtils.getCommonRequest();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	/** Posts a request whose reply is a plain status; onOk runs on status 0. */
	void post(String url, Map<String, String> map, final Runnable onOk) {
		new ZalleRen_HttpUtils().doPost(activity, url, map, new UrlRequestCallBack() {
			@Override
			public void urlRequestStart(CallBackResult result) {
			}

			@Override
			public void urlRequestEnd(CallBackResult result) {
				ResponseResultVO vo = (ResponseResultVO) result.obj;
				// Only status 0 runs onOk; any other status shows the server's message and leaves
				// the screen open.
				if (vo.status == 0) {
					onOk.run();
				} else {
					toast(vo.message);
				}
			}

			@Override
			public void urlRequestException(CallBackResult result) {
				HY_Log.e("urlRequestException:" + result.url + "," + result.backString);
				toast("网络异常，请稍后再试");
			}
		}, new HY_UserInfoParser());
	}

	/** Posts a request whose reply is a user and, on success, remembers and completes the login. */
	void login(String url, ZalleRen_AccountInfo account, Map<String, String> map) {
		loginHttp.startWork(activity, url, account, map, new ZalleRen_HttpCallback() {
			@Override
			public void onSuccess(ZalleRen_User user, String data) {
				// These stored values are what the automatic login and the prefilled account
				// fields read back later.
				HY_Utils.storageData(activity, "Account", user.getUserName());
				HY_Utils.storageData(activity, "isLogin", true);
				HY_Utils.storageData(activity, "token", user.getToken());
				// With real-name auth switched on, screen 15 opens instead and loggedIn is not
				// called here. The activity finishes in both cases.
				if ("1".equals(HY_Constants.OPEN_REAL_NAME_AUTH)) {
					open(15);
				} else {
					loggedIn(user);
				}
				activity.finish();
			}

			@Override
			public void onFailed(String code, String message) {
				refused(message);
			}
		});
	}

	void loggedIn(ZalleRen_User user) {
		// Screens built with a null callback report nothing.
		if (callback != null) {
			callback.onLoginSuccess(user);
		}
	}

	void refused(String message) {
		toast(message);
	}

	EditText smsCode(final EditText mobile) {
		// The send-code button is added before the code field, so it sits between the mobile and
		// code fields. It only checks that the mobile field is not empty.
		button("获取验证码", v -> {
			String[] m = values(mobile);
			if (m != null) {
				post(HY_Constants.URL_SMS, request("mobile", m[0]), () -> toast("验证码已发送"));
			}
		});
		return edit("请输入验证码", NUMBER);
	}

	void bindPhone(String mobileHint, String submit, final String done) {
		final EditText mobile = edit(mobileHint, PHONE);
		final EditText code = smsCode(mobile);
		button(submit, v -> {
			final String[] f = values(mobile, code);
			if (f != null) {
				post(HY_Constants.URL_BIND_PHONE, request("token", token(), "mobile", f[0], "code", f[1]), () -> {
					// When there is an SDK user, it gets the new number so that screens built
					// later show it.
					if (ZalleRen_SDK.mUser != null) {
						ZalleRen_SDK.mUser.setMobile(f[0]);
					}
					toast(done);
					activity.finish();
				});
			}
		});
	}
}
