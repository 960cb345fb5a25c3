/*
 * Robolectric tests of pay, role data and exit through the channel proxy and the example game's
 * buttons. A user "payer5" is registered through stub and logged in on the login screen.
 * PayStandIn.setPaid decides whether a pay goes through, and in one test the PaySpy shadow
 * replaces PayStandIn.pay to capture the params the channel built. Role tests read the
 * ZalleRen_RoleInfo statics and the codes reported to the log endpoint.
 */
package com.belrevex.fswq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevex.fswq.example.GameActivity;
import com.belrevex.open.fastaccess.channel.ChannelInterfaceProxy;
import com.belrevex.open.fastaccess.channel.PayParams;
import com.mironia.activity.login.ZalleRen_Login_Activity;
import com.mironia.manager.ZalleRen_PayParams;
import com.mironia.manager.ZalleRen_PlayCallBack;
import com.mironia.manager.ZalleRen_RoleInfo;
import com.mironia.pay.PayStandIn;
import com.mironia.utils.HY_Constants;
import com.mironia.utils.HY_Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class PayRoleExitTest extends SdkTestBase {

	@Implements(PayStandIn.class)
	public static class PaySpy {
		/**
		 * Static, so a value can outlive a test; the test that uses it resets it to null first.
		 */
		static ZalleRen_PayParams last;

		@Implementation
		protected static void pay(Activity a, ZalleRen_PayParams p, ZalleRen_PlayCallBack cb) {
			last = p;
		}
	}

	private static GameActivity login(GameActivity game) throws Exception {
		submitLogin(game);
		waitFor(() -> status(game).startsWith("登录成功"));
		return game;
	}

	private static void submitLogin(GameActivity game) throws Exception {
		// Registers payer5 and stores it as the remembered account, so only the password is typed.
		stub("/sdk/register", "account=payer5&password=pw123456");
		HY_Utils.storageData(RuntimeEnvironment.getApplication(), "Account", "payer5");
		click(game, "登录");
		Activity screen = next(game, ZalleRen_Login_Activity.class);
		type(screen, "请输入密码", "pw123456");
		click(screen, "登录");
	}

	private static void pay(GameActivity game, int amount, String item) {
		PayParams params = new PayParams();
		params.setAmount(amount);
		params.setItemName(item);
		// Goes through the channel proxy as the game would, with no callback; the checks show up
		// as toasts.
		ChannelInterfaceProxy.getInstance(game).pay(game, params, null);
	}

	private static Map<String, String> role(String action, String balance) {
		Map<String, String> role = new HashMap<>();
		String[] keys = {"ROLE_ID", "ROLE_NAME", "ROLE_LEVEL", "ZONE_ID", "ZONE_NAME", "VIP", "PARTY_NAME"};
		for (String key : keys) {
			// Each value is its key in lower case, so ROLE_NAME gives "role_name".
			role.put(key, key.toLowerCase());
		}
		role.put("ACTION", action);
		// BALANCE is text, so an unparsable value can be tried.
		role.put("BALANCE", balance);
		return role;
	}

	@Test
	public void payButtonFailsWhileUnpaidAndSucceedsOncePaid() throws Exception {
		GameActivity game = startGame();
		click(game, "支付");
		// Before login, the pay button fails with "用户不存在".
		waitFor(() -> status(game).equals("支付失败:用户不存在"));
		login(game);
		click(game, "支付");
		// Logged in but not yet paid, the order fails with "支付失败支付失败" after the "支付失败:" prefix.
		waitFor(() -> status(game).equals("支付失败:支付失败支付失败"));
		// setPaid(true) makes the next pay succeed.
		PayStandIn.setPaid(true);
		click(game, "支付");
		waitFor(() -> status(game).equals("支付成功"));
	}

	@Test
	public void payGetsItsResultWhenOrderRequestFailsOrLoginDialogWasCancelled() throws Exception {
		GameActivity game = startGame();
		submitLogin(game);
		// Waits for the "登录验证信息" dialog and cancels it; the login still completes.
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& "登录验证信息".contentEquals(shadowOf(ShadowDialog.getLatestDialog()).getTitle()));
		ShadowDialog.getLatestDialog().cancel();
		waitFor(() -> status(game).startsWith("登录成功"));
		click(game, "支付");
		waitFor(() -> status(game).equals("支付失败:支付失败支付失败"));
		// With the pay endpoint at local port 1 the order post fails, and the game gets the
		// network error text.
		HY_Constants.URL_PAY = "http://127.0.0.1:1/pay";
		click(game, "支付");
		waitFor(() -> status(game).equals("支付失败:支付失败网络异常,请稍后再试:"));
	}

	@Test
	@Config(shadows = PaySpy.class)
	public void payChecksAmountAndProductAndBuildsBody() throws Exception {
		PaySpy.last = null;
		GameActivity game = login(startGame());
		// 99 is refused at once with "支付金额要大于1元", so no wait is needed.
		pay(game, 99, "60钻石");
		settle();
		assertEquals("支付金额要大于1元", ShadowToast.getTextOfLatestToast());
		// 700 with "60钻石" gets "商品不存在".
		pay(game, 700, "60钻石");
		waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
		settle();
		// Neither refused pay reached PayStandIn.pay.
		assertNull(PaySpy.last);
		pay(game, 650, "65钻石");
		waitFor(() -> PaySpy.last != null);
		// 650 with "65钻石" passes through with amount 650 and body "6565钻石".
		assertEquals(650, PaySpy.last.getAmount());
		assertEquals("6565钻石", PaySpy.last.getBody());
	}

	@Test
	public void roleDataBecomesRoleInfoAndPostsStageLogs() throws Exception {
		GameActivity game = login(startGame());
		// ACTION "3" maps to typeId 1, the unparsable BALANCE "abc" becomes 0, and the asserts run
		// right after the call, so the mapping is synchronous.
		ChannelInterfaceProxy.getInstance(game).setUserExtData(game, role("3", "abc"));
		assertEquals(1, ZalleRen_RoleInfo.typeId);
		assertEquals(0, ZalleRen_RoleInfo.balance);
		assertEquals("role_name", ZalleRen_RoleInfo.roleName);
		// Reported codes arrive asynchronously, so the test waits for "52" and checks "51" is not
		// there yet.
		waitFor(() -> logs().contains("52") && !logs().contains("51"));
		ChannelInterfaceProxy.getInstance(game).setUserExtData(game, role("1", "30"));
		// ACTION "1" maps to typeId 0, BALANCE "30" to 30, and "51" is reported after.
		assertEquals(0, ZalleRen_RoleInfo.typeId);
		assertEquals(30, ZalleRen_RoleInfo.balance);
		waitFor(() -> logs().contains("51"));
	}

	/**
	 * Failures become an IllegalStateException so this can be used in waitFor conditions.
	 */
	private static java.util.List<Object> logs() {
		try {
			return stub("/stub/logs", "").getJSONArray("codes");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void exitIsTheGamesOwnWithoutUserElseTheQuitScreen() throws Exception {
		GameActivity game = startGame();
		// With no user, exit goes straight to the game's own exit handling.
		click(game, "退出");
		assertEquals("游戏自己的退出", status(game));
		login(game);
		click(game, "退出");
		// Logged in, exit opens the quit screen instead, with "进入论坛" and an image that loads
		// asynchronously.
		Activity quit = next(game, ZalleRen_Login_Activity.class);
		find(quit, "进入论坛", TextView.class);
		ImageView image = (ImageView) find(quit, "", ImageView.class);
		waitFor(() -> image.getDrawable() != null);
		// Confirming closes the screen and reports "退出成功" to the game at once.
		click(quit, "确认退出");
		assertTrue(quit.isFinishing());
		assertEquals("退出成功", status(game));
	}
}
