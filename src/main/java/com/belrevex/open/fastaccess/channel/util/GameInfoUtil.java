/*
 * Records in shared preferences the first time each logged-in user's role was seen on the device
 * and reports that time as the role's creation time.
 */
package com.belrevex.open.fastaccess.channel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;

import java.util.Map;

/**
 * Facts about the game's roles kept on the device.
 */
public class GameInfoUtil {

	public interface CreateRoleTimeCallback {
		void onSuccess(long createRoleTime);

		void onFile(String reason);
	}

	/**
	 * The role's creation time in seconds: the first time this user's role was seen on the device.
	 */
	public static void getCreateRoleTime(Context context, BuildPackageInfo buildPackageInfo,
			UserLoginResponse userLoginResponse, Map<String, String> userExtData, CreateRoleTimeCallback callback) {
		String roleId = userExtData.get("ROLE_ID");
		if (userLoginResponse == null || TextUtils.isEmpty(roleId)) {
			// Answers through onFile and stores nothing when no one is logged in or when the map
			// has no ROLE_ID.
			callback.onFile(userLoginResponse == null ? "not logged in" : "no ROLE_ID");
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences("belrevex_roles", Context.MODE_PRIVATE);
		// For implClass a.B, user u1, ZONE_ID 1 and ROLE_ID 1001 the key is a.B_u1_1_1001; a
		// missing ZONE_ID becomes the text null.
		String key = buildPackageInfo.implClass + "_" + userLoginResponse.userId + "_"
				+ userExtData.get("ZONE_ID") + "_" + roleId;
		long createRoleTime = preferences.getLong(key, 0);
		// Zero is the default for an absent key, so the first sighting stores the current time in
		// seconds and later calls return that time.
		if (createRoleTime == 0) {
			createRoleTime = System.currentTimeMillis() / 1000;
			preferences.edit().putLong(key, createRoleTime).apply();
		}
		callback.onSuccess(createRoleTime);
	}
}
