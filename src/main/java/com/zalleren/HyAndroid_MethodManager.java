/*
 * Bridges the game-facing HY manager interface to the ZalleRen SDK as a lazily created singleton.
 * The game calls applicationInit, then onCreate, then login, pay, exit and lifecycle hooks; each
 * is forwarded to the SDK, and timing stages are reported through HY_UpdateLog. Login takes two
 * hops. First the SDK login and a user-info fetch fill mChannelUserInfo; then the inner
 * HY_HttpInfoTask posts it to the login URL and, on response code "0", hands an HY_User to the
 * game's login callback. Payment first posts an order request through the same task, then passes
 * the returned order id to the SDK pay screen, sharing callbacks, params and the progress dialog
 * as instance fields.
 */
package com.zalleren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.hy.game.reyun.HY_ReYunTrack;
import com.hy.game.toutiao.HY_TouTiaoTrack;
import com.hy.gametools.manager.HY_AccountListener;
import com.hy.gametools.manager.HY_ExitCallback;
import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.manager.HY_LoginCallBack;
import com.hy.gametools.manager.HY_PayCallBack;
import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.manager.HY_User;
import com.hy.gametools.manager.HY_UserInfoListener;
import com.mironia.net.HY_UserInfoParser;
import com.hy.gametools.manager.HY_UserManagerBase;
import com.mironia.net.CallBackResult;
import com.hy.gametools.utils.DataFromAssets;
import com.hy.gametools.utils.HY_UserInfoVo;
import com.mironia.net.ZalleRen_HttpUtils;
import com.mironia.net.ResponseResultVO;
import com.mironia.net.ResultJsonParse;
import com.hy.gametools.utils.TransType;
import com.mironia.net.UrlRequestCallBack;
import com.ss.android.common.applog.TeaAgent;
import com.mironia.activity.floats.ZalleRen_FloatManager;
import com.mironia.activity.floats.ZalleRen_GetUserInfo;
import com.mironia.manager.ZalleRen_Callback;
import com.mironia.manager.ZalleRen_ExitCallback;
import com.mironia.manager.ZalleRen_HttpCallback;
import com.mironia.manager.ZalleRen_LoginCallBack;
import com.mironia.manager.ZalleRen_PayParams;
import com.mironia.manager.ZalleRen_PlayCallBack;
import com.mironia.manager.ZalleRen_RoleInfo;
import com.mironia.manager.ZalleRen_SDK;
import com.mironia.manager.ZalleRen_User;
import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Log;
import com.mironia.utils.HY_Log_TimeUtils;
import com.mironia.utils.HY_ProgressUtil;
import com.mironia.utils.HY_ToastUtils;
import com.mironia.utils.HY_UpdateLog;
import com.mironia.utils.HY_Utils;

import java.util.Map;

public class HyAndroid_MethodManager extends HY_UserManagerBase implements HY_AccountListener, HY_UserInfoListener {
	private static final String TAG = "HY";
	private static HyAndroid_MethodManager instance;
	protected boolean mIsLandscape;
	private DataFromAssets dataFromAssets;
	private ZalleRen_SDK sdk;
	private HY_UpdateLog updateLog;

	protected static boolean isAccessTokenValid = true;

	private HyAndroid_MethodManager() {
	}

	/**
	 * Creates the single instance on the first call and returns that same object on every later
	 * call.
	 */
	public static HyAndroid_MethodManager getInstance() {
		if (instance == null) {
			instance = new HyAndroid_MethodManager();
		}
		return instance;
	}

	/**
	 * Holds the login and order state shared by both flows. The SDK user-info callback fills the
	 * channel id, HYuid, token and name, and the login response adds userId. onGotError or a null
	 * onGotUserInfo result sets it to null.
	 */
	private HY_UserInfoVo mChannelUserInfo = new HY_UserInfoVo();
	private Activity mActivity;
	private HY_LoginCallBack mLoginCallBack;
	/**
	 * Set by doStartPay and read by the order request and startPayAfter; the order response writes
	 * the server order id into it before payment starts.
	 */
	private HY_PayParams mPayParsms;
	private HY_PayCallBack mPayCallBack;
	private HY_ExitCallback mExitCallback;
	private HY_HttpInfoTask mUserInfoTask;
	/**
	 * Holds the login-verification dialog; whichever of urlRequestEnd, urlRequestException or
	 * onGotUserInfo runs first dismisses it.
	 */
	private ProgressDialog mProgress;
	/**
	 * Set by the SDK logout callback and cleared by a successful user-info fetch; while it is
	 * true, doStartPay only shows a toast.
	 */
	private boolean isLogout = false;
	private ZalleRen_FloatManager floatManager;
	private HY_User localXMUser;

