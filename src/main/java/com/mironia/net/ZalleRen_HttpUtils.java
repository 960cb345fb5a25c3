/*
 * Sends form posts to the SDK's servers and builds their forms. doPost encodes the map, calls
 * urlRequestStart on the caller's thread, then posts and parses on a new thread. It hands the
 * filled CallBackResult to urlRequestEnd or urlRequestException through a main-looper Handler.
 * Each request builder starts from getCommonRequest and adds its own keys, so every form carries
 * the game, channel and device values from HY_Constants and HY_SimResolve.
 */
package com.mironia.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.utils.HY_SimResolve;
import com.hy.gametools.utils.HY_UserInfoVo;
import com.mironia.manager.ZalleRen_AccountInfo;
import com.mironia.utils.HY_Constants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts forms to the servers off the main thread and hands the parsed reply back on it.
 */
public class ZalleRen_HttpUtils {

	public void doPost(Context context, final String url, Map<String, String> params,
			final UrlRequestCallBack callBack, final ResultJsonParse parser) {
		final CallBackResult result = new CallBackResult();
		result.url = url;
		// Encoded before urlRequestStart, so that callback already sees result.param; a null map
		// throws here, on the caller's thread, before any callback.
		result.param = encode(params);
		callBack.urlRequestStart(result);
		// Built on the main looper rather than the caller's, so results reach the main thread even
		// when doPost is called from a background thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A send failure, a non-200 status and a parse failure all land in the catch, and
				// backString is then overwritten with the exception text. Each urlRequestStart is
				// therefore followed by exactly one of urlRequestEnd or urlRequestException.
				try {
					result.backString = post(url, result.param);
					result.obj = parser.parseJSON(result.backString);
					// result is fully filled before this post, so the callback sees url, param,
					// backString and obj together.
					handler.post(() -> callBack.urlRequestEnd(result));
				} catch (Exception e) {
					result.backString = e.toString();
					handler.post(() -> callBack.urlRequestException(result));
				}
			}
		}).start();
	}

	/**
	 * Joins entries as key=value with '&' in the map's iteration order, which a HashMap does not
	 * fix. Null values become empty, so a map holding a=null and b="x y" encodes as a=&b=x+y, in
	 * either order; a null key throws.
	 */
	private static String encode(Map<String, String> params) {
		StringBuilder form = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				String value = entry.getValue() == null ? "" : entry.getValue();
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			// The platform always supports UTF-8, so this is not expected to happen; it is
			// rethrown unchecked so encode declares no checked exception.
			throw new IllegalStateException(e);
		}
		return form.toString();
	}

	private static String post(String url, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// The ten-second limits apply to connecting and to each read separately, so one
			// request can hold the thread longer than ten seconds in total.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes("UTF-8"));
			}
			// Only 200 counts as success; any other code, 204 included, throws with the code in
			// the message and doPost reports it as an exception.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + connection.getResponseCode());
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				// Reads 4096-byte chunks until read returns -1 at end of stream; the reply is
				// decoded as UTF-8 whatever charset the server declares.
				for (int n; (n = in.read(buffer)) != -1;) {
					reply.write(buffer, 0, n);
				}
			}
			return reply.toString("UTF-8");
		} finally {
			// Runs on every path, including the non-200 throw.
			connection.disconnect();
		}
	}

	/** What every request carries: the game, channel and device. */
	public static Map<String, String> getCommonRequest() {
		// A new map on each call, so a caller's added keys never reach other requests. Values are
		// read from the static fields at call time, and one still null, such as APPID before it is
		// set, is sent as an empty field by encode.
		Map<String, String> map = new HashMap<String, String>();
		map.put("appid", HY_Constants.APPID);
		map.put("channel_code", HY_Constants.CHANNEL_CODE);
		map.put("channel_id", HY_Constants.CHANNEL_ID);
		map.put("plan_id", HY_Constants.PLAN_ID);
		map.put("imei", HY_SimResolve.imei);
		return map;
	}

	public static Map<String, String> getLoginInfoRequest(Context context, ZalleRen_AccountInfo accountInfo) {
		Map<String, String> map = getCommonRequest();
		map.put("account", accountInfo.getAccount());
		map.put("password", accountInfo.getPassword());
		return map;
	}

	/** The HY token exchange. */
	public static Map<String, String> getLoginInfoRequest(HY_UserInfoVo userInfo) {
		Map<String, String> map = getCommonRequest();
		map.put("token", userInfo.getToken());
		map.put("channel_user_id", userInfo.getChannelUserId());
		map.put("hy_uid", userInfo.getHYuid());
		return map;
	}

	/** The HY order. */
	public static Map<String, String> getPayInfoRequest(HY_PayParams payParams, HY_UserInfoVo userInfo) {
		Map<String, String> map = getCommonRequest();
		map.put("user_id", userInfo.getUserId());
		map.put("token", userInfo.getToken());
		// String.valueOf renders amount and exchange in Java's default text form; a null string
		// field goes out empty.
		map.put("amount", String.valueOf(payParams.getAmount()));
		map.put("exchange", String.valueOf(payParams.getExchange()));
		map.put("product_id", payParams.getProductId());
		map.put("product_name", payParams.getProductName());
		map.put("body", payParams.getBody());
		map.put("callback_url", payParams.getCallBackUrl());
		map.put("game_order_id", payParams.getGameOrderId());
		map.put("app_ext_info", payParams.getAppExtInfo());
		return map;
	}
}
