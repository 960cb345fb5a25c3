/*
 * Shows one login-flow screen, chosen by the intent's "type" extra, and handles the back key
 * according to that type. onCreate sets the window feature and orientation before super.onCreate,
 * then reads the SDK user and login callback. Unless isPhone is true, it rewrites the type from
 * stored data. It then dispatches through loginOnlyMobile or loginNormal, depending on
 * HY_Constants.OPEN_ONLY_MOBILE_REG; each case builds a helper object with this activity and
 * initialises it. The rewritten type is kept in the field, so onBackPressed acts on the screen
 * that was actually shown, not on the one requested.
 */
package com.mironia.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.mironia.manager.ZalleRen_CheckAfter;
import com.mironia.manager.ZalleRen_LoginCallBack;
import com.mironia.manager.ZalleRen_Logout;
import com.mironia.manager.ZalleRen_SDK;
import com.mironia.manager.ZalleRen_User;
import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Log;
import com.mironia.utils.HY_ToastUtils;
import com.mironia.utils.HY_Utils;

/**
 * 登录界面
 */
public class ZalleRen_Login_Activity extends Activity {

	private Activity mActivity;
	private ZalleRen_LoginCallBack mLoginCallback;
	// 登录显示类型
	private int type = 0;
	// 0 普通登录
	// 1 注册
	// 2 密码修改
	// 3 切换账号
	// 4 手机快速登录
	// 5 注销
	// 6 (未用)
	// 7 显示公共方法,在这里执行公共的代码
	// 8 短信登录
	// 9 绑定手机号码
	// 10 强制用户绑定手机号码界面
	private ZalleRen_Login_Common commonLayout;
	private ZalleRen_Login_Register registerLayout;
	private ZalleRen_Login_Password passwordLayout;
	private ZalleRen_Login_Show showLayout;
	private ZalleRen_Login_Phone phoneLayout;
	private ZalleRen_Bind_Phone bindPhone;

	/**
	 * Holds a snapshot of ZalleRen_SDK.mUser taken in onCreate; doLogout sends this snapshot, not
	 * the live field.
	 */
	private ZalleRen_User userInfo;
	/**
	 * Only set, and only used, when type is 11.
	 */
	private String mobile;

	private ZalleRen_Login_Product_Information productInformation;
	private ZalleRen_Quite_Game quiteGame;

	private ZalleRen_Login_Authentication authentication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before super.onCreate and before any content is set,
		// which is the order the platform requires for it to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (ZalleRen_SDK.mIsLandscape) {
			HY_Log.i("当前界面:横屏");
			// 横屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			HY_Log.i("当前界面:竖屏");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onCreate(savedInstanceState);
		mActivity = ZalleRen_Login_Activity.this;
		userInfo = ZalleRen_SDK.mUser;
		mLoginCallback = ZalleRen_SDK.loginCallback;

		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		boolean isPhone = intent.getBooleanExtra("isPhone", false);
		// Touches outside the window do not close this activity.
		setFinishOnTouchOutside(false);

		// When isPhone is true, both rewrites below are skipped and the requested type is used as
		// given.
		if (!isPhone) {
			// Example: type 4 with a non-empty stored "Account" becomes 0. If "isLogin" is also
			// stored true, it then becomes 3 and opens the already-logged-in screen.
			if (type == 4) {
				if (!TextUtils.isEmpty(HY_Utils.getData(mActivity, "Account",
						""))) {
					type = 0;// 判断是否设置显示账号登录
				}
			}

			// 修改用户重新登陆,type置为3
			if (isLogin()) {
				// 如果是普通登陆／显示账号登陆,Type置为3,即免登录直接登录游戏
				if (type == 0 || type == 4) {
					type = 3;
				}
			}
		}