	private void clearLoginResult() {
		mChannelUserInfo = null;
	}

	@Override
	public void applicationInit(Activity activity, boolean isLandscape) {
		mIsLandscape = isLandscape;
		mActivity = activity;
		HY_Log.d(TAG, "MethodManager-->applicationInit");
		initChannelDate(activity);
		// updateLog is created only here, so applicationInit must run before onCreate, doLogin and
		// setRoleData, which all call it.
		updateLog = new HY_UpdateLog(mActivity);
		HY_Log_TimeUtils.setStartGame();// 设置打开游戏时间
		// Each updateLog.start call sends a stage code, a label and an elapsed value as a string;
		// stage 1 has no earlier mark, so it sends "0".
		updateLog.start("1", "打开游戏", "0");// 打开游戏初步加载SDK

	}

	@Override
	public void onCreate(Activity activity) {
		mActivity = activity;
		// The SDK object is created only here, and login, logout, payment and exit all call it, so
		// onCreate must come before them.
		sdk = new ZalleRen_SDK();
		HY_Log_TimeUtils.setInitSDK();// 设置初始化SDK开始时间
		// The elapsed value is the init mark minus the game-start mark set in applicationInit.
		updateLog.start("2", "初始化SDK", (HY_Log_TimeUtils.initSdk - HY_Log_TimeUtils.startGame) + "");
		sdk.init(activity, mIsLandscape, new ZalleRen_Callback() {
			@Override
			public void onSuccess(String msg) {
				HY_Log.d("初始化成功");
				HY_Log_TimeUtils.setInitSDKSuccess();// 设置初始化SDK成功时间
				updateLog.start("21", "初始化成功", (HY_Log_TimeUtils.initSdkSuccess - HY_Log_TimeUtils.initSdk) + "");
			}

			@Override
			public void onFaile(int code, String msg) {
				HY_Log_TimeUtils.setInitSDKFail();// 设置初始化SDK失败时间
				// Failure and cancel both report stage 22, measured from the init mark.
				updateLog.start("22", "初始化失败", (HY_Log_TimeUtils.initSdkFail - HY_Log_TimeUtils.initSdk) + "");
				HY_Log.e("初始化失败");
			}

			@Override
			public void onCannel() {
				HY_Log_TimeUtils.setInitSDKFail();// 设置初始化SDK失败时间
				updateLog.start("22", "初始化失败", (HY_Log_TimeUtils.initSdkFail - HY_Log_TimeUtils.initSdk) + "");
				HY_Log.i("初始化取消");
			}
		});
	}

	

	private void initChannelDate(Activity activity) {
		dataFromAssets = new DataFromAssets(activity);
		dataFromAssets.setmReservedParam1("isGameQuite");
		try {
			HY_Log.d(TAG, "mIsLandscape:" + mIsLandscape);
			HY_Log.d(TAG, dataFromAssets.toString());
		} catch (Exception e) {
			HY_Log.d(TAG, "初始化参数不能为空");
		}
		if (mIsLandscape) {
			HY_Log.d(TAG, "这里是横屏");
		} else {
			HY_Log.d(TAG, "这里是竖屏");
		}
		// Clearing the SDK's static user makes isChannelQuitUI and doExitQuit take the game-exit
		// path until the SDK sets a user again.
		ZalleRen_SDK.mUser = null;
	}

	@Override
	public void onGotAuthorizationCode(HY_User user) {
		if (user == null) {
			HY_Log.i(TAG, "localXMUser:null");
		} else {
			HY_Log.i(TAG, "localXMUser=" + user);
			// mLoginCallBack is set by doLogin, so this forwarding needs doLogin to have run.
			mLoginCallBack.onLoginSuccess(user);
		}
	}

