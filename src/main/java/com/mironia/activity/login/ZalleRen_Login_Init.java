/*
 * Runs SDK start-up. It resolves the device id and starts tracking, then reads the game id and
 * channel code, falling back to "1000" and "100". It picks the server hosts from the "mode" config
 * and writes the ids into HY_Constants, then posts the init request. The result goes to
 * ZalleRen_SDK.initCallback, and the progress dialog is dismissed. The order matters: initMode
 * rebuilds the URLs through initURL, and URL_INIT is read only after that. initData then
 * overwrites the HY_Constants ids, which earlier steps read with their previous values.
 */
package com.mironia.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.hy.game.reyun.HY_ReYunTrack;
import com.hy.gametools.utils.HY_SimResolve;
import com.mironia.manager.ZalleRen_HttpCallback;
import com.mironia.manager.ZalleRen_SDK;
import com.mironia.manager.ZalleRen_User;
import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Log;
import com.mironia.utils.HY_ProgressUtil;
import com.mironia.utils.HY_ToastUtils;
import com.mironia.utils.HY_Utils;

/**
 * 初始化工具
 */
public class ZalleRen_Login_Init {

	private Context mContext;

	private String gameId;

	private String channelCode;

	private String planId;

	private String channelId;

	private String imeiFile;

	private String imeiStorage;

	private ProgressDialog prd;

	/**
	 * Stays 0 when the "mode" config is empty or cannot be parsed.
	 */
	private int mode = 0;

	public ZalleRen_Login_Init(Context mContext) {
		super();
		this.mContext = mContext;
	}

