/*
 * Payment outcome callback; a failed order save on the server reaches onFail with the server's
 * message.
 */
package com.belrevex.open.fastaccess.channel;

public interface PayCallback {
	void onSuccess(String msg);

	void onFail(String msg);
}
