/*
 * Posts one stage report to URL_LOG: the common fields plus code, msg and ms, sent through doPost.
 * This object is its own callback and only writes to the log whether the post went through.
 */
package com.mironia.utils;

import android.content.Context;

import com.mironia.net.CallBackResult;
import com.mironia.net.HY_UserInfoParser;
import com.mironia.net.UrlRequestCallBack;
import com.mironia.net.ZalleRen_HttpUtils;

import java.util.Map;

/**
 * Reports each stage of the game's start and login to the server, with the milliseconds since the
 * stage before.
 */
public class HY_UpdateLog implements UrlRequestCallBack {
	private final Context mContext;

	public HY_UpdateLog(Context context) {
		mContext = context;
	}

	/**
	 * Each call starts its own request thread, so reports sent close together can reach the server
	 * in any order; only the sent form or the failure is logged.
	 */
	public void start(String code, String msg, String ms) {
		Map<String, String> map = ZalleRen_HttpUtils.getCommonRequest();
		map.put("code", code);
		map.put("msg", msg);
		map.put("ms", ms);
		new ZalleRen_HttpUtils().doPost(mContext, HY_Constants.URL_LOG, map, this, new HY_UserInfoParser());
	}

	@Override
	public void urlRequestStart(CallBackResult result) {
	}

	@Override
	public void urlRequestEnd(CallBackResult result) {
		HY_Log.d("log sent:" + result.param);
	}

	@Override
	public void urlRequestException(CallBackResult result) {
		HY_Log.e("log not sent:" + result);
	}
}
