// Plain stand-in of the TeaAgent analytics library: it only logs the events it is given.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {
	public static void onResume(Context context) {
		Log.d("TeaAgent", "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.d("TeaAgent", "onPause " + context);
	}
}
