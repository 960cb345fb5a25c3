/*
 * Posts the common request fields plus the current SDK user's token through the login HTTP helper.
 * On success it copies two addresses from the reply into the returned user before passing the
 * reply on, and failures pass straight through unchanged.
 */
package com.mironia.activity.floats;

import android.app.Activity;

import com.mironia.activity.login.ZalleRen_LoginHttp;
import com.mironia.manager.ZalleRen_HttpCallback;
import com.mironia.manager.ZalleRen_SDK;
import com.mironia.manager.ZalleRen_User;
import com.mironia.net.ZalleRen_HttpUtils;
import com.mironia.utils.HY_Log;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the logged-in user's info, with the BBS and quit-image addresses.
 */
public class ZalleRen_GetUserInfo {

	public void startWork(Activity activity, String url, final ZalleRen_HttpCallback callback) {
		Map<String, String> map = ZalleRen_HttpUtils.getCommonRequest();
		// With no user in the SDK the token is still sent, as an empty string.
		map.put("token", ZalleRen_SDK.mUser == null ? "" : ZalleRen_SDK.mUser.getToken());
		new ZalleRen_LoginHttp().startWork(activity, url, null, map, new ZalleRen_HttpCallback() {
			@Override
			public void onSuccess(ZalleRen_User user, String data) {
				// optString gives "" for a missing key. A reply that is not a JSON object is only
				// logged, and the caller's onSuccess still runs with the user unchanged.
				try {
					JSONObject info = new JSONObject(data);
					user.setBBSUrl(info.optString("bbs_url"));
					user.setQuiteImgUrl(info.optString("quite_img_url"));
				} catch (Exception e) {
					HY_Log.e("user_info_error:" + e.toString());
				}
				callback.onSuccess(user, data);
			}

			@Override
			public void onFailed(String code, String message) {
				callback.onFailed(code, message);
			}
		});
	}
}
