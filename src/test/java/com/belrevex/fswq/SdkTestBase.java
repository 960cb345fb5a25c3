package com.belrevex.fswq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrevex.fswq.example.GameActivity;
import com.belrevex.open.fastaccess.channel.ChannelInterfaceProxy;
import com.mironia.manager.ZalleRen_SDK;
import com.mironia.pay.PayStandIn;
import com.mironia.utils.HY_Constants;
import com.zalleren.HyAndroid_MethodManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import standin.StubServer;

/** Starts the stand-in server and gives each test a fresh SDK; helpers drive screens as a user. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

	/**
	 * Static fields can outlive a test, so the singletons, the logged-in user and both config
	 * flags go back to defaults; the flags' "0" matches what /stub/reset sets on the server.
	 */
	@Before
	public void freshSdk() throws Exception {
		StubServer.start();
		stub("/stub/reset", "");
		setStatic(ChannelInterfaceProxy.class, "instance", null);
		setStatic(HyAndroid_MethodManager.class, "instance", null);
		ZalleRen_SDK.mUser = null;
		HY_Constants.OPEN_ONLY_MOBILE_REG = "0";
		HY_Constants.OPEN_REAL_NAME_AUTH = "0";
		PayStandIn.setPaid(false);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * Only for static fields: the null target given to set() names no instance.
	 */
	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Calls the stand-in server directly, as a test's own setup or check. */
	protected static JSONObject stub(String path, String form) throws Exception {
		// setDoOutput makes HttpURLConnection send a POST with the form as body; an error status,
		// such as the 404 for an unknown path, makes getInputStream throw.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
			return JSON.parseObject(scanner.useDelimiter("\\A").next());
		}
	}

	/** Runs the main looper until the condition holds (replies come from other threads). */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The condition is checked before each round, so one already true returns without running
		// the looper; otherwise 200 rounds of 20 ms allow about 4 seconds.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	/**
	 * A fixed 15 × 20 ms, about 300 ms, for when there is no condition to wait for.
	 */
	protected static void settle() throws InterruptedException {
		for (int i = 0; i < 15; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The example game, created as the splash starts it, with its SDK init answered. */
	protected static GameActivity startGame() throws InterruptedException {
		GameActivity game = Robolectric.buildActivity(GameActivity.class,
				new Intent("com.belrevex.fswq.belrevex.MAIN")).setup().get();
		settle();
		return game;
	}

	/** The activity that the given one started last, created as Android would. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity also removes the intent, so the same start is never built twice;
		// setup() creates and resumes the activity.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static String status(GameActivity game) {
		// An empty text matches any view, so the status is the first TextView in the game's tree.
		return ((TextView) find(game, "", TextView.class)).getText().toString();
	}

	protected static void type(Activity activity, String hint, String text) {
		((EditText) find(activity, hint, EditText.class)).setText(text);
	}

	protected static void click(Activity activity, String text) {
		// performClick is false when the view has no click listener, which fails the test with the
		// label as message.
		assertTrue(text, find(activity, text, TextView.class).performClick());
	}

	/** The first view of the type whose text or hint is the given one ("" for the first of the type). */
	protected static View find(Activity activity, String text, Class<? extends View> type) {
		View found = find(activity.getWindow().getDecorView(), text, type);
		assertTrue("no view " + text, found != null);
		return found;
	}

	private static View find(View view, String text, Class<? extends View> type) {
		// A view is tested before its children, so a matching parent wins over a matching child;
		// the TextView cast is reached only after type.isInstance, so a non-empty text needs a
		// TextView type.
		if (type.isInstance(view) && (text.isEmpty() || text.contentEquals(((TextView) view).getText())
				|| text.contentEquals(String.valueOf(((TextView) view).getHint())))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
