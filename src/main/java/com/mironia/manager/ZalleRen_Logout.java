/*
 * doLogout posts the common request fields plus the user's token, so user must not be null. On
 * status 0 the SDK's current user is cleared before afterSuccess runs with the server message. Any
 * other status, or a transport error, calls afterFailed and leaves the current user as it was.
 */
package com.mironia.manager;

import android.app.Activity;

import com.mironia.net.CallBackResult;
import com.mironia.net.HY_UserInfoParser;
import com.mironia.net.ResponseResultVO;
import com.mironia.net.UrlRequestCallBack;
import com.mironia.net.ZalleRen_HttpUtils;
import com.mironia.utils.HY_Constants;

import java.io.IOException;
import java.util.Map;

/**
 * Ends the user's session on the server; the SDK forgets the user once the server agrees.
 */
public class ZalleRen_Logout {
	private final Activity mActivity;

	public ZalleRen_Logout(Activity activity) {
		mActivity = activity;
	}

	public void doLogout(ZalleRen_User user, final ZalleRen_CheckAfter<String> checkAfter) {
		Map<String, String> map = ZalleRen_HttpUtils.getCommonRequest();
		map.put("token", user.getToken());
		new ZalleRen_HttpUtils().doPost(mActivity, HY_Constants.URL_LOGOUT, map, new UrlRequestCallBack() {
			@Override
			public void urlRequestStart(CallBackResult result) {
			}

			@Override
			public void urlRequestEnd(CallBackResult result) {
				ResponseResultVO resultVO = (ResponseResultVO) result.obj;
				if (resultVO.status == 0) {
					ZalleRen_SDK.mUser = null;
					checkAfter.afterSuccess(resultVO.message);
				} else {
					// The code is the status as a string, and the server message travels inside an
					// IOException. Transport errors use code "1" with the raw response text.
					checkAfter.afterFailed(String.valueOf(resultVO.status), new IOException(resultVO.message));
				}
			}

			@Override
			public void urlRequestException(CallBackResult result) {
				checkAfter.afterFailed("1", new IOException(result.backString));
			}
		}, new HY_UserInfoParser());
	}
}
