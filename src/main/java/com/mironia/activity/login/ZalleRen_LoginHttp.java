/*
 * Sends a login POST through ZalleRen_HttpUtils with this object as the request callback. When the
 * request ends, a status-0 reply's data JSON becomes a ZalleRen_User, which is published to
 * ZalleRen_SDK.mUser before onSuccess is called; any other status, or a parse error, goes to
 * onFailed. isRunning is set by urlRequestStart and cleared by urlRequestEnd or
 * urlRequestException, so once a request has started, further startWork calls are ignored until it
 * finishes. startWork must run first, because it stores the activity and callback that the other
 * methods use.
 */
package com.mironia.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;

import com.mironia.manager.ZalleRen_AccountInfo;
import com.mironia.manager.ZalleRen_HttpCallback;
import com.mironia.manager.ZalleRen_SDK;
import com.mironia.manager.ZalleRen_User;
import com.mironia.net.CallBackResult;
import com.mironia.net.ZalleRen_HttpUtils;
import com.mironia.net.HY_UserInfoParser;
import com.mironia.net.ResponseResultVO;
import com.mironia.net.ResultJsonParse;
import com.mironia.net.UrlRequestCallBack;
import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Log;
import com.mironia.utils.HY_ProgressUtil;
import com.mironia.utils.HY_ToastUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Posts a login request and turns the reply into an ZalleRen_User, reporting the outcome through the
 * caller's ZalleRen_HttpCallback.
 */
public class ZalleRen_LoginHttp implements UrlRequestCallBack {

	public boolean isRunning = false;

	private Activity mActivity;
	private ZalleRen_HttpCallback httpCallback;
	private ZalleRen_HttpUtils mHttpUtils;

	private ProgressDialog mProgress;
	/**
	 * Holds the user built from the last status-0 reply; the same object is also published as
	 * ZalleRen_SDK.mUser.
	 */
	private ZalleRen_User mUser;

	public ZalleRen_LoginHttp() {
		mHttpUtils = new ZalleRen_HttpUtils();
	}

	/**
	 * 登录业务
	 */
	public void startWork(Activity mContext, String url,
			ZalleRen_AccountInfo accountInfo, Map<String, String> map,
			ZalleRen_HttpCallback httpCallback) {
		if (!isRunning) {
			this.httpCallback = httpCallback;
			this.mActivity = mContext;

			ResultJsonParse channel_parser = new HY_UserInfoParser();
			// When no map is given, the body is built from accountInfo; a map that is supplied is
			// posted as is, and accountInfo is not read.
			if (null == map) {
				map = ZalleRen_HttpUtils.getLoginInfoRequest(mActivity,
						accountInfo);
			}
			mHttpUtils.doPost(mContext, url, map, this, channel_parser);
		}
	}

	@Override
	public void urlRequestStart(CallBackResult result) {
		this.isRunning = true;
	}

	@Override
	public void urlRequestEnd(CallBackResult result) {
		HY_Log.d("result:" + result.toString());
		this.isRunning = false;
		if (null != mProgress) {
			HY_ProgressUtil.dismiss(mProgress);
			mProgress = null;
		}

		try {
			// A result whose obj is null ends here with no callback, so the caller hears nothing.
			if (null != result && null != result.obj) {
				ResponseResultVO resultVO = (ResponseResultVO) result.obj;
				switch (resultVO.status) {
				case 0:

					// getString throws when a key is absent, so a reply missing any of guid,
					// username, uid, token or mobile goes to the outer catch. It is reported as
					// onFailed("1", ...) and ZalleRen_SDK.mUser is left unchanged.
					JSONObject userInfo = new JSONObject(resultVO.data);
					mUser = new ZalleRen_User();

					mUser.setUserId(userInfo.getString("guid"));
					mUser.setUserName(userInfo.getString("username"));
					mUser.setUid(userInfo.getString("uid"));
					mUser.setToken(userInfo.getString("token"));
					mUser.setMobile(userInfo.getString("mobile"));
					HY_Log.d("token received");
					// Published before onSuccess so the callback can read ZalleRen_SDK.mUser.
					ZalleRen_SDK.mUser = mUser;

					// open_real_name_auth is optional: when it is missing,
					// HY_Constants.OPEN_REAL_NAME_AUTH keeps its previous value and the login
					// still succeeds.
					try {
						HY_Constants.OPEN_REAL_NAME_AUTH = userInfo.getString("open_real_name_auth");
						HY_Log.i("OPEN_REAL_NAME_AUTH:"+HY_Constants.OPEN_REAL_NAME_AUTH);
					} catch (Exception e) {
						HY_Log.e("open_real_name_auth_error:"+e.toString());
						e.printStackTrace();
					}
					
					this.httpCallback
							.onSuccess(this.mUser, resultVO.data);
					break;

				// A non-zero status is passed through as text, for example status 3 gives
				// onFailed("3", message).
				default:
					this.httpCallback.onFailed(
							String.valueOf(resultVO.status), resultVO.message);

					break;
				}

				HY_Log.d("result:" + result.obj.toString());
			}

		} catch (Exception e) {
			HY_Log.e("网络异常，请稍后再试" + e.toString());
			this.httpCallback.onFailed("1", "登录异常");
		}

	}

	@Override
	public void urlRequestException(CallBackResult result) {
		// 网络访问失败
		this.isRunning = false;
		HY_Log.e("urlRequestException:" + result.url + "," + result.param+","+result.backString);
		// The toast uses the activity stored by startWork.
		HY_ToastUtils.show(mActivity, "网络异常，请稍后再试");
		this.httpCallback.onFailed("1", "登录异常");
		if (null != mProgress) {
			HY_ProgressUtil.dismiss(mProgress);
			mProgress = null;
		}
	}

}
