/*
 * Stand-in for the Android host, on Robolectric: starts activities from their intents as Android
 * would, runs the API server stand-in on the app's API port, and waits for the app's background
 * work. Used by the start example and the tests.
 */
package com.belvilor.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.belvilor.android.api.CardServer;
import com.belvilor.android.vertical_tfboys.R;
import com.belvilor.android.vertical_tfboys.ui.UserRecommendActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import unnamed.AdConfigLoadThread;

public class Host {

	public static CardServer startServer(File catalogue) throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		CardServer server = new CardServer(Uri.parse(app.getString(R.string.api_host)).getPort(), catalogue);
		server.start();
		return server;
	}

	/**
	 * Lets the ad config load that the app's start began finish, and delivers its ads.
	 */
	public static void awaitAdConfig() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof AdConfigLoadThread) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main thread's messages until the condition holds, for 15 seconds at most.
	 */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
		}
	}

	public static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activityClass, intent).setup().get();
	}

	/**
	 * Starts the app's launcher activity and follows it to the screen it opens, once the ad
	 * config is loaded.
	 */
	public static UserRecommendActivity launch() throws Exception {
		awaitAdConfig();
		Application app = RuntimeEnvironment.getApplication();
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		return (UserRecommendActivity) start(shadowOf(app).getNextStartedActivity());
	}
}
