/*
 * Loads channel_package_info.json from assets into a BuildPackageInfo the first time it is asked
 * for, then returns that same object; the lock keeps two threads from reading the file twice.
 */
package com.belrevex.open.fastaccess.channel.application;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;

import java.io.InputStream;

/**
 * Reads the package info from assets once.
 */
public class OldProcessApplicationImpl {
	private static final String PACKAGE_INFO = "channel_package_info.json";
	private static BuildPackageInfo buildPackageInfo;

	public static synchronized BuildPackageInfo getBuildPackageInfo(Context context) {
		if (buildPackageInfo == null) {
			try (InputStream in = context.getAssets().open(PACKAGE_INFO)) {
				buildPackageInfo = JSON.parseObject(in, BuildPackageInfo.class);
			} catch (java.io.IOException e) {
				// A failed read leaves the cache empty, so a later call retries.
				throw new IllegalStateException("cannot read " + PACKAGE_INFO, e);
			}
		}
		return buildPackageInfo;
	}
}
