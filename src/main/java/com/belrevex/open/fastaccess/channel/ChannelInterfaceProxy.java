/*
 * Gives the game one shared object whose calls reach the channel implementation named in the
 * package info. getInstance builds it once: it loads the package info, runs the application hook
 * unless the running Application already is the channel's, and constructs the implementation by
 * reflection. Most methods forward unchanged; init writes the three callbacks onto the
 * implementation and then calls the abstract checkNetworkAndInit.
 */
package com.belrevex.open.fastaccess.channel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.belrevex.open.fastaccess.channel.application.AbstractApplicationImpl;
import com.belrevex.open.fastaccess.channel.application.OldProcessApplicationImpl;
import com.belrevex.open.fastaccess.channel.bi.SendBICallback;

import java.util.Map;

/**
 * What the game calls: each call goes to the channel implementation named in the package info.
 */
public abstract class ChannelInterfaceProxy {
	/**
	 * Read and written only inside the synchronized getInstance.
	 */
	private static ChannelInterfaceProxy instance;
	protected final AbstractChannelInterfaceImpl actualImpl;

	ChannelInterfaceProxy(AbstractChannelInterfaceImpl actualImpl) {
		this.actualImpl = actualImpl;
	}

	/**
	 * The first call runs the channel's application hook, unless the running Application is the
	 * channel's own, and creates the channel implementation.
	 */
	public static synchronized ChannelInterfaceProxy getInstance(Context context) {
		// When reflection fails nothing is stored, so the next call tries again and reruns the
		// hook.
		if (instance == null) {
			BuildPackageInfo buildPackageInfo = OldProcessApplicationImpl.getBuildPackageInfo(context);
			try {
				Application application = (Application) context.getApplicationContext();
				AbstractApplicationImpl hook = (AbstractApplicationImpl) Class
						.forName(buildPackageInfo.applicationClass).newInstance();
				// The hook runs only in the call that creates the instance, and only when the
				// Application is not the channel's own.
				if (!hook.isInheritedChannelApplication(application)) {
					hook.onApplicationCreate(application);
				}
				// The implementation class needs a public constructor taking one BuildPackageInfo;
				// otherwise the ReflectiveOperationException ends in the IllegalStateException
				// below.
				AbstractChannelInterfaceImpl impl = (AbstractChannelInterfaceImpl) Class
						.forName(buildPackageInfo.implClass).getConstructor(BuildPackageInfo.class)
						.newInstance(buildPackageInfo);
				instance = new ChannelInterfaceProxySingle(impl);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("channel settings name no usable class", e);
			}
		}
		return instance;
	}

	public void init(Context context, InitCallback initCallback, LoginCallback loginCallback,
			PayCallback payCallback) {
		// Setting the fields directly skips the applicationInit overloads, so no override of them
		// runs here.
		actualImpl.initCallback = initCallback;
		actualImpl.loginCallback = loginCallback;
		actualImpl.payCallback = payCallback;
		checkNetworkAndInit(context);
	}

	protected abstract void checkNetworkAndInit(Context context);

	public void setLoginCallback(com.belrevex.open.fastaccess.channel.callback.LoginCallback loginCallback) {
		actualImpl.loginCallback2 = loginCallback;
	}

	public abstract void sendBIData(Context context, String bi, String json, SendBICallback callback);

	public void login(Context context, Object extendParams) {
		actualImpl.login(context, extendParams);
	}

	public void logout(Context context, Object paramsObject) {
		actualImpl.logout(context, paramsObject);
	}

	/**
	 * The base implementation's pay replaces the callback stored by init with the one given here.
	 */
	public void pay(Context context, PayParams payParams, PayCallback payCallback) {
		actualImpl.pay(context, payParams, payCallback);
	}

	public void setUserExtData(Context context, Map<String, String> userExtData) {
		actualImpl.setUserExtData0(context, userExtData);
	}

	public void exit(Context context, Object paramsObject, ExitCallback exitCallback) {
		actualImpl.exit(context, paramsObject, exitCallback);
	}

	public void onCreate(Context context) {
		actualImpl.onCreate(context);
	}

	public void onResume(Context context) {
		actualImpl.onResume(context);
	}

	public void onPause(Context context) {
		actualImpl.onPause(context);
	}

	public void onStop(Context context) {
		actualImpl.onStop(context);
	}

	public void onRestart(Context context) {
		actualImpl.onRestart(context);
	}

	public void onDestroy(Context context) {
		actualImpl.onDestroy(context);
	}

	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		actualImpl.onActivityResult(context, requestCode, resultCode, data);
	}
}
