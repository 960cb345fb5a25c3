/*
 * Channel application hook that recognises a HUYAOApplication entry class and, on application
 * create, runs a shared init that hands the Application first to HY_GameInit and then to
 * HY_GameProxy.
 */
package com.belrevex.open.fastaccess.channel.impl.huiyao;

import android.app.Application;

import com.belrevex.open.fastaccess.channel.application.AbstractApplicationImpl;
import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.hy.gametools.manager.HY_GameInit;
import com.hy.gametools.manager.HY_GameProxy;

public class AccessChannelApplication extends AbstractApplicationImpl {

	@Override
	public boolean isInheritedChannelApplication(Application entryClazz) {
		return entryClazz instanceof HUYAOApplication;
	}
	
	@Override
	public void onApplicationCreate(Application application) {
		super.onApplicationCreate(application);	
		LogUtil.e("游戏有application！");	
		init(application);
	}
	
	/**
	 * This is static so HUYAOApplication.onCreate can run the same two-step setup without an
	 * instance of this class.
	 */
	public static void init(Application application) {
		HY_GameInit.initZalleRenInfo(application);
		HY_GameProxy.getInstance().initApplication(application);
	}
}
