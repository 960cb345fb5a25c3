package com.belrevex.open.fastaccess.channel.application;

import android.app.Application;

import com.belrevex.open.fastaccess.channel.util.LogUtil;

/**
 * A channel's hook on the game's Application, run once by ChannelInterfaceProxy.getInstance.
 */
public abstract class AbstractApplicationImpl {
	/** True when the Application is the channel's own, which runs the hook itself. */
	public abstract boolean isInheritedChannelApplication(Application application);

	public void onApplicationCreate(Application application) {
		LogUtil.i("onApplicationCreate:" + application.getClass().getName());
	}
}
