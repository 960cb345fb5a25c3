/*
 * Holds the SDK's settings and server addresses as mutable static fields. Nothing here fills
 * APPID, the channel fields or the hosts. Once URL_HOST and URL_HOST_U9API are set, initURL must
 * run to derive the endpoints, and they keep their old values after a host change until it runs
 * again. Account endpoints sit under URL_HOST's /sdk path; login, pay and check sit under
 * URL_HOST_U9API.
 */
package com.mironia.utils;

/**
 * SDK settings and server addresses. The hosts come from the HY settings; initURL builds every
 * address from the selected URL_HOST and URL_HOST_U9API.
 */
public class HY_Constants {
	public static String APPID;
	public static String CHANNEL_CODE;
	public static String CHANNEL_ID;
	public static String PLAN_ID;

	public static String URL_HOST_SZ;
	public static String URL_HOST_GF;
	public static String URL_HOST_U9API_SZ;
	public static String URL_HOST_U9API_GF;
	public static String URL_HOST;
	public static String URL_HOST_U9API;

	public static String OPEN_REAL_NAME_AUTH = "0";
	public static String OPEN_ONLY_MOBILE_REG = "0";

	public static String URL_INIT;
	public static String URL_ACCOUNT_LOGIN;
	public static String URL_TOKEN_LOGIN;
	public static String URL_REGISTER;
	public static String URL_PASSWORD;
	public static String URL_SMS;
	public static String URL_PHONE_LOGIN;
	public static String URL_BIND_PHONE;
	public static String URL_REAL_NAME;
	public static String URL_LOGOUT;
	public static String URL_GETSERVER;
	public static String URL_LOG;
	public static String URL_LOGIN;
	public static String URL_PAY;
	public static String URL_CHECK;

	/**
	 * Plain concatenation with no checks: an unset host yields addresses such as "null/sdk/init",
	 * and a host ending in "/" yields a double slash.
	 */
	public static void initURL() {
		URL_INIT = URL_HOST + "/sdk/init";
		URL_ACCOUNT_LOGIN = URL_HOST + "/sdk/login";
		URL_TOKEN_LOGIN = URL_HOST + "/sdk/token_login";
		URL_REGISTER = URL_HOST + "/sdk/register";
		URL_PASSWORD = URL_HOST + "/sdk/password";
		URL_SMS = URL_HOST + "/sdk/sms";
		URL_PHONE_LOGIN = URL_HOST + "/sdk/phone_login";
		URL_BIND_PHONE = URL_HOST + "/sdk/bind_phone";
		URL_REAL_NAME = URL_HOST + "/sdk/real_name";
		URL_LOGOUT = URL_HOST + "/sdk/logout";
		URL_GETSERVER = URL_HOST + "/sdk/user_info";
		URL_LOG = URL_HOST + "/sdk/log";
		URL_LOGIN = URL_HOST_U9API + "/login";
		URL_PAY = URL_HOST_U9API + "/pay";
		URL_CHECK = URL_HOST_U9API + "/check";
	}
}
