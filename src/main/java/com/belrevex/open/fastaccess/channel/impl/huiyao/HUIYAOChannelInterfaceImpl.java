/*
 * Adapts the shared channel interface to the HY_GameProxy SDK. The constructor parses the
 * channel's extend info JSON into HUIYAOChannelInfo, which later supplies the orientation and the
 * product table. onCreate initialises the SDK and registers a user listener. A switch-user event
 * stores the new HY_User in mUser, and the next login validates that stored user instead of
 * opening the SDK login. Payments first save callback info and only on success look up the product
 * and start the SDK payment. Lifecycle and activity-result calls go to the base class first and
 * are then forwarded to the SDK, with the Context cast to Activity.
 */
package com.belrevex.open.fastaccess.channel.impl.huiyao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.PayParams;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.callback.ILoginResponse;
import com.belrevex.open.fastaccess.channel.util.GameInfoUtil;
import com.hy.gametools.manager.HY_ExitCallback;
import com.hy.gametools.manager.HY_GameProxy;
import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.manager.HY_LoginCallBack;
import com.hy.gametools.manager.HY_PayCallBack;
import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.manager.HY_User;
import com.hy.gametools.manager.HY_UserListener;

import java.util.Map;
import java.util.UUID;

public class HUIYAOChannelInterfaceImpl extends AbstractChannelInterfaceImpl {
	private final HUIYAOChannelInfo channelInfo;
	/**
	 * Set only by a switch-user event, consumed and cleared by the next login, and also cleared on
	 * logout.
	 */
	private HY_User mUser;

	public HUIYAOChannelInterfaceImpl(BuildPackageInfo buildPackageInfo) {
		super(buildPackageInfo);
		channelInfo = JSON.parseObject(buildPackageInfo.getChannelInfo()
				.getExtendInfo(), HUIYAOChannelInfo.class);
	}

	@Override
	public void onCreate(final Context context) {
		super.onCreate(context);
		// Matches "landscape", "Landscape", "sensorLandscape" and so on; any other value, or none,
		// means portrait.
		boolean isLandscape = channelInfo.getScreenOrientation() != null
				&& channelInfo.getScreenOrientation().contains(
				"andscape");
		HY_GameProxy.getInstance().applicationInit((Activity) context,
				isLandscape);
		HY_GameProxy.getInstance().onCreate((Activity) context);

		HY_GameProxy.getInstance().setUserListener((Activity) context,
				new HY_UserListener() {
					@Override
					public void onSwitchUser(HY_User user, int i) {
						// Only code 0 is handled: the new user is kept for the next login and the
						// game receives onLogout with the code.
						switch (i) {
						case 0:
							mUser = user;
							// 切换登录
							loginCallback2.onLogout(i);
							break;
						default:
							break;
						}
					}

					public void onLogout(int i, Object msg) {
						switch (i) {
						case 0:
							// 注销回调
							mUser = null;
							loginCallback2.onLogout(msg);
							break;
						default:
							break;
						}
					}
				});
	}

	@Override
	public void applicationInit(Context context) {
		super.applicationInit(context);
		// Reports success at once with an empty message, without waiting on any SDK call.
		initCallback.onInitSuccess("");
	}

	@Override
	public void login(final Context context, Object extendParams) {
		super.login(context, extendParams);
		// A user delivered by onSwitchUser is validated directly and then cleared, so a second
		// login opens the SDK login instead.
		if (mUser != null) {
			validate(mUser, context);
			mUser = null;
		} else {
			sendInvokeChannelLogin();
			HY_GameProxy.getInstance().logon((Activity) context,
					new HY_LoginCallBack() {

						@Override
						public void onLoginSuccess(HY_User user) {
							validate(user, context);
						}

						@Override
						public void onLoginFailed(int i, String s) {
							// The code and message are recorded before the failure is passed on.
							// Every code reaches onLoginFailed with the SDK message.
							increaseLoginPhase("code:" + i + ",message:" + s);
							switch (i) {
							case 2:
								// 登录失败
								loginCallback2.onLoginFailed(s);
								break;
							default:
								loginCallback2.onLoginFailed(s);
								break;
							}
						}
					});
		}
	}