	@Override
	public void doLogin(Activity activity, final HY_LoginCallBack loginCallBack) {
		mActivity = activity;
		mLoginCallBack = loginCallBack;
		if (floatManager == null) {
			// Created once per login session; onLogout nulls the field so the next login builds a
			// new one.
			floatManager = new ZalleRen_FloatManager(mActivity);
		}
		HY_Log.i(TAG, "doLogin-->mIsLandscape=" + mIsLandscape);
		// 登陆SDK
		HY_Log_TimeUtils.setStartLogin();// 设置开始登陆时间
		updateLog.start("3", "开始登录SDK", (HY_Log_TimeUtils.startLogin - HY_Log_TimeUtils.initSdkSuccess) + "");
		sdk.login(mActivity, new ZalleRen_LoginCallBack() {
			@Override
			public void onLoginSuccess(ZalleRen_User user) {
				// 登陆成功
				ZalleRen_GetUserInfo userInfo = new ZalleRen_GetUserInfo();
				// A successful SDK login is not reported to the game yet. The user info is fetched
				// from URL_GETSERVER first, and only its callback starts the server login check.
				userInfo.startWork(mActivity, HY_Constants.URL_GETSERVER, new ZalleRen_HttpCallback() {

					@Override
					public void onSuccess(ZalleRen_User user, String ext) {
						// Clearing isLogout here re-enables payment after a re-login.
						isLogout = false;
						mChannelUserInfo.setChannelUserId(user.getUserId());
						mChannelUserInfo.setHYuid(user.getUid());
						mChannelUserInfo.setToken(user.getToken());
						mChannelUserInfo.setChannelUserName(user.getUserName());

						HY_Log_TimeUtils.setLoginSuccess();// 设置登陆成功时间
						updateLog.start("4", "登录成功",
								(HY_Log_TimeUtils.loginSuccess - HY_Log_TimeUtils.startLogin) + "");
						HY_ReYunTrack.setReyunLogin(0);
						// 埋点函数(用户id)
						HY_TouTiaoTrack.setTouTiaoLogin(mChannelUserInfo.getChannelUserId());
						// Action 0 makes the task's login response call onGotUserInfo with
						// isDologin true, which ends in mLoginCallBack.onLoginSuccess.
						onGotTokenInfo(mActivity, 0);
					}

					@Override
					public void onFailed(String code, String msg) {
						mLoginCallBack.onLoginFailed(1, "用户信息获取失败");
					}
				});
			}

			@Override
			public void onLoginFailed(int code, String message) {
				// 登陆失败
				mLoginCallBack.onLoginFailed(1, "登录失败");
				HY_Log_TimeUtils.setLoginFail();// 设置登陆失败时间
				updateLog.start("41", message, (HY_Log_TimeUtils.loginFail - HY_Log_TimeUtils.startLogin) + "");
				HY_Log.d("-c登录失败#Code:" + code + "#Msg:" + message);
			}

			@Override
			public void onLogout() {
				// 退出登陆回调
				isLogout = true;
				// 释放悬浮球
				if (floatManager != null) {
					// Removing the view and nulling the field stops onResume from showing the
					// float again after logout.
					floatManager.removeView();
				}
				floatManager = null;
				// 清理登录态
				getUserListener().onLogout(0, "注销成功");
				HY_Log.d("注销账号-c");
			}
		});
	}

	@Override
	public void doLogout(Activity activity, Object msg) {
		// The passed activity is ignored; the stored mActivity is used instead.
		sdk.logout(mActivity);
	}

	@Override
	public void doStartPay(Activity context, HY_PayParams payParams, HY_PayCallBack payCallBack) {
		mActivity = context;
		mPayParsms = payParams;
		mPayCallBack = payCallBack;
		if (isLogout) {
			HY_Log.d(TAG, "用户已经登出");
			HY_ToastUtils.show(context, "用户没有登录，请重新登录后再支付");
		} else {
			HY_Log.d(TAG, ".....请求应用服务器，开始pay支付");
			if (mChannelUserInfo == null) {
				HY_Log.d(TAG, "服务器连接失败。。。  ");
				HY_ToastUtils.show(mActivity, "服务器连接失败。。。");
			} else if (!TextUtils.isEmpty(mChannelUserInfo.getUserId())) {
				// 创建订单; a cancelled login dialog has dropped the task, so a new one is made
				if (mUserInfoTask == null) {
					mUserInfoTask = new HY_HttpInfoTask();
				}
				// State 2 selects the order request, for which the empty token is not used; the
				// response continues in the CREATE_ORDER branch of urlRequestEnd.
				mUserInfoTask.startWork(context, 2, "", this);
			}
		}
	}

