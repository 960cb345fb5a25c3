/*
 * HTTP reply: the user and raw data, or a failure code and message.
 */
package com.mironia.manager;

public interface ZalleRen_HttpCallback {
	void onSuccess(ZalleRen_User user, String data);

	void onFailed(String code, String msg);
}
