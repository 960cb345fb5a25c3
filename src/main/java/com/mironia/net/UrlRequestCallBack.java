/*
 * Request events from doPost; end and exception arrive on the main thread.
 */
package com.mironia.net;

public interface UrlRequestCallBack {
	void urlRequestStart(CallBackResult result);

	void urlRequestEnd(CallBackResult result);

	void urlRequestException(CallBackResult result);
}
