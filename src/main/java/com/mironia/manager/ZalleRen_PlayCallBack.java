/*
 * Payment outcomes: success, failure with a code and message, or cancel.
 */
package com.mironia.manager;

public interface ZalleRen_PlayCallBack {
	void onPaySuccess();

	void onPayFaile(int code, String msg);

	void onPayCancel();
}
