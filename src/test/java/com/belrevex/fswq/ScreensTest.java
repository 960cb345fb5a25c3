/*
 * Walks a user through the SDK's account screens against the server that SdkTestBase resets before
 * each test: registration, password change, SMS login, phone binding and real-name checks. A press
 * is judged by the toast it raises, a screen by its labels, and login by the game's status line
 * starting with "登录成功:".
 */
package com.belrevex.fswq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevex.fswq.example.GameActivity;
import com.mironia.activity.login.ZalleRen_Login_Activity;
import com.mironia.utils.HY_Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends SdkTestBase {
	private GameActivity game;

	/**
	 * A null password skips registration, so the name handed to HY_Utils.storageData has no server
	 * account behind it, as in the SMS-login test.
	 */
	private Activity account(String name, String password) throws Exception {
		if (password != null) {
			stub("/sdk/register", "account=" + name + "&password=" + password);
		}
		HY_Utils.storageData(RuntimeEnvironment.getApplication(), "Account", name);
		game = startGame();
		click(game, "登录");
		return screen(game);
	}

	private static Activity screen(Activity from) throws Exception {
		// The start can follow a server reply, hence the wait; peek leaves the intent queued for
		// next(), which builds every screen as ZalleRen_Login_Activity.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, ZalleRen_Login_Activity.class);
	}

	private static Activity open(Activity from, String link) throws Exception {
		click(from, link);
		return screen(from);
	}

	private static void press(Activity a, String button, String toast) throws Exception {
		// Clearing first keeps a toast from an earlier press from meeting the wait.
		ShadowToast.reset();
		click(a, button);
		settle();
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String sms(Activity a, String hint, String mobile) throws Exception {
		type(a, hint, mobile);
		press(a, "获取验证码", "验证码已发送");
		return stub("/stub/sms_code", "mobile=" + mobile).getString("code");
	}

	private void loggedIn() throws Exception {
		waitFor(() -> status(game).startsWith("登录成功:"));
	}

	private Activity center() throws Exception {
		// Robolectric does not move game through its lifecycle while other screens are built, so
		// onResume is called by hand; each call opens a new user center whose labels are read
		// afresh.
		new Instrumentation().callActivityOnResume(game);
		return open(game, "用户");
	}

	@Test
	public void registerShowsAccountThenEntersGame() throws Exception {
		// Registering "taken" in account() is what makes the second press get "账号已存在"; the
		// password "q" stays typed when the name becomes "alice".
		Activity reg = open(account("taken", "p"), "注册账号");
		press(reg, "立即注册", "请输入账号");
		type(reg, "请输入账号", "taken");
		type(reg, "请输入密码", "q");
		press(reg, "立即注册", "账号已存在");
		type(reg, "请输入账号", "alice");
		click(reg, "立即注册");
		Activity show = screen(reg);
		find(show, "您的账号：alice", TextView.class);
		// The account screen comes before login completes; only "进入游戏" finishes it.
		assertFalse(status(game).startsWith("登录成功"));
		click(show, "进入游戏");
		loggedIn();
	}

	@Test
	public void passwordChecksOldAndNewOneLogsIn() throws Exception {
		Activity pw = open(account("bob", "old"), "修改密码");
		type(pw, "请输入新密码", "new");
		press(pw, "确认修改", "请输入旧密码");
		type(pw, "请输入旧密码", "bad");
		press(pw, "确认修改", "密码错误");
		type(pw, "请输入旧密码", "old");
		press(pw, "确认修改", "密码修改成功");
		assertEquals(0, stub("/sdk/login", "account=bob&password=new").getIntValue("status"));
	}

	@Test
	public void phoneLoginWithSmsCode() throws Exception {
		Activity ph = open(account("carol", null), "手机登录");
		press(ph, "获取验证码", "请输入手机号");
		String code = sms(ph, "请输入手机号", "13800000001");
		press(ph, "登录", "请输入验证码");
		// Server codes have six digits, so this seven-digit one never matches; a wrong code leaves
		// the stored one in place, so the real code still works next.
		type(ph, "请输入验证码", "1234567");
		press(ph, "登录", "验证码错误");
		type(ph, "请输入验证码", code);
		click(ph, "登录");
		loggedIn();
	}

	@Test
	public void userCenterBindsAndChangesPhone() throws Exception {
		Activity a = account("dave", "p");
		type(a, "请输入密码", "p");
		click(a, "登录");
		loggedIn();
		Activity info = center();
		for (String t : new String[] {"游戏ID：1082", "账号：dave", "手机：未绑定"}) {
			find(info, t, TextView.class);
		}
		click(info, "修改密码");
		// Taking this intent off the queue keeps the following open() from building the password
		// screen instead of the bind screen.
		assertEquals(2, shadowOf(info).getNextStartedActivity().getIntExtra("type", -1));
		Activity bind = open(info, "绑定手机");
		press(bind, "确认绑定", "请输入手机号");
		String code = sms(bind, "请输入手机号", "13900000001");
		type(bind, "请输入验证码", "1234567");
		press(bind, "确认绑定", "验证码错误");
		type(bind, "请输入验证码", code);
		press(bind, "确认绑定", "绑定成功");
		Activity change = open(center(), "更换手机");
		find(change, "当前手机号：13900000001", TextView.class);
		// Arguments run first: sms() fills the new number and requests its code before type()
		// enters that code.
		type(change, "请输入验证码", sms(change, "请输入新手机号", "13900000002"));
		press(change, "确认更换", "更换成功");
		find(center(), "手机：13900000002", TextView.class);
	}

	@Test
	public void realNameCompletesLoginAndFromUserCenter() throws Exception {
		stub("/stub/config", "open_real_name_auth=1");
		// With this flag on, the server reports each user without finished verification as needing
		// it, so the SMS login leads to the verification screen.
		game = startGame();
		click(game, "登录");
		Activity ph = screen(game);
		type(ph, "请输入验证码", sms(ph, "请输入手机号", "13700000001"));
		click(ph, "登录");
		Activity auth = screen(ph);
		press(auth, "提交认证", "请输入真实姓名");
		type(auth, "请输入真实姓名", "张三");
		type(auth, "请输入身份证号", "123");
		press(auth, "提交认证", "实名信息不正确");
		assertFalse(status(game).startsWith("登录成功"));
		type(auth, "请输入身份证号", "110101199001011234");
		press(auth, "提交认证", "认证成功");
		loggedIn();
		auth = open(center(), "实名认证");
		type(auth, "请输入真实姓名", "张三");
		type(auth, "请输入身份证号", "110101199001011234");
		press(auth, "提交认证", "认证成功");
	}

	@Test
	public void onlyMobileRegistrationShowsPhoneScreen() throws Exception {
		stub("/stub/config", "open_only_mobile_reg=1");
		// startGame() lets the SDK's init read the flag; the screen is then built directly with
		// "type" 0 and 1.
		startGame();
		for (int t = 0; t < 2; t++) {
			find(Robolectric.buildActivity(ZalleRen_Login_Activity.class, new Intent(RuntimeEnvironment.getApplication(),
					ZalleRen_Login_Activity.class).putExtra("type", t)).setup().get(), "请输入手机号", EditText.class);
		}
	}
}
