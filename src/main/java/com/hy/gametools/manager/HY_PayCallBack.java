/*
 * The single payment result, a code with a message, for HY_GameProxy.startPay.
 */
package com.hy.gametools.manager;

public interface HY_PayCallBack {
	void onPayCallback(int code, String msg);
}