	private void validate(HY_User user, final Context context) {
		// Fills the inherited sessionId, channelUid and nickName fields from the SDK user before
		// validateSid is called.
		String hYUid = user.getHYUid();
		sessionId = user.getToken();
		channelUid = user.getUserId();
		String chennelUserId = user.getChannelUserId();
		String chennelUserName = user.getChannelUserName();
		// For channel user id "123", name "abc" and HY uid "u9", nickName becomes "123_abc_u9".
		nickName = chennelUserId + "_" + chennelUserName + "_" + hYUid;
		/**
		 * token验证地址由HY_User提供
		 */
		extendInfo += "&checkUrl=" + user.getCheckUrl();
		// The result of validateSid, not the SDK login itself, decides whether the game sees
		// success or failure.
		validateSid(context, new ILoginResponse() {

			@Override
			public void success(UserLoginResponse response) {
				loginCallback2.onLoginSuccess(response);
			}

			@Override
			public void fail(String errMsg) {
				loginCallback2.onLoginFailed(errMsg);
			}
		});
	}

	@Override
	public void logout(Context context, Object paramsObject) {
		super.logout(context, paramsObject);
		HY_GameProxy.getInstance().logoff((Activity) context, "注销");
	}

	@Override
	public void pay(final Context context, PayParams payParams,
			PayCallback payCallback) {
		super.pay(context, payParams, payCallback);
		// Amounts are in fen, as the HY_PayParams comment below states, so 100 is 1 yuan. An
		// amount of 99 only shows a toast, and no callback info is saved.
		if (payParams.getAmount() < 100) {
			Toast.makeText(context, "支付金额要大于1元", Toast.LENGTH_SHORT).show();
		} else {
			// A random UUID is passed to saveCallbackInfo, and the payment continues in
			// onSaveCallbackInfoSuccess.
			saveCallbackInfo(context, UUID.randomUUID().toString(), payParams);
		}
	}

	@Override
	protected void onSaveCallbackInfoSuccess(final Context context,
			String orderId, PayParams payParams) {
		super.onSaveCallbackInfoSuccess(context, orderId, payParams);
		// For item "Gems" with amount 600, this matches a product whose storeName is "Gems" and
		// whose storeAmount is "600".
		HUIYAOChannelInfo.Pay pay = channelInfo.getPayByPayName(payParams.getItemName(),
				payParams.getAmount());
		if (pay == null) {
			Toast.makeText(context, "商品不存在", Toast.LENGTH_SHORT).show();
		} else {
			HY_PayParams ppayParams = new HY_PayParams();
			ppayParams.setAmount(payParams.getAmount());// 购买商品总额，单位为分。
			ppayParams.setExchange(10);// 游戏货币与1元人民币的兑换比例
			ppayParams.setProductId(pay.getStoreId());// 商品的ID
			ppayParams.setProductName(payParams.getItemName());// 商品名称
			ppayParams.setBody(pay.getStoreDes());// 商品详细描述
			ppayParams.setCallBackUrl(buildPackageInfo.getNotifyUrl());// 支付结果回调URL
			ppayParams.setGameOrderId(orderId);// 游戏订单号

			// The product id is sent twice, as productId and as the app extra info.
			ppayParams.setAppExtInfo(pay.getStoreId()); // cpext字段
			HY_GameProxy.getInstance().startPay((Activity) context, ppayParams,
					new HY_PayCallBack() {
						public void onPayCallback(int i, String s) {
							// Code 0 reports success with the SDK message and 2 reports a cancel.
							// Any code other than 0, 2 or 3 reports a failure, and failure
							// messages put a fixed prefix before the SDK text.
							switch (i) {
							case 0:
								// 支付成功
								payCallback.onSuccess(s);
								break;
							case 2:
								// CANCEL
								payCallback.onFail("支付取消" + s);
								break;
							// For code 3, the game is told neither success nor failure.
							case 3:
								break;
							default:
								// 支付失败
								payCallback.onFail("支付失败" + s);
								break;
							}
						}
					});
		}
	}

