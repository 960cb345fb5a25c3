/*
 * The constructor reads the game id, channel code, channel id and plan id through HY_Utils once,
 * and they stay fixed afterwards, so a later change to their source is not seen by an existing
 * instance. The reserved value is the only mutable field and is null until its setter runs.
 */
package com.hy.gametools.utils;

import android.content.Context;

import com.mironia.utils.HY_Utils;

/**
 * The game's HY settings as the channel layer sees them, with one reserved switch.
 */
public class DataFromAssets {
	private final String gameId;
	private final String channelCode;
	private final String channelId;
	private final String planId;
	private String mReservedParam1;

	public DataFromAssets(Context context) {
		gameId = HY_Utils.getZalleRenId(context);
		channelCode = HY_Utils.getHYChannelCode(context);
		channelId = HY_Utils.getChannelId(context);
		planId = HY_Utils.getPlanId(context);
	}

	public String getmReservedParam1() {
		return mReservedParam1;
	}

	public void setmReservedParam1(String mReservedParam1) {
		this.mReservedParam1 = mReservedParam1;
	}

	@Override
	public String toString() {
		return "DataFromAssets [gameId=" + gameId + ", channelCode=" + channelCode + ", channelId=" + channelId
				+ ", planId=" + planId + ", mReservedParam1=" + mReservedParam1 + "]";
	}
}
