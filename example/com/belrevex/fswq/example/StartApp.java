/*
 * Drives a whole launch under Robolectric and prints the text of each screen it reaches. It starts
 * StubServer, takes the Application the manifest names, builds the launcher's activity, waits for
 * it to start the game, grants the permissions the game asks for, then clicks the login button and
 * builds the activity that click starts. Each step takes the next started intent from the previous
 * activity's shadow, so the steps must run in this order.
 */
package com.belrevex.fswq.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StubServer;

/**
 * Starts the program as Android would: the stand-in server, the manifest's Application, the
 * launcher splash, the game activity it starts, then the SDK's login screen. Prints each screen.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	/**
	 * The platform's permission request intent carries the asked names under this extra, and the
	 * answer returns them under it.
	 */
	private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

	@Test
	public void start() throws Exception {
		StubServer.start();
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("Application: " + app.getClass().getName());

		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
		print("Splash", splash);
		// Advancing the paused main looper by two seconds runs whatever the splash posted with a
		// delay, including its start of the game.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		Intent main = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash finished: " + splash.isFinishing() + ", started " + main.getAction());
		Activity game = Robolectric.buildActivity(activityClass(main), main).setup().get();
		// Runs posted work such as a fragment commit, after which the game's permission request is
		// the next started intent.
		shadowOf(Looper.getMainLooper()).idle();
		Intent ask = shadowOf(game).getNextStartedActivity();
		String[] asked = ask.getStringArrayExtra(PERMISSION_NAMES);
		System.out.println("Permission dialog: " + String.join(", ", asked) + " -> allowed");
		shadowOf(app).grantPermissions(asked);
		shadowOf(game).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, asked)
				.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.length]));
		settle();
		print("Game", game);

		click(game.getWindow().getDecorView(), "登录");
		Intent login = shadowOf(game).getNextStartedActivity();
		Activity loginScreen = Robolectric.buildActivity(activityClass(login), login).setup().get();
		settle();
		print("SDK login", loginScreen);
	}

	private static Class<? extends Activity> activityClass(Intent intent) throws Exception {
		String name = intent.getComponent() != null ? intent.getComponent().getClassName()
				: RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return Class.forName(name).asSubclass(Activity.class);
	}

	/**
	 * Sleeps and drains the main looper twenty times, about one second in all, so that replies
	 * from other threads get their main-thread callbacks run.
	 */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void print(String screen, Activity activity) {
		StringBuilder shown = new StringBuilder();
		describe(activity.getWindow().getDecorView(), shown);
		System.out.println(screen + " (" + activity.getClass().getSimpleName() + "):" + shown);
	}

	private static void describe(View view, StringBuilder shown) {
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Empty text falls back to the hint, so an empty input field shows its hint.
			shown.append(" [").append(text.getText().length() > 0 ? text.getText() : text.getHint()).append(']');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), shown);
			}
		}
	}

	private static boolean click(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (click(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
