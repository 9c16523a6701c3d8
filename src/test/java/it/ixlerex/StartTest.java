package it.ixlerex;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.util.Scanner;

import it.ixlerex.activities.MainActivity;
import it.ixlerex.activities.SplashActivity;
import it.ixlerex.task.CategoryListFragment;

/** Terms, region choice and start-up errors, from the app's start. */
public class StartTest extends AppTestBase {
	static final String P = "PREFERENCES_GENERALS_";

	@Test
	public void freshLaunchShowsTermsAndAcceptStoresThem() throws Exception {
		SplashActivity splash = splash();
		AlertDialog terms = dialog();
		InputStream disclaimer = context.getAssets().open("disclaimer.txt");
		String expected = new Scanner(disclaimer, "UTF-8").useDelimiter("\\A").next();
		assertTrue(texts(terms.getWindow().getDecorView()).contains(expected.trim()));

		click(terms, BUTTON_POSITIVE);
		assertTrue(generals.getBoolean(P + "TERMS_ACCEPTED", false));
		regions();
		assertFalse(splash.isFinishing());
	}

	@Test
	public void denyStoresRefusalAndCloses() {
		SplashActivity splash = splash();
		click(dialog(), BUTTON_NEGATIVE);
		assertFalse(generals.getBoolean(P + "TERMS_ACCEPTED", true));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void regionChoiceIsStoredAndLoadsPlacesAsLaterLaunchesDo() {
		generals.edit().putBoolean(P + "TERMS_ACCEPTED", true).commit();
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		regions();
		controller.recreate(); // the region dialog comes back with its regions
		SplashActivity splash = controller.get();
		AlertDialog regions = regions();
		assertArrayEquals(new CharSequence[] {"Emilia-Romagna", "Toscana", "Lazio"}, shadowOf(regions).getItems());
		shadowOf(regions).clickOnItem(1);
		assertEquals("43.7696", generals.getString(P + "REGION_SELECTED_LATITUDE", null));
		assertEquals("11.2558", generals.getString(P + "REGION_SELECTED_LONGITUDE", null));
		assertEquals(8f, generals.getFloat(P + "REGION_SELECTED_ZOOM", 0), 0);
		Intent main = startedBy(splash);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(14, main.getIntExtra(context.getPackageName() + ".list_size", 0));

		assertEquals(MainActivity.class.getName(), startedBy(accepted()).getComponent().getClassName());
		assertSame(regions, dialog());
	}

	@Test
	public void offlineShowsNoConnectionDialogWhoseRetryRepeatsTheLoad() {
		online(false);
		SplashActivity closed = accepted();
		AlertDialog offline = dialog();
		assertEquals(context.getString(R.string.dialog_noconnection_title), shadowOf(offline).getTitle());
		assertEquals(context.getString(R.string.dialog_noconnection_message), shadowOf(offline).getMessage());
		assertEquals("Riprova/Chiudi", buttons(offline));
		click(offline, BUTTON_NEGATIVE);
		assertTrue(closed.isFinishing());
		accepted();
		online(true);
		click(dialog(), BUTTON_POSITIVE);
		regions();
	}

	@Test
	public void failingBackendShowsErrorDialogWhoseRetryRepeatsTheLoad() {
		generals.edit().putString(P + "URL_VALUE", "http://127.0.0.1:1/").commit();
		SplashActivity splash = accepted();
		waitFor("the error dialog", () -> dialog() != null && "ATTENZIONE!".equals(shadowOf(dialog()).getTitle().toString()));
		AlertDialog error = dialog();
		assertEquals("Riprova/Esci", buttons(error));
		generals.edit().putString(P + "URL_VALUE", backend.url()).commit();
		click(error, BUTTON_POSITIVE);
		regions();
		assertEquals(1, splash.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof CategoryListFragment).count());
	}

	static SplashActivity splash() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idle();
		return splash;
	}

	SplashActivity accepted() {
		generals.edit().putBoolean(P + "TERMS_ACCEPTED", true).commit();
		return splash();
	}

	static AlertDialog regions() {
		waitFor("the region dialog", () -> dialog() != null && dialog().isShowing() && dialog().getListView() != null);
		return dialog();
	}

	static String buttons(AlertDialog dialog) {
		return dialog.getButton(BUTTON_POSITIVE).getText() + "/" + dialog.getButton(BUTTON_NEGATIVE).getText();
	}

	void online(boolean on) {
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
		cm.setActiveNetworkInfo(null);
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			cm.setNetworkInfo(type, ShadowNetworkInfo.newInstance(on ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
					type, 0, true, on ? State.CONNECTED : State.DISCONNECTED));
		}
	}
}
