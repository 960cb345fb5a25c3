/*
 * Plain Application entry class that runs AccessChannelApplication's shared SDK init when created.
 */
package com.belrevex.open.fastaccess.channel.impl.huiyao;

import android.app.Application;

public class HUYAOApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AccessChannelApplication.init(this);
	}
}
