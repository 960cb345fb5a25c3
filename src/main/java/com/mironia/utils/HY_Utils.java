/*
 * Reads the HY settings from the app's assets once and caches them. It also stores strings and
 * flags in the private "hy_sdk" preferences and reads small text files from the root of external
 * storage. The config getters are lookups by key over the same cache.
 */
package com.mironia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

/**
 * The HY settings (assets/hy_config.properties), values kept on the device and files on external
 * storage.
 */
public class HY_Utils {
	private static final String CONFIG = "hy_config.properties";
	private static Properties config;

	/**
	 * Synchronized so two first calls cannot both load. If the asset is missing or unreadable, the
	 * error is logged and an empty or partly filled table is cached anyway, so later calls never
	 * retry and absent keys give an empty string.
	 */
	public static synchronized String getHYConfigDecide(Context context, String key) {
		if (config == null) {
			Properties properties = new Properties();
			try (InputStream in = context.getAssets().open(CONFIG)) {
				properties.load(in);
			} catch (Exception e) {
				HY_Log.e("hy_config读取失败:" + e.toString());
			}
			config = properties;
		}
		return config.getProperty(key, "");
	}

	public static String getZalleRenId(Context context) {
		return getHYConfigDecide(context, "gameId");
	}

	public static String getHYChannelCode(Context context) {
		return getHYConfigDecide(context, "channelCode");
	}

	public static String getChannelId(Context context) {
		return getHYConfigDecide(context, "channelId");
	}

	public static String getPlanId(Context context) {
		return getHYConfigDecide(context, "planId");
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("hy_sdk", Context.MODE_PRIVATE);
	}

	public static String getData(Context context, String key, String defValue) {
		return preferences(context).getString(key, defValue);
	}

	public static boolean getData(Context context, String key, boolean defValue) {
		return preferences(context).getBoolean(key, defValue);
	}

	public static void storageData(Context context, String key, String value) {
		// apply writes in the background: reads through these preferences see the value at once,
		// but it may not be on disk yet.
		preferences(context).edit().putString(key, value).apply();
	}

	public static void storageData(Context context, String key, boolean value) {
		preferences(context).edit().putBoolean(key, value).apply();
	}

	/** The text of a file at the top of external storage, or "" when there is none. */
	public static String getFile(String name) throws Exception {
		// Relative to the external storage root; read errors, such as a missing permission, are
		// not caught here and reach the caller.
		File file = new File(Environment.getExternalStorageDirectory(), name);
		if (!file.isFile()) {
			return "";
		}
		// Trimmed, so a file holding "abc" and a newline gives "abc"; a missing path or a
		// directory gives "" instead of an error.
		return new String(Files.readAllBytes(file.toPath()), "UTF-8").trim();
	}
}
