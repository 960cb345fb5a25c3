/*
 * The two outcomes of ChannelInterfaceProxy.exit, which GameActivity handles by finishing or by
 * only showing a status.
 */
package com.belrevex.open.fastaccess.channel;

public interface ExitCallback {
	void onExitSuccess(String msg);

	void onCustomExit(String msg);
}