	private void startPayAfter(Activity activity) {
		HY_Log.d(TAG, "调用支付，已经获取到参数。。。。。。。。。");
		// 调用SDK支付接口
		int money = mPayParsms.getAmount();
		String productName = mPayParsms.getProductName();
		String orderid = mPayParsms.getOrderId();
		ZalleRen_PayParams mPayParams = new ZalleRen_PayParams();
		mPayParams.setGameOrderId(orderid);// 订单号
		mPayParams.setAmount(money);// 支付金额
		// The uid sent to the SDK is the userId returned by the server login check, not the
		// channel user id.
		mPayParams.setU9Uid(mChannelUserInfo.getUserId());
		mPayParams.setProductName(productName);// 商品名称
		// Only these two game ids get a body text: the amount in game currency, so 650 fen at an
		// exchange of 10 gives 65.
		if ("1084".equals(HY_Utils.getZalleRenId(mActivity)) || "1082".equals(HY_Utils.getZalleRenId(mActivity))) {
			mPayParams.setBody((money * mPayParsms.getExchange() / 100) + mPayParsms.getProductName());
		}

		HY_ReYunTrack.setPaymentStart(mPayParams, orderid);// 充值
		sdk.play(mActivity, mPayParams, new ZalleRen_PlayCallBack() {

			@Override
			public void onPaySuccess() {
				// 支付成功
				HY_ToastUtils.show(mActivity, "支付成功");
				// Pay results map to code 0 for success, 1 for failure and 2 for cancel; the SDK's
				// own failure code and message are not passed on.
				mPayCallBack.onPayCallback(0, "支付成功");
				HY_Log.d("支付成功");
			}

			@Override
			public void onPayFaile(int retCode, String msg) {
				// 支付失败
				HY_ToastUtils.show(mActivity, "支付失败");
				mPayCallBack.onPayCallback(1, "支付失败");
				HY_Log.d("支付失败");
			}

			@Override
			public void onPayCancel() {
				// 支付取消
				HY_ToastUtils.show(mActivity, "取消支付");
				mPayCallBack.onPayCallback(2, "取消支付");
				HY_Log.d("取消支付");
			}
		});
	}

	@Override
	public boolean isChannelQuitUI() {
		boolean flag = false;
		// Returns true only when the reserved parameter is not "true" and the SDK user has both a
		// BBS url and a quit image url, the same test doExitQuit uses to choose the channel exit.
		if ("true".equals(dataFromAssets.getmReservedParam1())) {
			HY_Log.d("1:" + dataFromAssets.getmReservedParam1());
		} else if (ZalleRen_SDK.mUser != null && !TextUtils.isEmpty(ZalleRen_SDK.mUser.getBBSUrl())
				&& !TextUtils.isEmpty(ZalleRen_SDK.mUser.getQuiteImgUrl())) {
			flag = true;
		}

		return flag;
	}

	private ZalleRen_Callback channelExitCallback;

	/** 呼出渠道自己的退出界面 */
	@Override
	public void doChannelExit(Activity activity, final ZalleRen_Callback exitCallback) {
		mActivity = activity;
		// Kept in a field so the SDK exit listener can reach it; only onSuccess is called from
		// here.
		channelExitCallback = exitCallback;
		HY_Log.d(TAG, "已经执行doChannelQuit。。。。");
		sdk.exit(mActivity, new ZalleRen_ExitCallback() {
			@Override
			public void onExit() {
				channelExitCallback.onSuccess("确认退出");
			}
		});

	}

