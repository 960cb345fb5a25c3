/*
 * HY_GameProxy.exit calls onChannelExit after the channel quit screen succeeds.
 */
package com.hy.gametools.manager;

public interface HY_ExitCallback {
	void onChannelExit();

	void onGameExit();
}
