package com.hy.gametools.manager;

import android.content.Context;

import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Utils;

/**
 * Loads the game's HY settings into HY_Constants before anything else runs; until the SDK init
 * picks hosts by mode, the SZ hosts serve.
 */
public class HY_GameInit {
	public static void initZalleRenInfo(Context context) {
		HY_Constants.APPID = HY_Utils.getZalleRenId(context);
		HY_Constants.CHANNEL_CODE = HY_Utils.getHYChannelCode(context);
		HY_Constants.CHANNEL_ID = HY_Utils.getChannelId(context);
		HY_Constants.PLAN_ID = HY_Utils.getPlanId(context);
		HY_Constants.URL_HOST_SZ = HY_Utils.getHYConfigDecide(context, "hostSZ");
		HY_Constants.URL_HOST_GF = HY_Utils.getHYConfigDecide(context, "hostGF");
		HY_Constants.URL_HOST_U9API_SZ = HY_Utils.getHYConfigDecide(context, "hostU9ApiSZ");
		HY_Constants.URL_HOST_U9API_GF = HY_Utils.getHYConfigDecide(context, "hostU9ApiGF");
		HY_Constants.URL_HOST = HY_Constants.URL_HOST_SZ;
		HY_Constants.URL_HOST_U9API = HY_Constants.URL_HOST_U9API_SZ;
		HY_Constants.initURL();
	}
}