	public void Init_Web() {
		HY_Log.d("----------> hy初始化 <----------");
		// 手机信息相关
		getPhoneInfo();

		// 热云相关
		HY_ReYunTrack.init(mContext);
		// This checks HY_Constants.CHANNEL_CODE before initData assigns this run's channelCode, so
		// it sees the value from an earlier run or the default.
		if (!"100".equals(HY_Constants.CHANNEL_CODE)) {
			prd = HY_ProgressUtil.showByString(mContext, "正在初始化...",
					new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
						}
					});
		}

		try {
			// An empty result and an exception are treated the same way: both fall back to "1000".
			String gameid = HY_Utils.getZalleRenId(mContext);
			if (!TextUtils.isEmpty(gameid)) {
				gameId = gameid;
				HY_Log.d("游戏号获取成功---->gameId:" + gameId);
			} else {
				gameId = "1000";
				HY_Log.d("游戏号获取失败---->gameId:" + gameId);
			}

		} catch (Exception e) {
			gameId = "1000";
			HY_Log.e("游戏号获取异常---->gameId:" + gameId);
		}

		try {
			String channel_code = HY_Utils.getHYChannelCode(mContext);
			if (!TextUtils.isEmpty(channel_code)) {
				channelCode = channel_code;
				HY_Log.d("渠道Code获取成功---->channelCode:" + channelCode);
			} else {
				channelCode = "100";
				HY_Log.d("渠道Code获取失败---->channelCode:" + channelCode);
			}
		} catch (Exception e) {
			channelCode = "100";
			HY_Log.e("渠道Code获取异常---->channelCode:" + channelCode);
		}

		// 设置hy的服务器地址

		initMode();

		initData();

		// Read only after initMode has called HY_Constants.initURL, so the URL reflects the chosen
		// host.
		String url = HY_Constants.URL_INIT;

		ZalleRen_InitHttp initHttp = new ZalleRen_InitHttp();
		initHttp.startWork(mContext, url, new ZalleRen_HttpCallback() {

			@Override
			public void onSuccess(ZalleRen_User user, String message) {
				HY_Log.d("初始化成功");
				HY_ProgressUtil.dismiss(prd);
				ZalleRen_SDK.initCallback.onSuccess("初始化成功");
			}

			@Override
			public void onFailed(String code, String message) {
				ZalleRen_SDK.initCallback.onFaile(1, "初始化失败");
				HY_ProgressUtil.dismiss(prd);
				HY_ToastUtils.show(mContext, "初始化失败");
			}
		});

	}

	/**
	 * Sets the IMEI in priority order: first imei.txt, then imei_<APPID>.txt, then the stored
	 * "imei" preference. If all three are empty, HY_SimResolve.imei keeps whatever getDeviceInfo
	 * set. In Init_Web, APPID here is still the value from before initData runs.
	 */
	public void getPhoneInfo() {
		HY_SimResolve.getDeviceInfo(mContext);

		try {
			imeiFile = HY_Utils.getFile("imei.txt");
			if (TextUtils.isEmpty(imeiFile)) {
				imeiFile = HY_Utils.getFile("imei_" + HY_Constants.APPID
						+ ".txt");
			}
		} catch (Exception e) {
			e.printStackTrace();
			imeiFile = "";
			HY_Log.e("hy_imei文件读取失败:" + e.toString());
		}

		try {
			imeiStorage = HY_Utils.getData(mContext, "imei", "");
		} catch (Exception e) {
			e.printStackTrace();
			imeiStorage = "";
			HY_Log.e("hy_imei存储获取失败:" + e.toString());
		}

		if (!TextUtils.isEmpty(imeiFile)) {

			HY_SimResolve.imei = imeiFile;
			HY_Log.d("hy_imei文件读取不为空:" + imeiFile);
		} else if (!TextUtils.isEmpty(imeiStorage)) {

			HY_SimResolve.imei = imeiStorage;
			HY_Log.d("hy_imei存储读取不为空:" + imeiStorage);
		}

	}

	/**
	 * Publishes the resolved ids into the shared HY_Constants fields that the rest of the SDK
	 * reads.
	 */
	private void initData() {

		HY_Log.d("-----------------开始初始化渠道信息-------------------");

		// 游戏号、渠道Code、渠道ID、计划ID

		channelId = HY_Utils.getChannelId(mContext);

		planId = HY_Utils.getPlanId(mContext);

		HY_Constants.APPID = gameId;
		HY_Constants.CHANNEL_ID = channelId;
		HY_Log.d("sub_channel:" + HY_Constants.CHANNEL_ID);
		HY_Constants.CHANNEL_CODE = channelCode;
		HY_Constants.PLAN_ID = planId;

	}

	/**
	 * Example: "1" selects the GF hosts, "abc" fails to parse and selects SZ, and an empty value
	 * keeps the current mode. Modes 1 and 4 use the GF hosts; every other value, including
	 * default, uses SZ.
	 */
	private void initMode() {
		String modeString = HY_Utils.getHYConfigDecide(mContext, "mode");
		if (!TextUtils.isEmpty(modeString)) {
			try {
				mode = Integer.valueOf(modeString);
			} catch (Exception e) {
				mode = 0;
			}
		}
		switch (mode) {
		case 0:
			HY_Constants.URL_HOST = HY_Constants.URL_HOST_SZ;
			HY_Constants.URL_HOST_U9API = HY_Constants.URL_HOST_U9API_SZ;
			break;
		case 1:
			HY_Constants.URL_HOST = HY_Constants.URL_HOST_GF;
			HY_Constants.URL_HOST_U9API = HY_Constants.URL_HOST_U9API_GF;
			break;
		case 2:
			HY_Constants.URL_HOST = HY_Constants.URL_HOST_SZ;
			HY_Constants.URL_HOST_U9API = HY_Constants.URL_HOST_U9API_SZ;
			break;
		case 3:
			HY_Constants.URL_HOST = HY_Constants.URL_HOST_SZ;
			HY_Constants.URL_HOST_U9API = HY_Constants.URL_HOST_U9API_SZ;
			break;
		case 4:
			HY_Constants.URL_HOST = HY_Constants.URL_HOST_GF;
			HY_Constants.URL_HOST_U9API = HY_Constants.URL_HOST_U9API_GF;
			break;

		default:
			HY_Constants.URL_HOST = HY_Constants.URL_HOST_SZ;
			HY_Constants.URL_HOST_U9API = HY_Constants.URL_HOST_U9API_SZ;
			break;
		}
		HY_Constants.initURL();
	}
}
