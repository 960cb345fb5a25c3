/*
 * Receives the init result for the callback passed to ChannelInterfaceProxy.init.
 */
package com.belrevex.open.fastaccess.channel;

public interface InitCallback {
	void onInitSuccess(String msg);
}
