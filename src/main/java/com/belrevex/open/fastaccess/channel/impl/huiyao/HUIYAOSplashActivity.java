/*
 * Splash screen built on the SDK's HY_SplashActivity. Its orientation comes from the same extend
 * info JSON as the channel interface, read again here through OldProcessApplicationImpl. When the
 * splash ends, it launches the game's main activity through an implicit action and finishes
 * itself.
 */
package com.belrevex.open.fastaccess.channel.impl.huiyao;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.application.OldProcessApplicationImpl;
import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.hy.gametools.manager.HY_SplashActivity;

public class HUIYAOSplashActivity extends HY_SplashActivity {

	@Override
	public boolean getIsLandscape() {
		BuildPackageInfo buildPackageInfo = OldProcessApplicationImpl
				.getBuildPackageInfo(this);
		HUIYAOChannelInfo channelInfo = JSON.parseObject(buildPackageInfo
				.getChannelInfo().getExtendInfo(), HUIYAOChannelInfo.class);
		// Uses the same rule as the channel interface: landscape only when the orientation text
		// contains "andscape".
		boolean isLandscape = channelInfo.getScreenOrientation() != null
				&& channelInfo.getScreenOrientation().contains(
				"andscape");
		LogUtil.i("HUIYAOSplashActivity isLandscape:" + isLandscape);
		return isLandscape;
	}

	/**
	 * Starts the game by the action "<name>.belrevex.MAIN", where name comes from the
	 * belrevexStartActivity meta-data or defaults to the package name. For example,
	 * "com.example.game.belrevex.MAIN".
	 */
	public void onSplashStop() {
		String startActivity = null;
		try {
			startActivity = this
					.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getString("belrevexStartActivity");
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails, startActivity stays null and the package name is used below.
			e.printStackTrace();
		}
		// This placeholder meta-data value counts as unset, so the package name is used instead.
		if ("replaceByBelrevexPackageName".equals(startActivity)) {
			startActivity = null;
		}
		startActivity = TextUtils.isEmpty(startActivity) ? getPackageInfo(this).packageName
				: startActivity;
		// 启动游戏主Activity
		startActivity(new Intent(startActivity + ".belrevex.MAIN"));
		finish();
	}

	// 返回当前应用的包信息
	public static PackageInfo getPackageInfo(Context context) {
		// Returns null when the package lookup fails.
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = null;
		try {
			// Flags of 0 request only basic package info.
			pi = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return pi;
	}
}