	@Override
	public void doExitQuit(Activity activity, HY_ExitCallback exitCallback) {
		HY_Log.d(TAG, "已经执行doExitQuit。。。。");
		mActivity = activity;
		mExitCallback = exitCallback;
		// The reserved parameter "true" or no SDK user both send the game straight to onGameExit,
		// without the SDK exit screen.
		if ("true".equals(dataFromAssets.getmReservedParam1())) {
			HY_Log.d("1:" + dataFromAssets.getmReservedParam1());
			mExitCallback.onGameExit();
		} else if (ZalleRen_SDK.mUser == null) {
			HY_Log.d("2");
			mExitCallback.onGameExit();
		} else if (!TextUtils.isEmpty(ZalleRen_SDK.mUser.getBBSUrl())
				&& !TextUtils.isEmpty(ZalleRen_SDK.mUser.getQuiteImgUrl())) {
			// Only this branch shows the SDK exit screen, and its confirmation reports
			// onChannelExit rather than onGameExit.
			sdk.exit(mActivity, new ZalleRen_ExitCallback() {

				@Override
				public void onExit() {
					mExitCallback.onChannelExit();
				}
			});

		} else {
			HY_Log.d("3");
			HY_Log.d("bbsUrl:" + ZalleRen_SDK.mUser.getBBSUrl());
			HY_Log.d("quiteImgUrl:" + ZalleRen_SDK.mUser.getQuiteImgUrl());
			mExitCallback.onGameExit();
		}

	}

	@Override
	public void onGotUserInfo(HY_UserInfoVo result, boolean isDologin) {
		HY_ProgressUtil.dismiss(mProgress);

		// The result replaces the shared user info even when it is null or invalid; a null value
		// later makes doStartPay report a connection failure.
		mChannelUserInfo = result;
		if (result == null) {
			HY_Log.d(TAG, "未获取到渠道 UserInfo");
		} else if (!result.isValid()) {
			if (TextUtils.isEmpty(result.getErrorMessage())) {
				HY_Log.d(TAG, "未获取到渠道     UserInfo");
			} else {
				HY_Log.d(TAG, "getError:" + result.getErrorMessage());
			}
		}
		updateUserInfoUi(isDologin);

	}

	private void updateUserInfoUi(boolean isDologin) {
		HY_Log.d(TAG, "updateUserInfoUi.....");
		// Missing or invalid info ends here without calling any callback.
		if ((mChannelUserInfo == null) || !mChannelUserInfo.isValid()) {
			return;
		}
		localXMUser = new HY_User(mChannelUserInfo.getUserId(), mChannelUserInfo.getHYuid(),
				mChannelUserInfo.getChannelUserId(), mChannelUserInfo.getChannelUserName(),
				mChannelUserInfo.getToken());
		// isDologin true marks the first login. False comes from state 1 and reports the same user
		// as a switch through the user listener.
		if (isDologin) {
			mLoginCallBack.onLoginSuccess(localXMUser);
		} else {
			getUserListener().onSwitchUser(localXMUser, 0);
		}
	}

