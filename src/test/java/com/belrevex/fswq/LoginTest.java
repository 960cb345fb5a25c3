/*
 * Robolectric tests of the account login flow: typing the password on the login screen,
 * auto-login, logout, a switched user and the floating "用户" view. After key steps the tests check
 * the stage codes the SDK reports. Each test starts from a user "alice" with password "pw1",
 * registered through stub, and that account stored on the device. stub also returns the reported
 * codes.
 */
package com.belrevex.fswq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrevex.fswq.example.GameActivity;
import com.mironia.activity.login.ZalleRen_Login_Activity;
import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Utils;
import com.zalleren.HyAndroid_MethodManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LoginTest extends SdkTestBase {
	private String ok;

	@Before
	public void account() throws Exception {
		// ok is the status the game shows on success: "登录成功:chy" plus the uid the register reply
		// holds under data.uid, so uid 7 gives "登录成功:chy7".
		ok = "登录成功:chy" + stub("/sdk/register", "account=alice&password=pw1").getJSONObject("data").getString("uid");
		// Storing the account lets the tests type only the password on the login screen.
		HY_Utils.storageData(RuntimeEnvironment.getApplication(), "Account", "alice");
	}

	private static String logs() throws Exception {
		// The posts are asynchronous and codes arrive in any order, so they are sorted as strings:
		// "21" falls between "2" and "3", giving "1,2,21" rather than numeric order.
		List<String> codes = stub("/stub/logs", "").getJSONArray("codes").toJavaList(String.class);
		codes.sort(null);
		return String.join(",", codes);
	}

	private static boolean logs(String sorted) {
		try {
			// The checked exception is wrapped in an AssertionError so this can sit inside waitFor
			// conditions.
			return logs().equals(sorted);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static Activity screen(GameActivity game, String button) {
		click(game, button);
		return next(game, ZalleRen_Login_Activity.class);
	}

	private void login(GameActivity game) throws Exception {
		Activity s = screen(game, "登录");
		type(s, "请输入密码", "pw1");
		click(s, "登录");
		// Waits rather than asserting, because the login reply comes back from a request thread.
		waitFor(() -> ok.equals(status(game)));
	}

	private static void logout(GameActivity game) throws Exception {
		screen(game, "注销");
		waitFor(() -> "已注销".equals(status(game)));
	}

	private static boolean ball(Activity game) {
		// Only the decor view's direct children are checked, for a TextView reading "用户".
		ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
		for (int i = 0; i < decor.getChildCount(); i++) {
			if (decor.getChildAt(i) instanceof TextView && "用户".contentEquals(((TextView) decor.getChildAt(i)).getText())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void failingInitShowsToast() throws Exception {
		// The SZ host points at a local port that refuses the request before start, so init fails
		// and the game toasts "初始化失败".
		HY_Constants.URL_HOST_SZ = "http://127.0.0.1:1";
		startGame();
		waitFor(() -> "初始化失败".equals(toast()));
	}

	@Test
	public void accountScreenLogsInAndReportsStages() throws Exception {
		GameActivity game = startGame();
		assertEquals("初始化成功", status(game));
		// Init reports three stage codes before any login.
		waitFor(() -> logs("1,2,21"));
		Activity s = screen(game, "登录");
		find(s, "账号登录", TextView.class);
		s.onBackPressed();
		waitFor(() -> status(game).startsWith("登录失败"));

		s = screen(game, "登录");
		// An empty password is refused at once with a toast, so settling is enough and no wait is
		// needed.
		click(s, "登录");
		settle();
		assertEquals("请输入密码", toast());
		type(s, "请输入密码", "bad");
		click(s, "登录");
		// A wrong password only toasts "密码错误"; the screen stays open for another try.
		waitFor(() -> "密码错误".equals(toast()));
		assertFalse(s.isFinishing());
		type(s, "请输入密码", "pw1");
		click(s, "登录");
		waitFor(() -> ok.equals(status(game)));
		assertTrue(s.isFinishing());
		// After the failed attempts and the successful login, the sorted codes are the three init
		// codes plus 3, 3, 4 and 41.
		waitFor(() -> logs("1,2,21,3,3,4,41"));
	}

	@Test
	public void autoLoginThenLogoutRefusesPay() throws Exception {
		GameActivity game = startGame();
		login(game);
		((TextView) find(game, "", TextView.class)).setText("");
		// Reopening login with a session shows "自动登录" and logs in without a password.
		find(screen(game, "登录"), "自动登录", TextView.class);
		waitFor(() -> ok.equals(status(game)));
		waitFor(() -> logs("1,2,21,3,3,4,4"));
		logout(game);
		click(game, "支付");
		// After logout, pay is refused with a toast asking the user to log in again.
		waitFor(() -> "用户没有登录，请重新登录后再支付".equals(toast()));
	}

	@Test
	public void switchedUserLogsInWithoutScreen() throws Exception {
		GameActivity game = startGame();
		login(game);
		// onGotTokenInfo with 1 logs the user out, as the "已注销" status shows.
		HyAndroid_MethodManager.getInstance().onGotTokenInfo(game, 1);
		waitFor(() -> "已注销".equals(status(game)));
		click(game, "登录");
		waitFor(() -> ok.equals(status(game)));
		// No activity was started, so the second login went through without the login screen.
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void floatBallFollowsGameLifecycle() throws Exception {
		ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class,
				new Intent("com.belrevex.fswq.belrevex.MAIN")).setup();
		GameActivity game = c.get();
		settle();
		// Before login, resuming shows no ball.
		c.pause().resume();
		assertFalse(ball(game));
		login(game);
		// While logged in, pause takes the ball away and resume brings it back.
		c.pause();
		assertFalse(ball(game));
		c.resume();
		assertTrue(ball(game));
		// Logout removes it, and later resumes do not restore it until the next login.
		logout(game);
		assertFalse(ball(game));
		c.pause().resume();
		assertFalse(ball(game));
		login(game);
		c.pause().resume();
		assertTrue(ball(game));
		// Destroying the game removes it as well.
		c.destroy();
		assertFalse(ball(game));
	}
}
