/*
 * startWork posts the common request fields and keeps the callback in a field until urlRequestEnd
 * or urlRequestException reports to it. Because that field is shared, a second startWork before
 * the first reply replaces it, and both replies then go to the newer callback.
 */
package com.mironia.activity.login;

import android.content.Context;

import com.mironia.manager.ZalleRen_HttpCallback;
import com.mironia.net.CallBackResult;
import com.mironia.net.HY_UserInfoParser;
import com.mironia.net.ResponseResultVO;
import com.mironia.net.UrlRequestCallBack;
import com.mironia.net.ZalleRen_HttpUtils;
import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Log;

import org.json.JSONObject;

/**
 * The init request; its reply switches phone-only registration on or off.
 */
public class ZalleRen_InitHttp implements UrlRequestCallBack {

	private ZalleRen_HttpCallback callback;

	public void startWork(Context context, String url, ZalleRen_HttpCallback callback) {
		this.callback = callback;
		new ZalleRen_HttpUtils().doPost(context, url, ZalleRen_HttpUtils.getCommonRequest(), this,
				new HY_UserInfoParser());
	}

	@Override
	public void urlRequestStart(CallBackResult result) {
	}

	@Override
	public void urlRequestEnd(CallBackResult result) {
		ResponseResultVO vo = (ResponseResultVO) result.obj;
		// A non-zero status is a failure, with the status turned into the code string.
		if (vo.status != 0) {
			callback.onFailed(String.valueOf(vo.status), vo.message);
			return;
		}
		try {
			// The flag takes the reply's value, or "0" when the key is absent. If the data is not
			// a JSON object, the flag keeps its earlier value and success is still reported.
			HY_Constants.OPEN_ONLY_MOBILE_REG = new JSONObject(vo.data).optString("open_only_mobile_reg", "0");
		} catch (Exception e) {
			HY_Log.e("open_only_mobile_reg_error:" + e.toString());
		}
		callback.onSuccess(null, vo.data);
	}

	@Override
	public void urlRequestException(CallBackResult result) {
		HY_Log.e("init_error:" + result.url + "," + result.backString);
		callback.onFailed("1", "网络异常，请稍后再试");
	}
}