		HY_Log.d("类型:" + type);
		if (type == 11) {
			mobile = intent.getStringExtra("mobile");
		}
		// loginOnlyMobile differs from loginNormal only for types 0 and 1, which open the phone layout
		// instead of the account and register screens.
		if ("1".equals(HY_Constants.OPEN_ONLY_MOBILE_REG)) {
			HY_Log.d("0");
			loginOnlyMobile();
		} else {
			HY_Log.d("1");
			loginNormal();
		}
	}

	// 只开放手机号登录
	private void loginOnlyMobile() {
		// Types 0, 1 and 4 all open the phone layout in mode 4. Types not listed, such as 8, build
		// nothing, which leaves an empty activity.
		switch (type) {
		case 0:
			phoneLayout = new ZalleRen_Login_Phone(mActivity, mLoginCallback);
			phoneLayout.init("", 4);
			break;

		case 1:
			phoneLayout = new ZalleRen_Login_Phone(mActivity, mLoginCallback);
			phoneLayout.init("", 4);
			break;

		case 2:
			passwordLayout = new ZalleRen_Login_Password(mActivity);
			passwordLayout.init();
			break;

		case 3:
			commonLayout = new ZalleRen_Login_Common(mActivity, mLoginCallback);
			commonLayout.initIsLogin(mActivity);
			break;

		case 4:
			phoneLayout = new ZalleRen_Login_Phone(mActivity, mLoginCallback);
			phoneLayout.init("", 4);
			break;

		case 5:
			doLogout();
			break;
		case 7:
			showLayout = new ZalleRen_Login_Show(mActivity);
			showLayout.init();
			break;

		case 10:
			bindPhone = new ZalleRen_Bind_Phone(mActivity,
					ZalleRen_SDK.loginCallback);
			bindPhone.init(10);
			break;
		case 11:
			phoneLayout = new ZalleRen_Login_Phone(mActivity, mLoginCallback);
			phoneLayout.init(mobile, 11); // type 11 修改手机是从界面跳过来的
			break;
		case 12:
			productInformation = new ZalleRen_Login_Product_Information(mActivity);
			productInformation.init();
			break;
		case 13:
			quiteGame = new ZalleRen_Quite_Game(mActivity);
			quiteGame.init();
			break;
		case 15: // 实名认证登陆界面
			authentication = new ZalleRen_Login_Authentication(mActivity,
					mLoginCallback);
			authentication.init(1);
			break;
		case 16:
			authentication = new ZalleRen_Login_Authentication(mActivity,
					mLoginCallback);
			authentication.init(2);
			break;
		default:
			break;
		}
	}

	// 普通登录流程
	private void loginNormal() {
		// Differs from the mobile-only path only in cases 0 and 1, which open the account screen
		// and the register screen.
		switch (type) {
		case 0:
			commonLayout = new ZalleRen_Login_Common(mActivity, mLoginCallback);
			commonLayout.init(0);
			break;

		case 1:
			registerLayout = new ZalleRen_Login_Register(mActivity,
					mLoginCallback);
			registerLayout.init();
			break;

		case 2:
			passwordLayout = new ZalleRen_Login_Password(mActivity);
			passwordLayout.init();
			break;

		case 3:
			commonLayout = new ZalleRen_Login_Common(mActivity, mLoginCallback);
			commonLayout.initIsLogin(mActivity);
			break;

		case 4:
			phoneLayout = new ZalleRen_Login_Phone(mActivity, mLoginCallback);
			phoneLayout.init("", 4);
			break;

		case 5:
			doLogout();
			break;
		case 7:
			showLayout = new ZalleRen_Login_Show(mActivity);
			showLayout.init();
			break;

		case 10:
			bindPhone = new ZalleRen_Bind_Phone(mActivity,
					ZalleRen_SDK.loginCallback);
			bindPhone.init(10);
			break;
		case 11:
			phoneLayout = new ZalleRen_Login_Phone(mActivity, mLoginCallback);
			phoneLayout.init(mobile, 11); // type 11 修改手机是从界面跳过来的
			break;
		case 12:
			productInformation = new ZalleRen_Login_Product_Information(mActivity);
			productInformation.init();
			break;
		case 13:
			quiteGame = new ZalleRen_Quite_Game(mActivity);
			quiteGame.init();
			break;
		case 15: // 实名认证登陆界面
			authentication = new ZalleRen_Login_Authentication(mActivity,
					mLoginCallback);
			authentication.init(1);
			break;
		case 16:
			authentication = new ZalleRen_Login_Authentication(mActivity,
					mLoginCallback);
			authentication.init(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the stored login flag, which defaults to false; doLogout writes it back to false.
	 */
	private boolean isLogin() {
		return HY_Utils.getData(mActivity, "isLogin", false);
	}

	/**
	 * Works on the rewritten type, so a request for 0 that became 3 just finishes, without the
	 * cancel callback. Type 7 reports success with the current SDK user. Types 16 and unlisted
	 * values fall to default, where the back key does nothing.
	 */
	@Override
	public void onBackPressed() {
		// 执行取消登录
		switch (type) {
		case 0:
			back();
			break;

		case 1:
			backCommon();
			break;

		case 2:
			mActivity.finish();
			break;

		case 3:
			mActivity.finish();
			break;

		case 4:
			backCommon();
			break;

		case 5:
			mActivity.finish();
			break;
		case 7:
			ZalleRen_SDK.loginCallback.onLoginSuccess(ZalleRen_SDK.mUser);
			mActivity.finish();
			break;

		case 8:
			backCommon();
			break;
		case 10:// 强制用户绑定手机号码界面
			mActivity.finish();
			break;
		case 11: // 更改绑定手机界面
			mActivity.finish();
			break;
		case 12:
			mActivity.finish();
			break;
		case 13: // 退出游戏
			mActivity.finish();
			break;
		case 15: // 实名认证登陆界面
			mActivity.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Restarts this activity with type 0. The new instance runs onCreate again, so if "isLogin" is
	 * stored true, the 0 is rewritten to 3 there.
	 */
	private void backCommon() {
		Intent intent = new Intent();
		intent.setClass(mActivity, ZalleRen_Login_Activity.class);
		intent.putExtra("type", 0);
		mActivity.finish();
		mActivity.startActivity(intent);
	}

	/**
	 * Finishes first, then reports cancellation with code 2. An exception from the callback, such
	 * as when none was set, is only logged, so the activity still closes.
	 */
	private void back() {
		finish();
		try {
			mLoginCallback.onLoginFailed(2, "取消登录");
		} catch (Exception e) {
			e.printStackTrace();
			HY_Log.e("login_back_error:" + e.toString());
		}

	}

	/**
	 * 注销
	 */
	private void doLogout() {

		// On success, the stored flag is cleared and then onLogout is called. On failure, a toast
		// is shown and the flag is kept. If constructing or starting the logout throws, the flag
		// is cleared and the activity finishes without any callback.
		try {
			ZalleRen_Logout logout = new ZalleRen_Logout(mActivity);

			logout.doLogout(userInfo, new ZalleRen_CheckAfter<String>() {
				@Override
				public void afterSuccess(String result) {
					HY_Utils.storageData(mActivity, "isLogin", false);

					if (null != mLoginCallback) {
						mLoginCallback.onLogout();
					}
					mActivity.finish();
				}

				@Override
				public void afterFailed(String code, Exception result) {
					HY_ToastUtils.show(mActivity, "注销失败");
					mActivity.finish();
				}

			});
		} catch (Exception e) {
			HY_Log.e("注销异常:" + e.toString());
			HY_Utils.storageData(mActivity, "isLogin", false);
			mActivity.finish();
		}

	}
}
