/*
 * Called when the player confirms quitting on the quit screen.
 */
package com.mironia.manager;

public interface ZalleRen_ExitCallback {
	void onExit();
}
