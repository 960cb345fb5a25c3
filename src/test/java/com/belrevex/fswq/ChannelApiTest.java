/*
 * Robolectric tests of the channel proxy and HY channel as the game sees them. They check which
 * proxy getInstance hands out and whether it runs the channel hook, how init waits on runtime
 * permissions, and how a backed-out login reaches the game. They also check which orientation the
 * splash and SDK screens take. Helpers such as startGame, status, click, next, find and settle
 * come from SdkTestBase, and assertions compare status(game) with the messages the game shows.
 */
package com.belrevex.fswq;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.belrevex.fswq.example.GameActivity;
import com.belrevex.open.fastaccess.channel.ChannelInfo;
import com.belrevex.open.fastaccess.channel.ChannelInterfaceProxy;
import com.belrevex.open.fastaccess.channel.application.OldProcessApplicationImpl;
import com.belrevex.open.fastaccess.channel.impl.huiyao.HUIYAOChannelInterfaceImpl;
import com.belrevex.open.fastaccess.channel.impl.huiyao.HUIYAOSplashActivity;
import com.mironia.activity.login.ZalleRen_Login_Activity;
import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class ChannelApiTest extends SdkTestBase {
	/**
	 * The extra in which the permission request intent carries the asked names; the reply built
	 * below uses the same key.
	 */
	private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

	private Activity activity;

	/**
	 * APPID is cleared first, so the tests can tell whether getInstance's hook filled it; the
	 * activity is only created, not set up.
	 */
	private ChannelInterfaceProxy proxyWithAppIdCleared() {
		HY_Constants.APPID = null;
		activity = Robolectric.buildActivity(Activity.class).get();
		return ChannelInterfaceProxy.getInstance(activity);
	}

	@Test
	public void getInstanceGivesSingleEditionThatSkipsHookForChannelApplicationAndSendsNoBI() throws Exception {
		ChannelInterfaceProxy proxy = proxyWithAppIdCleared();
		// The activity and the application get the same instance, so the proxy is shared.
		assertSame(proxy, ChannelInterfaceProxy.getInstance(RuntimeEnvironment.getApplication()));
		assertEquals("ChannelInterfaceProxySingle", proxy.getClass().getSimpleName());
		// actualImpl is private, so reflection reads which channel implementation the proxy
		// delegates to.
		Field impl = ChannelInterfaceProxy.class.getDeclaredField("actualImpl");
		impl.setAccessible(true);
		assertTrue(impl.get(proxy) instanceof HUIYAOChannelInterfaceImpl);
		// Under this test's application the hook is skipped, so APPID stays cleared.
		assertNull(HY_Constants.APPID);
		// On this edition sendBIData only toasts "单机版本不能报送BI", and the null callback is accepted.
		proxy.sendBIData(activity, "bi", "{}", null);
		assertEquals("单机版本不能报送BI", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(application = Application.class)
	public void getInstanceRunsChannelHookForGameApplication() {
		proxyWithAppIdCleared();
		assertEquals("1082", HY_Constants.APPID);
	}

	@Test
	public void initAsksMissingPermissionsAndCallsBackOnlyAfterAnswer() throws Exception {
		// Both permissions start denied, so init has to ask for them.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
		GameActivity game = startGame();
		Intent ask = shadowOf(game).getNextStartedActivity();
		String[] asked = ask.getStringArrayExtra(NAMES);
		// Both missing permissions are asked for together in one request, in this order.
		assertArrayEquals(new String[] { READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE }, asked);
		// Init must not report success before the answer comes back.
		assertNotEquals("初始化成功", status(game));
		// Granted before the answer is delivered, so any later permission check agrees with the
		// reply.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
		// new int[asked.length] is {0, 0}, and 0 is PackageManager.PERMISSION_GRANTED, so the
		// reply says both were granted.
		shadowOf(game).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(NAMES, asked)
				.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.length]));
		settle();
		assertEquals("初始化成功", status(game));
	}

	@Test
	public void grantedInitCallsBackAtOnceAndLoginFailureReachesGameWithDesc() throws Exception {
		// Without a deny, init succeeds straight away and no permission screen is started.
		GameActivity game = startGame();
		assertEquals("初始化成功", status(game));
		assertNull(shadowOf(game).getNextStartedActivity());
		// With an account stored, the login screen opens on its "账号登录" view.
		HY_Utils.storageData(game, "Account", "player1");
		click(game, "登录");
		ZalleRen_Login_Activity login = next(game, ZalleRen_Login_Activity.class);
		find(login, "账号登录", android.widget.TextView.class);
		// Backing out is what fails the login; the game shows the failure text after "登录失败:".
		login.onBackPressed();
		settle();
		assertEquals("登录失败:登录失败", status(game));
	}

	@Test
	public void splashTakesLandscapeThenStartsGameActionAndFinishes() {
		// With the channel's own extendInfo, the splash requests landscape.
		Activity splash = Robolectric.buildActivity(HUIYAOSplashActivity.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, splash.getRequestedOrientation());
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Nothing starts until the looper has advanced two seconds; the splash then starts the
		// game's MAIN action and finishes itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("com.belrevex.fswq.belrevex.MAIN", shadowOf(splash).getNextStartedActivity().getAction());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withoutOrientationSplashAndSdkScreensTakePortrait() throws Exception {
		// The channel info is changed in place. With "{}" as extendInfo no orientation is given,
		// and both the splash and the login screen fall back to portrait.
		ChannelInfo info = OldProcessApplicationImpl.getBuildPackageInfo(RuntimeEnvironment.getApplication())
				.getChannelInfo();
		String extend = info.extendInfo;
		info.extendInfo = "{}";
		try {
			Activity splash = Robolectric.buildActivity(HUIYAOSplashActivity.class).setup().get();
			assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());
			GameActivity game = startGame();
			click(game, "登录");
			Activity login = next(game, ZalleRen_Login_Activity.class);
			assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, login.getRequestedOrientation());
		} finally {
			// Restored in finally, even when an assertion fails, so later tests read the original
			// extendInfo.
			info.extendInfo = extend;
		}
	}
}
