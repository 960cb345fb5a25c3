/*
 * Result callback: success with a message, failure with a code, or cancel.
 */
package com.mironia.manager;

public interface ZalleRen_Callback {
	void onSuccess(String msg);

	void onFaile(int code, String msg);

	void onCannel();
}