	@Override
	protected void setUserExtData0(final Context context,
			final Map<String, String> userExtData) {
		super.setUserExtData0(context, userExtData);
		// Role data goes to the SDK only after the role creation time arrives. If that lookup
		// fails, nothing is sent.
		GameInfoUtil.getCreateRoleTime(context, buildPackageInfo,
				userLoginResponse, userExtData,
				new GameInfoUtil.CreateRoleTimeCallback() {

					@Override
					public void onSuccess(long createRoleTime) {
						HY_GameRoleInfo gameRoleInfo = new HY_GameRoleInfo();
						String type = userExtData.get("ACTION");
						// ACTION "3" maps to type 1, "2" maps to type 2, and any other value or
						// none maps to 0.
						int intType = 0;
						if ("3".equals(type)) {
							intType = 1;
						} else if ("2".equals(type)) {
							intType = 2;
						}
						gameRoleInfo.setTypeId(intType);
						gameRoleInfo.setRoleId(userExtData.get("ROLE_ID"));
						gameRoleInfo.setRoleName(userExtData.get("ROLE_NAME"));
						gameRoleInfo.setRoleLevel(userExtData
								.get("ROLE_LEVEL"));
						gameRoleInfo.setZoneId(userExtData.get("ZONE_ID"));
						gameRoleInfo.setZoneName(userExtData.get("ZONE_NAME"));
						String balanceStr = userExtData.get("BALANCE");
						// A missing or non-numeric BALANCE, such as null or "12a", is sent as 0.
						int balance = 0;
						try {
							balance = Integer.parseInt(balanceStr);
						} catch (Exception e) {
							balance = 0;
						}
						gameRoleInfo.setBalance(balance);
						gameRoleInfo.setVip(userExtData.get("VIP"));
						gameRoleInfo.setPartyName(userExtData.get("PARTY_NAME"));
						gameRoleInfo.setCreateTime("" + createRoleTime);
						HY_GameProxy.getInstance().setRoleData(
								(Activity) context, gameRoleInfo);
					}

					@Override
					public void onFile(String reason) {
					}
				});
	}

	@Override
	public void exit(final Context context, Object paramsObject,
			final ExitCallback exitCallback) {
		// onChannelExit destroys the SDK application and reports exit success. onGameExit hands
		// the exit back to the game through onCustomExit.
		HY_GameProxy.getInstance().exit((Activity) context,
				new HY_ExitCallback() {
					public void onChannelExit() {
						HY_GameProxy.getInstance().applicationDestroy(
								(Activity) context);
						exitCallback.onExitSuccess("");
					}

					public void onGameExit() {
						exitCallback.onCustomExit("");
					}
				});
	}

	@Override
	public void onStop(Context context) {
		super.onStop(context);
		HY_GameProxy.getInstance().onStop((Activity) context);
	}

	@Override
	public void onDestroy(Context context) {
		super.onDestroy(context);
		// The base class runs first. Then the SDK's activity onDestroy and applicationDestroy run
		// in that order.
		HY_GameProxy.getInstance().onDestroy((Activity) context);
		HY_GameProxy.getInstance().applicationDestroy((Activity) context);
	}

	@Override
	public void onResume(Context context) {
		super.onResume(context);
		HY_GameProxy.getInstance().onResume((Activity) context);
	}

	@Override
	public void onRestart(Context context) {
		super.onRestart(context);
		HY_GameProxy.getInstance().onRestart((Activity) context);
	}

	@Override
	public void onPause(Context context) {
		super.onPause(context);
		HY_GameProxy.getInstance().onPause((Activity) context);
	}

	@Override
	public void onActivityResult(Context context, int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(context, requestCode, resultCode, data);
		HY_GameProxy.getInstance().onActivityResult((Activity) context,
				requestCode, resultCode, data);
	}

}
