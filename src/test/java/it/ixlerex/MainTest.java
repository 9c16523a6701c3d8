package it.ixlerex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TreeMap;

import it.ixlerex.activities.DetailActivity;
import it.ixlerex.activities.MainActivity;
import it.ixlerex.model.Place;

/** The main screen's list, map, refresh, search, call and rating prompt. */
public class MainTest extends AppTestBase {

	static Fragment page(MainActivity main, int i) {
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + i);
	}

	static GoogleMap map(MainActivity main) {
		GoogleMap map = ((SupportMapFragment) page(main, 0).getChildFragmentManager().findFragmentById(R.id.map)).getMap();
		waitFor("markers", () -> map.getMarkers().size() == 14);
		return map;
	}

	static ListView list(MainActivity main) {
		return (ListView) page(main, 1).getView().findViewById(R.id.elenco_list);
	}

	static Marker marker(GoogleMap map, String title) {
		return map.getMarkers().stream().filter(m -> title.equals(m.getTitle())).findFirst().get();
	}

	static int icon(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.item_ball_white_image)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listShowsPlacesByNameThenNearestFirstWithDistances() {
		MainActivity main = launchMain();
		ListView list = list(main);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			rows.append(texts(list.getAdapter().getView(i, null, list)));
		}
		assertEquals("""
				Ambulatorio cure primarie Careggi
				Ambulatorio cure primarie Tiburtino
				Casa della Salute Empoli
				Casa della Salute Navile
				0
				DEA Ospedale San Marco
				56
				DEA Ospedale San Pietro
				""", rows.toString());
		assertEquals(R.drawable.casasalute_icon, icon(list.getAdapter().getView(0, null, list)));
		assertEquals(R.drawable.guardiamedica_icon, icon(list.getAdapter().getView(8, null, list)));

		fix(44.4940, 11.3530);
		rows.setLength(0);
		for (int i = 0; i < 3; i++) {
			rows.append(texts(list.getAdapter().getView(i, null, list)));
		}
		assertEquals("""
				7
				Pronto Soccorso Ospedale San Luca
				0,0 km
				Casa della Salute Navile
				0,3 km
				23
				DEA Ospedale Santa Chiara
				1,9 km
				""", rows.toString());
		for (int i = 1; i < 14; i++) {
			assertTrue(((Place) list.getAdapter().getItem(i - 1)).getZoom() <= ((Place) list.getAdapter().getItem(i)).getZoom());
		}
	}

	@Test
	public void mapShowsIconsSelectsAndOpensDetailTabsFollowPager() {
		MainActivity main = launchMain();
		GoogleMap map = map(main);
		TreeMap<String, String> icons = new TreeMap<>();
		map.getMarkers().forEach(m -> icons.put(m.getTitle(), context.getResources().getResourceEntryName(m.getIcon().resId)));
		assertEquals("{1001=d7, 1002=d23, 1003=dcasasalute, 1004=dguardiamedica, 1005=dnull, 2001=d0, 2002=d100, "
				+ "2003=dcasasalute, 2004=dguardiamedica, 2005=dcasasalute, 3001=d56, 3002=d12, 3003=dnull, 3004=dcasasalute}",
				icons.toString());
		assertEquals("44.4949 11.3426 8.0", map.getCameraPosition().target.latitude + " " + map.getCameraPosition().target.longitude + " " + map.getCameraPosition().zoom);

		map.click(marker(map, "1001"));
		assertEquals("Pronto Soccorso Ospedale San Luca", ((TextView) map.getInfoWindow()).getText().toString());
		map.clickInfoWindow();
		Intent detail = startedBy(main);
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1001, new Gson().fromJson(detail.getStringExtra("basic_ps"), Place.class).getTimestamp());
		assertTrue(detail.getBooleanExtra("has_data", false));
		map.click(marker(map, "1003"));
		map.clickInfoWindow();
		assertFalse(startedBy(main).hasExtra("has_data"));

		ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
		main.getSupportActionBar().setSelectedNavigationItem(1);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals(0, main.getSupportActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void mapMadeAfterAFixCentresOnItAtZoom13() {
		MainActivity main = launchMain();
		fix(44.4940, 11.3530);
		Fragment page = page(main, 0);
		main.getSupportFragmentManager().beginTransaction().detach(page).attach(page).commitNow();
		GoogleMap map = map(main);
		assertEquals("44.494 11.353 13.0", map.getCameraPosition().target.latitude + " " + map.getCameraPosition().target.longitude + " " + map.getCameraPosition().zoom);
	}

	@Test
	public void refreshReloadsPlacesIntoListAndMap() {
		MainActivity main = launchMain();
		GoogleMap map = map(main);
		List<Marker> old = map.getMarkers();
		List shown = main.getPlaces();
		ListView list = list(main);
		boolean[] redrawn = {false};
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				redrawn[0] = true;
			}
		});
		shadowOf(main).clickMenuItem(R.id.refresh);
		waitFor("new places", () -> main.getPlaces() != shown);
		assertTrue(redrawn[0]);
		assertEquals(14, list.getAdapter().getCount());
		assertSame(main.getPlaces().get(0), list.getAdapter().getItem(0));
		waitFor("new markers", () -> map.getMarkers().size() == 14 && old.stream().allMatch(Marker::isRemoved));
	}

	@Test
	public void searchMarksFirstMatchInRedOrToastsNoMatch() {
		MainActivity main = launchMain();
		GoogleMap map = map(main);
		for (String address : new String[] {"via RIZZOLI, Bologna", "Via Inesistente"}) {
			shadowOf(main).clickMenuItem(R.id.search_button);
			idle();
			android.app.AlertDialog search = dialog();
			((EditText) search.findViewById(R.id.dialog_search_edittext)).setText(address);
			search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor("the search's end", () -> !search.isShowing());
		}
		Marker red = map.getMarkers().stream().filter(m -> m.getIcon().hue == 0f).findFirst().get();
		assertEquals("Via Rizzoli", red.getSnippet());
		assertEquals("44.4939 11.3438 13.0", red.getPosition().latitude + " " + red.getPosition().longitude + " " + map.getCameraPosition().zoom);
		assertSame(red.getPosition(), map.getCameraPosition().target);
		assertEquals(context.getString(R.string.activity_main_search_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callIconCalls118() {
		MainActivity main = launchMain();
		main.getSupportActionBar().getCustomView().performClick();
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL + " tel:118", call.getAction() + " " + call.getData());
	}

	@Test
	public void backAtThresholdAsksRatingAndEachButtonStoresItsFlag() {
		SharedPreferences rating = context.getSharedPreferences("PREFERENCES_RATING", Context.MODE_PRIVATE);
		String[] stored = {"{PREFERENCES_RATING_FLAG=0, PREFERENCES_RATING_COUNTER=5}",
				"{PREFERENCES_RATING_VERSION=1, PREFERENCES_RATING_FLAG=1, PREFERENCES_RATING_COUNTER=5}",
				"{PREFERENCES_RATING_FLAG=2, PREFERENCES_RATING_COUNTER=0}"};
		int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
		for (int i = 0; i < 3; i++) {
			rating.edit().clear().putInt("PREFERENCES_RATING_COUNTER", 4).commit();
			MainActivity main = launchMain();
			main.onBackPressed();
			idle();
			click(dialog(), buttons[i]);
			assertEquals(stored[i], new TreeMap<>(rating.getAll()).descendingMap().toString());
			assertTrue(main.isFinishing());
			if (i == 0) {
				assertEquals("market://details?id=it.ixlerex", startedBy(main).getData().toString());
			}
		}
	}
}
