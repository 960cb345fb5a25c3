// Plain stand-in of the payment provider behind ZalleRen_SDK.play: nothing is charged, and it answers
// unpaid unless a test's own call has set it paid.
package com.mironia.pay;

import android.app.Activity;

import com.mironia.manager.ZalleRen_PayParams;
import com.mironia.manager.ZalleRen_PlayCallBack;

public class PayStandIn {
	private static boolean paid;

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void pay(Activity activity, ZalleRen_PayParams payParams, ZalleRen_PlayCallBack callBack) {
		if (paid) {
			callBack.onPaySuccess();
		} else {
			callBack.onPayFaile(1, "未支付");
		}
	}
}
