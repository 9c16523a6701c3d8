/*
 * Shared JUnit setup for app tests. Before each test a BackendServer starts on a free port and its
 * URL is written to PREFERENCES_GENERALS; after each test it stops. Helpers drive the main looper
 * (idle, waitFor), fetch and click the latest dialog, start the app through SplashActivity into
 * MainActivity, simulate GPS fixes and collect visible text.
 */
package it.ixlerex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import it.ixlerex.activities.MainActivity;
import it.ixlerex.activities.SplashActivity;

/**
 * Runs the app under Robolectric against the backend stand-in of stubs/, started on 127.0.0.1
 * with the URL setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * A new server for each test; subclasses read its url and its outbox of received mails.
	 */
	protected BackendServer backend;
	protected Context context;
	/**
	 * Tests change the backend URL and the start-up values in this file.
	 */
	protected SharedPreferences generals;

	@Before
	public void startBackend() {
		backend = BackendServer.start(0);
		context = RuntimeEnvironment.getApplication();
		generals = context.getSharedPreferences("PREFERENCES_GENERALS", Context.MODE_PRIVATE);
		// Written synchronously before any activity starts, so the first request already goes to
		// this server.
		generals.edit().putString("PREFERENCES_GENERALS_URL_VALUE", backend.url()).commit();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	protected static void idle() {
		// Runs every message due on the main looper, including results that background tasks post
		// there.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper, where background tasks deliver, until the condition holds (10 s at most). */
	protected static void waitFor(String what, BooleanSupplier condition) {
		// Wall-clock deadline. Each round idles, checks, then sleeps 20 ms, which gives background
		// threads such as network calls time to finish.
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				// fail throws AssertionError, so the loop never continues past the deadline.
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static AlertDialog dialog() {
		// Null when no dialog has been shown. The cast fails if the latest dialog is not an
		// AlertDialog.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	protected static void click(AlertDialog dialog, int button) {
		// Idling after the click runs whatever the button's handler posted.
		dialog.getButton(button).performClick();
		idle();
	}

	/** Starts the app with terms accepted and a region stored, and returns the MainActivity it opens. */
	protected MainActivity launchMain() {
		return mainController().get();
	}

	/** As launchMain, returning the MainActivity's controller. */
	protected ActivityController<MainActivity> mainController() {
		// Written before SplashActivity is built, so they are in place when it starts. The region
		// is latitude 44.4949, longitude 11.3426, zoom 8.
		generals.edit().putBoolean("PREFERENCES_GENERALS_TERMS_ACCEPTED", true)
				.putString("PREFERENCES_GENERALS_REGION_SELECTED_LATITUDE", "44.4949")
				.putString("PREFERENCES_GENERALS_REGION_SELECTED_LONGITUDE", "11.3426")
				.putFloat("PREFERENCES_GENERALS_REGION_SELECTED_ZOOM", 8f).commit();
		// The splash activity is set up first, and the intent it starts is used to build
		// MainActivity. MainActivity therefore receives exactly the extras the splash passes.
		return Robolectric.buildActivity(MainActivity.class, startedBy(
				Robolectric.buildActivity(SplashActivity.class).setup().get())).setup();
	}

	/** Waits for the activity to start another one and returns that intent. */
	protected static Intent startedBy(android.app.Activity activity) {
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent from Robolectric's queue, so a one-element
		// array lets the lambda keep the one it took.
		waitFor("an activity start", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Delivers a GPS fix to the device's location service. */
	protected void fix(double lat, double lng) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		// simulateLocation hands the fix to registered location listeners; idle then runs their
		// callbacks.
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		idle();
	}

	/** The text of the visible text views under view, one a line. */
	protected static String texts(View view) {
		StringBuilder text = new StringBuilder();
		// Hidden views and everything under them are skipped. A visible TextView with empty text
		// still adds an empty line.
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView) {
				text.append(((TextView) view).getText()).append('\n');
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					text.append(texts(((ViewGroup) view).getChildAt(i)));
				}
			}
		}
		return text.toString();
	}
}
