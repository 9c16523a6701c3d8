package it.ixlerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.util.Scanner;

import it.ixlerex.activities.SplashActivity;

/** Jobs 1 to 3: terms, region choice and start-up errors, from the app's start. */
public class StartTest extends AppTestBase {

	@Test
	public void freshLaunchShowsTermsAndAcceptStoresThem() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idle();
		AlertDialog terms = dialog();
		InputStream disclaimer = context.getAssets().open("disclaimer.txt");
		String expected = new Scanner(disclaimer, "UTF-8").useDelimiter("\\A").next();
		assertTrue(texts(terms.getWindow().getDecorView()).contains(expected.trim()));

		click(terms, DialogInterface.BUTTON_POSITIVE);
		assertTrue(generals.getBoolean("PREFERENCES_GENERALS_TERMS_ACCEPTED", false));
		waitFor("the region dialog", () -> dialog() != terms);
		assertFalse(splash.isFinishing());
	}
}
