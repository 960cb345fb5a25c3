// Plain stand-in of the TouTiao tracking library: it only logs the events it is given.
package com.hy.game.toutiao;

import android.util.Log;

public class HY_TouTiaoTrack {
	public static void setTouTiaoLogin(String userId) {
		Log.d("TouTiaoTrack", "login " + userId);
	}
}