	public void onGotTokenInfo(Activity activity, int action) {
		mActivity = activity;
		// Each call builds a new task, so the isRunning guard only blocks repeat calls on one
		// task, such as repeated doStartPay calls.
		mUserInfoTask = new HY_HttpInfoTask();
		// The dialog is kept in mProgress so the response handlers and onGotUserInfo can dismiss
		// it.
		mProgress = HY_ProgressUtil.showByString(mActivity, "登录验证信息", "正在请求服务器，请稍候……",
				new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				mUserInfoTask = null;
			}
		});
		if (mUserInfoTask != null) {
			HY_Log.d(TAG, ".....请求应用服务器，用AccessToken换取UserInfo");
			// Sends the token set by the SDK user-info callback in doLogin.
			mUserInfoTask.startWork(activity, action, mChannelUserInfo.getToken(), this);
		}
	}

	@Override
	public void onGotError(int code) {
		HY_Log.d(TAG, "onGotError,..... ");
		// After clearLoginResult the shared info is null, so doStartPay refuses payment until a
		// new login fills it.
		clearLoginResult();
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		HY_Log.d(TAG, "支付返回到这里");
	}

	@Override
	public void onStop(Activity activity) {
		HY_Log.d(TAG, "MethodManager-->onStop");
	}

	@Override
	public void onResume(Activity activity) {
		// The analytics agent gets the stored activity, not the one passed in.
		TeaAgent.onResume(mActivity);
		if (floatManager != null) {
			// The float view is shown on resume and removed on pause, so it appears only while the
			// activity is in front.
			floatManager.createView();
		}
		HY_Log.d(TAG, "MethodManager-->onResume");
	}

	@Override
	public void onPause(Activity activity) {
		TeaAgent.onPause(mActivity);
		if (floatManager != null) {
			floatManager.removeView();
		}
		HY_Log.d(TAG, "MethodManager-->onPause");
	}

	@Override
	public void onRestart(Activity activity) {
		HY_Log.d(TAG, "MethodManager-->onRestart");
	}

	@Override
	public void applicationDestroy(Activity activity) {
		HY_Log.d(TAG, "MethodManager-->applicationDestroy");
	}

	@Override
	public void onDestroy(Activity activity) {
		// 结束ReyunApp应用
		HY_ReYunTrack.exit();
		// 释放悬浮球
		if (floatManager != null) {
			floatManager.removeView();
		}
		// Clearing the SDK user makes any later exit check take the game-exit path.
		ZalleRen_SDK.mUser = null;
		HY_Log.d(TAG, "MethodManager-->onDestroy");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		HY_Log.d(TAG, "MethodManager-->onConfigurationChanged");
	}

	/**
	 * Runs one HTTP post at a time, either the server login check or the order request as chosen
	 * by state. It routes the parsed response into the outer class's shared fields and callbacks.
	 * isRunning is set by urlRequestStart and cleared when the request ends or fails.
	 */
	class HY_HttpInfoTask implements UrlRequestCallBack {
		public boolean isRunning = false;
		private ZalleRen_HttpUtils mHttpUtils;
		private Activity mContext;
		private static final String TAG = "HY";
		/**
		 * 0 means first login, 1 means switch user, and any other value means order creation; it
		 * also decides which callback receives network errors.
		 */
		private int state;
		private HY_UserInfoListener userInfo_listener;

		public HY_HttpInfoTask() {
			mHttpUtils = new ZalleRen_HttpUtils();
		}

		public void startWork(Activity activity, int _state, String userToken, HY_UserInfoListener listener) {
			// While a request is in flight, further calls only log and return.
			if (!isRunning) {
				mContext = activity;
				state = _state;
				userInfo_listener = listener;
				HY_Log.d("------->u9_http<-------");

				Map<String, String> maps = null;
				ResultJsonParse channel_parser = new HY_UserInfoParser();
				// 0、1为登录请求，其余为创建订单请求
				if (0 == _state || 1 == _state) {
					// The login body is built from the shared user info, with HYuid added under
					// Ext.
					maps = ZalleRen_HttpUtils.getLoginInfoRequest(mChannelUserInfo);
					maps.put("Ext", mChannelUserInfo.getHYuid());
					mHttpUtils.doPost(mContext, HY_Constants.URL_LOGIN, maps, this, channel_parser);
				} else {
					maps = ZalleRen_HttpUtils.getPayInfoRequest(mPayParsms, mChannelUserInfo);
					mHttpUtils.doPost(mContext, HY_Constants.URL_PAY, maps, this, channel_parser);
				}

			} else {
				HY_Log.e("TAG", "登录重新获取工作正在进行");
			}
		}

		@Override
		public void urlRequestStart(CallBackResult result) {
			isRunning = true;
		}

		@Override
		public void urlRequestEnd(CallBackResult result) {
			isRunning = false;
			// The dialog is dismissed before parsing so it closes for every outcome, including an
			// exception below.
			if (mProgress != null) {
				HY_ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}
			try {
				if (result != null && result.obj != null) {
					ResponseResultVO responseResultVO = (ResponseResultVO) result.obj;
					// The branch is picked by transType in the parsed response, not by state.
					if (responseResultVO.transType.equals(TransType.CREATE_USER.toString())) {
						HY_Log.d(TAG, "登录接口-->resultCode:" + responseResultVO.responseCode);
						if (responseResultVO.responseCode.equals("0")) {
							HY_Log.d(TAG, "登录接口返回success：" + responseResultVO.message);
							// This userId is what doStartPay later checks and what startPayAfter
							// sends as the uid.
							mChannelUserInfo.setUserId(responseResultVO.userId);
							if (state == 0) {
								userInfo_listener.onGotUserInfo(mChannelUserInfo, true);

							} else {
								userInfo_listener.onGotUserInfo(mChannelUserInfo, false);
							}

						} else {
							HY_Log.d(TAG, "登录接口返回fail：" + responseResultVO.message);
							if (mProgress != null) {
								HY_ProgressUtil.dismiss(mProgress);
								mProgress = null;
							}
							// The message is the response code followed by the server message, so
							// code "3" with message "x" gives "登录失败:3x".
							mLoginCallBack.onLoginFailed(1,
									"登录失败:" + responseResultVO.responseCode + responseResultVO.message);

						}

					} else if (responseResultVO.transType.equals(TransType.CREATE_ORDER.toString())) {
						HY_Log.d(TAG, "支付接口-->resultCode:" + responseResultVO.responseCode);
						if (responseResultVO.responseCode.equals("0")) {
							HY_Log.d(TAG, "支付接口返回success：" + responseResultVO.message);
							// Stores the server order id, then opens the SDK pay screen with it.
							mPayParsms.setOrderId(responseResultVO.orderId);
							HY_Log.d(TAG, "创建订单成功后-->mChannelUserInfo：" + mChannelUserInfo.toString());
							startPayAfter(mContext);
						} else {
							HY_Log.d(TAG, "支付接口返回fail：" + responseResultVO.message);
							if (mProgress != null) {
								HY_ProgressUtil.dismiss(mProgress);
								mProgress = null;
							}
							mPayCallBack.onPayCallback(1, responseResultVO.message);
						}

					} else {
						// An unknown transType calls neither the login nor the pay callback.
						HY_Log.d(TAG, "接口传输不对，既不是登录也不是支付：" + responseResultVO.message);

					}
				}
			} catch (Exception e) {
				HY_Log.e(TAG, "网络异常，请稍后再试" + e.toString());
				// Any exception while handling the response, such as an object that is not a
				// ResponseResultVO or a null field, is reported as a network error to the callback
				// matching state.
				if (0 == state || 1 == state) {
					mLoginCallBack.onLoginFailed(1, "网络异常，请稍后再试:");
				} else {
					mPayCallBack.onPayCallback(1, "网络异常，请稍后再试:");
				}
			}
		}

		@Override
		public void urlRequestException(CallBackResult result) {
			isRunning = false;
			HY_Log.e(TAG, "urlRequestException:" + result.url + "," + result.param + "," + result.backString);
			// Request failures go to the login callback for states 0 and 1 and to the pay callback
			// otherwise, then the dialog is closed.
			if (0 == state || 1 == state) {
				mLoginCallBack.onLoginFailed(1, "网络异常,请稍后再试:");
			} else {
				mPayCallBack.onPayCallback(1, "网络异常,请稍后再试:");
			}
			if (mProgress != null) {
				HY_ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}
		}

	}

	@Override
	public void setRoleData(Activity activity, HY_GameRoleInfo gameRoleInfo) {
		// 区分是角色创建还是登录
		ZalleRen_RoleInfo.typeId = gameRoleInfo.getTypeId();
		ZalleRen_RoleInfo.roleId = gameRoleInfo.getRoleId();
		ZalleRen_RoleInfo.roleName = gameRoleInfo.getRoleName();
		ZalleRen_RoleInfo.roleLevel = gameRoleInfo.getRoleLevel();
		ZalleRen_RoleInfo.zoneId = gameRoleInfo.getZoneId();
		ZalleRen_RoleInfo.zoneName = gameRoleInfo.getZoneName();
		ZalleRen_RoleInfo.balance = gameRoleInfo.getBalance();
		ZalleRen_RoleInfo.vip = gameRoleInfo.getVip();
		ZalleRen_RoleInfo.partyName = gameRoleInfo.getPartyName();
		// typeId 0 records entering the game and 1 records role creation, both timed from the
		// login-success mark; any other value only updates the role fields.
		switch (ZalleRen_RoleInfo.typeId) {
		// 进入游戏
		case 0:
			HY_Log_TimeUtils.setEnterGame();// 设置进入游戏时间
			updateLog.start("51", "登录游戏",
					(HY_Log_TimeUtils.enterGame - HY_Log_TimeUtils.loginSuccess) + "");
			break;
		// 创建角色
		case 1:
			HY_Log_TimeUtils.setCreateTime();// 设置创建角色时间
			updateLog.start("52", "创建角色",
					(HY_Log_TimeUtils.createRole - HY_Log_TimeUtils.loginSuccess) + "");
			break;
		}
		HY_Log.d(TAG, "MethodManager-->setExtData");
	}

}
