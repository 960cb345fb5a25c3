/*
 * Base for one channel's implementation behind ChannelInterfaceProxy, holding the game's callbacks
 * and the session state its subclasses fill in. Subclasses set sessionId, channelUid and nickName,
 * then call validateSid, which posts them to the server and stores its answer in
 * userLoginResponse. saveCallbackInfo later sends that user id with the order and passes the
 * server's order id to the onSaveCallbackInfoSuccess hook. Both requests go through postToServer,
 * which splits replies into success and failure. Lifecycle methods are empty defaults for
 * subclasses to override.
 */
package com.belrevex.open.fastaccess.channel;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrevex.open.fastaccess.channel.callback.ILoginResponse;
import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.mironia.net.CallBackResult;
import com.mironia.net.UrlRequestCallBack;
import com.mironia.net.ZalleRen_HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One channel's implementation of the game's calls, with the channel server's session
 * validation and order saving.
 */
public abstract class AbstractChannelInterfaceImpl {
	protected BuildPackageInfo buildPackageInfo;
	protected InitCallback initCallback;
	protected LoginCallback loginCallback;
	protected PayCallback payCallback;
	/**
	 * Second login callback, without the extend argument, set through
	 * ChannelInterfaceProxy.setLoginCallback.
	 */
	protected com.belrevex.open.fastaccess.channel.callback.LoginCallback loginCallback2;
	protected String sessionId;
	protected String channelUid;
	protected String nickName;
	protected String extendInfo = "";
	protected UserLoginResponse userLoginResponse;
	/**
	 * Count of increaseLoginPhase calls since the last login.
	 */
	private int loginPhase;

	protected AbstractChannelInterfaceImpl(BuildPackageInfo buildPackageInfo) {
		this.buildPackageInfo = buildPackageInfo;
	}

	public void onCreate(Context context) {
	}

	public void applicationInit(Context context) {
	}

	/**
	 * Stores only the init and pay callbacks; the four-argument overload calls this one and then
	 * adds the login callback.
	 */
	public void applicationInit(Context context, InitCallback initCallback, PayCallback payCallback) {
		this.initCallback = initCallback;
		this.payCallback = payCallback;
	}

	public void applicationInit(Context context, InitCallback initCallback, LoginCallback loginCallback,
			PayCallback payCallback) {
		applicationInit(context, initCallback, payCallback);
		this.loginCallback = loginCallback;
	}

	/**
	 * Clears the previous login's extend info and phase count; a subclass that overrides login
	 * keeps this reset only by calling super.
	 */
	public void login(Context context, Object extendParams) {
		extendInfo = "";
		loginPhase = 0;
	}

	public void logout(Context context, Object paramsObject) {
	}

	/**
	 * Replaces the stored pay callback, so a failed order save reports to the callback of the
	 * latest pay call.
	 */
	public void pay(Context context, PayParams payParams, PayCallback payCallback) {
		this.payCallback = payCallback;
	}

	public abstract void exit(Context context, Object paramsObject, ExitCallback exitCallback);

	protected void setUserExtData0(Context context, Map<String, String> userExtData) {
	}

	protected void onSaveCallbackInfoSuccess(Context context, String orderId, PayParams payParams) {
	}

	public void onStop(Context context) {
	}

	public void onDestroy(Context context) {
	}

	public void onResume(Context context) {
	}

	public void onRestart(Context context) {
	}

	public void onPause(Context context) {
	}

	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
	}

	protected void sendInvokeChannelLogin() {
		LogUtil.i("invoke channel login");
	}

	/** Logs how far the current login got. */
	protected void increaseLoginPhase(String msg) {
		loginPhase++;
		LogUtil.i("login phase " + loginPhase + ":" + msg);
	}

	/** Asks the channel server to validate the session; its answer becomes userLoginResponse. */
	protected void validateSid(Context context, final ILoginResponse loginResponse) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("sessionId", sessionId);
		map.put("channelUid", channelUid);
		map.put("nickName", nickName);
		map.put("extendInfo", extendInfo);
		postToServer(context, "/validate", map, new ServerReply() {
			@Override
			public void onReply(JSONObject reply) {
				userLoginResponse = reply.toJavaObject(UserLoginResponse.class);
				loginResponse.success(userLoginResponse);
			}

			@Override
			public void onFail(String msg) {
				loginResponse.fail(msg);
			}
		});
	}

	/** Saves the order on the channel server; its order id goes to onSaveCallbackInfoSuccess. */
	protected void saveCallbackInfo(final Context context, String cpOrderId, final PayParams payParams) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("cpOrderId", cpOrderId);
		map.put("amount", String.valueOf(payParams.getAmount()));
		map.put("itemName", payParams.getItemName());
		// Until a validation has succeeded there is no user, so an empty user id is sent.
		map.put("userId", userLoginResponse == null ? "" : userLoginResponse.userId);
		map.put("notifyUrl", buildPackageInfo.getNotifyUrl());
		postToServer(context, "/order", map, new ServerReply() {
			@Override
			public void onReply(JSONObject reply) {
				onSaveCallbackInfoSuccess(context, reply.getString("orderId"), payParams);
			}

			@Override
			public void onFail(String msg) {
				payCallback.onFail(msg);
			}
		});
	}

	private interface ServerReply {
		void onReply(JSONObject reply);

		void onFail(String msg);
	}

	private void postToServer(Context context, String path, Map<String, String> map, final ServerReply serverReply) {
		new ZalleRen_HttpUtils().doPost(context, buildPackageInfo.serverUrl + path, map, new UrlRequestCallBack() {
			@Override
			public void urlRequestStart(CallBackResult result) {
			}

			@Override
			public void urlRequestEnd(CallBackResult result) {
				JSONObject reply = (JSONObject) result.obj;
				// Fastjson's getIntValue gives 0 for a missing code, so a reply without a code
				// counts as success: {"code":0,"orderId":"A1"} reaches onReply, while
				// {"code":3,"message":"x"} reaches onFail with x.
				if (reply.getIntValue("code") == 0) {
					serverReply.onReply(reply);
				} else {
					serverReply.onFail(reply.getString("message"));
				}
			}

			@Override
			public void urlRequestException(CallBackResult result) {
				// A network failure gives the caller a fixed message rather than the exception's.
				LogUtil.e("channel server: " + result);
				serverReply.onFail("网络异常，请稍后再试");
			}
		}, JSON::parseObject);
	}
}
