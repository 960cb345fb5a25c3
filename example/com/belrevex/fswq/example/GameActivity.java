/*
 * Runs a sample game screen on the channel SDK: a column holds a status line and five buttons
 * whose clicks go to the ChannelInterfaceProxy singleton. onCreate builds the view, then gets the
 * proxy, forwards onCreate and calls init with callbacks that only write to the status line. pay
 * builds its order from the first product in the package info's extend info, and role supplies a
 * fixed role map. Each lifecycle method calls super first and then forwards the same event to the
 * proxy.
 */
package com.belrevex.fswq.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belrevex.open.fastaccess.channel.ChannelInterfaceProxy;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.InitCallback;
import com.belrevex.open.fastaccess.channel.LoginCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.PayParams;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.application.OldProcessApplicationImpl;
import com.belrevex.open.fastaccess.channel.impl.huiyao.HUIYAOChannelInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's part, as an example: started by the splash's action com.belrevex.fswq.belrevex.MAIN.
 */
public class GameActivity extends Activity {
	private ChannelInterfaceProxy channel;
	private TextView status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		status = new TextView(this);
		status.setText("游戏");
		column.addView(status);
		// The lambdas read channel when they are clicked, not when they are built, so they see the
		// proxy assigned below; a click can only arrive after onCreate returns.
		addButton(column, "登录", v -> channel.login(this, null));
		addButton(column, "注销", v -> channel.logout(this, null));
		addButton(column, "支付", v -> pay());
		addButton(column, "角色", v -> channel.setUserExtData(this, role()));
		addButton(column, "退出", v -> channel.exit(this, null, new ExitCallback() {
			@Override
			public void onExitSuccess(String msg) {
				show("退出成功");
				finish();
			}

			@Override
			public void onCustomExit(String msg) {
				show("游戏自己的退出");
			}
		}));
		setContentView(column);

		channel = ChannelInterfaceProxy.getInstance(this);
		channel.onCreate(this);
		channel.init(this, new InitCallback() {
			@Override
			public void onInitSuccess(String msg) {
				show("初始化成功");
			}
		}, new LoginCallback() {
			@Override
			public void onLoginSuccess(UserLoginResponse response, Object extend) {
				show("登录成功:" + response.userId);
			}

			@Override
			public void onLoginFailed(String desc, Object extend) {
				show("登录失败:" + desc);
			}

			@Override
			public void onLogout(Object... params) {
				show("已注销");
			}
		}, payCallback);
	}

	/**
	 * Field initializers run in the constructor, before onCreate, so payCallback is already set
	 * when init passes it at the end of onCreate.
	 */
	private final PayCallback payCallback = new PayCallback() {
		@Override
		public void onSuccess(String msg) {
			show("支付成功");
		}

		@Override
		public void onFail(String msg) {
			show("支付失败:" + msg);
		}
	};

	private void addButton(LinearLayout column, String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		column.addView(button);
	}

	private void show(String text) {
		status.setText(text);
	}

	/**
	 * Throws when the extend info lists no products (get(0)) or when the first product's store
	 * amount is not a plain integer; a store amount of "600" makes the order ask for 600.
	 */
	private void pay() {
		HUIYAOChannelInfo channelInfo = JSON.parseObject(OldProcessApplicationImpl.getBuildPackageInfo(this)
				.getChannelInfo().getExtendInfo(), HUIYAOChannelInfo.class);
		HUIYAOChannelInfo.Pay product = channelInfo.getAppstoreProducts().get(0);
		PayParams payParams = new PayParams();
		payParams.setAmount(Integer.parseInt(product.getStoreAmount()));
		payParams.setItemName(product.getStoreName());
		channel.pay(this, payParams, payCallback);
	}

	/**
	 * ROLE_ID and ZONE_ID are the two keys that GameInfoUtil.getCreateRoleTime reads from such a
	 * map.
	 */
	private Map<String, String> role() {
		Map<String, String> role = new HashMap<String, String>();
		role.put("ACTION", "1");
		role.put("ROLE_ID", "1001");
		role.put("ROLE_NAME", "勇者");
		role.put("ROLE_LEVEL", "1");
		role.put("ZONE_ID", "1");
		role.put("ZONE_NAME", "一区");
		role.put("BALANCE", "0");
		role.put("VIP", "0");
		role.put("PARTY_NAME", "无");
		return role;
	}

	@Override
	protected void onResume() {
		super.onResume();
		channel.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		channel.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		channel.onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		channel.onRestart(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		channel.onDestroy(this);
	}

	/**
	 * Passes every result, whatever its request code, to the channel implementation after the
	 * framework has handled it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		channel.onActivityResult(this, requestCode, resultCode, data);
	}
}
