/*
 * Not an assertion test. It starts BackendServer on a free port, saves its URL, then finds and
 * starts the launcher activity through the package manager. Finally it prints the visible text of
 * whatever is on top.
 */
package it.ixlerex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The app's start on this machine, where Robolectric is the Android host: starts the backend
 * stand-in of stubs/ on 127.0.0.1, points the URL setting at it, launches the manifest's
 * launcher activity and prints what the screen shows. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system choose a free port; url() then gives the address to store.
		BackendServer backend = BackendServer.start(0);
		try {
			Context context = RuntimeEnvironment.getApplication();
			context.getSharedPreferences("PREFERENCES_GENERALS", Context.MODE_PRIVATE).edit()
					.putString("PREFERENCES_GENERALS_URL_VALUE", backend.url()).commit();
			Intent launch = context.getPackageManager()
					.getLaunchIntentForPackage(context.getPackageName());
			// The launcher class is looked up rather than named, so whatever the manifest declares
			// is the activity that gets started.
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
			// Idling the main looper runs posted work, so dialogs shown after start exist when
			// looked up.
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// A showing dialog is printed instead of the activity's window, because it is what
			// covers the screen.
			View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
					: activity.getWindow().getDecorView();
			System.out.println("Backend stand-in: " + backend.url());
			System.out.println("Screen of " + launcher.getSimpleName() + ":");
			print(screen);
		} finally {
			// Stopped in finally, so a failing launch does not leave the server running.
			backend.stop();
		}
	}

	/**
	 * Walks the view tree depth-first and skips hidden subtrees. It prints non-empty TextView
	 * text, Buttons included, indented by two spaces.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
