/*
 * Keeps a list of Place objects and shows it on a pager whose page 0 is a map and page 1 a list,
 * with one action bar tab per page, sorting it by distance from the device. The list comes from
 * intent extras or saved state, and later from headless task fragments that report through
 * onUpdate and onEvent. Location uses a Google Play services GoogleApiClient: it connects in
 * onStart when "isEnabled" in "locationPref" is true, requests fused updates once connected and
 * removes them at the first fix. That fix is stored, applied to the list and, when asked, passed
 * to the report dialog. Menu items open dialogs, settings, search or a reload.
 */
package it.ixlerex.activities;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.Tab;
import android.support.v7.app.ActionBar.TabListener;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.MarkerOptions;

import it.ixlerex.CustomViewPager;
import it.ixlerex.Listener;
import it.ixlerex.R;
import it.ixlerex.adapter.MainPagerAdapter;
import it.ixlerex.detail.FacilityListFragment;
import it.ixlerex.detail.FacilityMapFragment;
import it.ixlerex.dialogs.AboutDialogFragment;
import it.ixlerex.dialogs.OnPositionRequestListener;
import it.ixlerex.dialogs.RatingDialogFragment;
import it.ixlerex.dialogs.SearchFragment;
import it.ixlerex.dialogs.TermsDialogFragment;
import it.ixlerex.dialogs.DataTreatmentDialogFragment;
import it.ixlerex.dialogs.NewReportDialogFragment;
import it.ixlerex.task.AddressSearchFragment;
import it.ixlerex.task.PlaceListFragment;
import it.ixlerex.task.SendEmailFragment;
import it.ixlerex.model.Place;
import it.ixlerex.support.FloatComparator;
import it.ixlerex.support.RatingHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends ActionBarActivity implements
		TabListener, OnConnectionFailedListener, ConnectionCallbacks,
		LocationListener, Listener, OnPositionRequestListener {

	private ProgressBar progressBar;
	/**
	 * Raw list of Place objects; onEvent replaces the reference, while sortByDistance reorders it
	 * in place.
	 */
	private List results;
	private MainPagerAdapter adapter;
	ActionBar actionBar;
	private CustomViewPager pager;
	private PlaceListFragment basicDataTask;
	private GoogleApiClient apiClient;
	private LocationRequest locationRequest;
	private Location lastLocation;
	private SharedPreferences preferences;
	/**
	 * Set by onPositionRequested and cleared once the next fix has been handled; kept in the
	 * instance state so a pending request survives recreation.
	 */
	private boolean isPositionRequestFromDialog = false;

	@Override
	public void onUpdate() {
		// Shows the progress bar; onEvent hides it again for every event.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.d("MainActivity", "GoogleApiClient connection suspended");
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Updates start on each connection; onLocationChanged removes them after the first fix, so
		// a new fix needs a new connection, as onPositionRequested makes.
		LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Removing the updates limits each connection to one fix; the removal is skipped when the
		// client is no longer connected.
		if (apiClient.isConnected()) {
			LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
		}

		lastLocation = location;
		updateLocationUi(location);

		// The fix goes to the report dialog only when it asked for one, found by the "segnalaFrag"
		// tag it is added under in onOptionsItemSelected; the flag is cleared even when the dialog
		// is gone.
		if (isPositionRequestFromDialog) {
			NewReportDialogFragment rdf = (NewReportDialogFragment) getSupportFragmentManager()
					.findFragmentByTag("segnalaFrag");
			if (rdf != null) {
				rdf.onLocationReceived(location);
			}
			isPositionRequestFromDialog = false;
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// 9000 is the request code for the resolution activity; without a resolution only a toast
		// reports the failure.
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(this, 9000);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this,
					R.string.activity_main_gps_error,
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * The progress bar is hidden for every event. Event 20 is a message String and event 18 is a
	 * search MarkerOptions, or null if nothing was found (66: the geocoder failed). A failed load
	 * (64) keeps the shown places. Any other event is taken as a new place list.
	 */
	@Override
	public void onEvent(int event, Object result) {
		progressBar.setVisibility(View.GONE);

		switch (event) {
		default:
			// clear empties the old list object itself before the field moves to the new one, so
			// anything else still holding that object sees it empty.
			results.clear();
			results = (List) result;
			// The list page is refreshed first, sorted when a fix exists, then the map page gets
			// the same list.
			if (lastLocation != null) {
				updateLocationUi(lastLocation);
			} else {
				updateLocationUi(null);
			}
			FacilityMapFragment oframe = (FacilityMapFragment) getSupportFragmentManager()
					.findFragmentByTag(
							"android:switcher:" + pager.getId() + ":0");
			if (oframe != null) {

				oframe.setFacilities(results, true);
			}
			break;

		case 64:
			break;
		case 20:
			Toast.makeText(this, (String) result, Toast.LENGTH_SHORT).show();
			break;
		case 66:
		case 18:
			if (result == null) {
				Toast.makeText(this, R.string.activity_main_search_error,
						Toast.LENGTH_SHORT).show();
			} else {
				MarkerOptions mo = (MarkerOptions) result;

				FacilityMapFragment frame = (FacilityMapFragment) getSupportFragmentManager()
						.findFragmentByTag(
								"android:switcher:" + pager.getId() + ":0");
				if (frame != null) {
					frame.addMarker(mo);
				}
			}

			// The search dialog is closed in both outcomes, after the toast or after the marker is
			// added.
			SearchFragment sf = (SearchFragment) getSupportFragmentManager()
					.findFragmentByTag("search_dialog");
			if (sf != null) {
				sf.dismiss();
			}
			break;
		}
	}

	@Override
	public void onPositionRequested(NewReportDialogFragment dialog) {
		// Disconnecting and connecting again forces a fresh onConnected and so a new location
		// request, even after updates were removed at an earlier fix. This runs whatever the
		// "isEnabled" preference says.
		isPositionRequestFromDialog = true;
		if (apiClient.isConnected()) {
			apiClient.disconnect();
		}
		apiClient.connect();
	}

	/**
	 * A new AddressSearchFragment is added on every call under "search_task", with the text in the
	 * "inputText" argument.
	 */
	public void startSearchTask(String inputText) {
		AddressSearchFragment searchTask = new AddressSearchFragment();
		Bundle args = new Bundle();
		args.putString("inputText", inputText);
		searchTask.setArguments(args);

		getSupportFragmentManager().beginTransaction()
				.add(searchTask, "search_task").commit();
	}

	/**
	 * Same hand-off as DetailActivity.sendEmail: an existing "sendEmailTask" fragment is reused
	 * through send(), otherwise one is added with message and subject as arguments; the toast
	 * follows at once.
	 */
	public void sendEmail(String message, String subject) {
		FragmentManager fm = getSupportFragmentManager();
		SendEmailFragment sendEmailFragment = (SendEmailFragment) fm
				.findFragmentByTag("sendEmailTask");
		if (sendEmailFragment == null) {
			sendEmailFragment = new SendEmailFragment();
			Bundle args = new Bundle();
			args.putString("message", message);
			args.putString("subject", subject);
			sendEmailFragment.setArguments(args);
			fm.beginTransaction().add(sendEmailFragment, "sendEmailTask")
					.commit();
		} else {
			sendEmailFragment.send(message, subject);
		}
		Toast.makeText(this, R.string.activity_main_send_report,
				Toast.LENGTH_LONG).show();
	}

	public void setResults(List results) {
		this.results = results;
	}

	public List getPlaces() {
		return results;
	}

	/**
	 * Sorts only when a location is given; the list page, found by the switcher tag for page 1, is
	 * refreshed either way once it exists.
	 */
	public void updateLocationUi(Location location) {
		if (location != null) {
			sortByDistance(location);
		}

		FacilityListFragment fragment = (FacilityListFragment) getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + pager.getId() + ":1");
		if (fragment != null) {
			fragment.refreshList(results);
		}
	}

	@Override
	public void onSendReport(String message, String subject) {
		sendEmail(message, subject);
	}

	/**
	 * Reuses the "get_basic_data_task" fragment and asks it to load again, or adds a new one.
	 */
	public void startBasicDataTask() {
		basicDataTask = (PlaceListFragment) getSupportFragmentManager()
				.findFragmentByTag("get_basic_data_task");
		if (basicDataTask == null) {
			basicDataTask = new PlaceListFragment();
			getSupportFragmentManager().beginTransaction()
					.add(basicDataTask, "get_basic_data_task").commit();
		} else {
			basicDataTask.startLoading();
		}
	}

	/**
	 * Writes each place's distance in metres from fixedLocation through setZoom, then sorts the
	 * list in place with FloatComparator; e.g. a place 1500 m away gets setZoom(1500.0f). Every
	 * element must be a Place.
	 */
	public void sortByDistance(Location fixedLocation) {
		for (int i = 0; i < results.size(); i++) {
			Place bean = (Place) results.get(i);

			// The provider name only labels this Location; just its coordinates are used.
			Location destLocation = new Location("reverseGeocoded");
			destLocation.setLatitude(bean.getLatitude());
			destLocation.setLongitude(bean.getLongitude());
			bean.setZoom(fixedLocation.distanceTo(destLocation));
		}

		Collections.sort(results, new FloatComparator());
		setResults(results);
	}

	public Location getLastLocation() {
		return lastLocation;
	}

	@Override
	public void onBackPressed() {
		// When RatingHelper says so, back shows the rating dialog instead of leaving; otherwise
		// normal back handling runs.
		if (RatingHelper.shouldShowRating(this)) {
			RatingDialogFragment rdf = RatingDialogFragment
					.newInstance();
			rdf.show(getSupportFragmentManager(), "rateAppDialog");

		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_layout);

		preferences = getSharedPreferences(
				"locationPref", MODE_PRIVATE);

		// inizializzazione per google play services
		apiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).build();
		// Intervals are in milliseconds: 40 s normally, never faster than 10 s.
		locationRequest = LocationRequest.create();
		locationRequest.setInterval(40000);
		locationRequest.setFastestInterval(10000);

		// Starts empty, so a missing or zero size leaves an empty list.
		results = new ArrayList();

		if (savedInstanceState == null) {
			// recupero gli elementi bindati nell'intent
			Intent traceIntent = getIntent();
			// uso il nome del pacchetto come chiave per l'array
			String packagename = getPackageName();
			// questo dato deve venire ricevuto ed usato per gestire
			// l'iterazione e costruire la lista di elementi, che saranno
			// oggetti facility
			int size = traceIntent.getIntExtra(packagename + ".list_size", 0);

			// Extras are keyed by package name: with size 2 and package p, the elements are read
			// from "p.list_element_0" and "p.list_element_1".
			for (int i = 0; i < size; i++) {
				Place facility = (Place) traceIntent.getExtras()
						.getSerializable(
								packagename + ".list_element_"
										+ String.valueOf(i));
				results.add(facility);
			}
		} else {
			isPositionRequestFromDialog = savedInstanceState.getBoolean(
					"isPositionRequestFromDialog", false);

			// Saved state uses the plain index as key ("0", "1", ...) with the count under "size",
			// as onSaveInstanceState writes them.
			int size = savedInstanceState.getInt("size");

			for (int i = 0; i < size; i++) {
				Place facility = (Place) savedInstanceState
						.getSerializable(String.valueOf(i));

				results.add(facility);
			}
		}

		if (apiClient.isConnected()
				&& preferences.getBoolean(
						"isEnabled", true)) {
			Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
			if (location != null) {
				lastLocation = location;
				sortByDistance(location);
			}
		}

		adapter = new MainPagerAdapter(getSupportFragmentManager(), this);

		actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(false);

		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setIcon(getResources()
				.getDrawable(R.drawable.ixlerex_action_icon));
		ImageView customView = (ImageView) getLayoutInflater().inflate(
				R.layout.actionbar_custom_view_layout, null);
		customView.setOnClickListener(new MainCallClickListener(this));
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
				android.view.Gravity.CENTER);
		actionBar.setCustomView(customView, lp);
		actionBar.setDisplayShowCustomEnabled(true);
		progressBar = (ProgressBar) findViewById(R.id.progress);

		pager = (CustomViewPager) findViewById(R.id.main_pager);

		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new MainPageChangeListener(this));

		// One tab per pager page, titled by the adapter; selecting a tab moves the pager through
		// onTabSelected.
		for (int i = 0; i < adapter.getCount(); i++) {
			actionBar.addTab(actionBar.newTab()
					.setText(adapter.getPageTitle(i)).setTabListener(this));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_main_menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.search_button:
			// Selects the first tab, whose page 0 holds the map that search markers are added to
			// in onEvent.
			actionBar.setSelectedNavigationItem(0);
			SearchFragment fragment = SearchFragment.newInstance();
			getSupportFragmentManager().beginTransaction()
					.add(fragment, "search_dialog").commit();
			break;
		case R.id.settings_button:
			Intent settingsIntent = new Intent(this, SettingsActivity.class);
			startActivity(settingsIntent);
			break;
		case R.id.trattamento_dati_button:
			DataTreatmentDialogFragment trattamentoChiamataFragment = DataTreatmentDialogFragment
					.newInstance();
			getSupportFragmentManager().beginTransaction()
					.add(trattamentoChiamataFragment, "trattamento").commit();
			break;
		case R.id.termini_button:
			TermsDialogFragment termsFragment = TermsDialogFragment.newInstance();
			getSupportFragmentManager().beginTransaction()
					.add(termsFragment, "termFrag").commit();
			break;
		case R.id.about_button:
			AboutDialogFragment about = AboutDialogFragment.newInstance();
			getSupportFragmentManager().beginTransaction().add(about, "about")
					.commit();
			break;
		case R.id.segnala_button:
			// Added under "segnalaFrag", the tag onLocationChanged uses to hand the dialog a fix.
			NewReportDialogFragment segnala = NewReportDialogFragment.newInstance();
			getSupportFragmentManager().beginTransaction()
					.add(segnala, "segnalaFrag").commit();
			break;
		case R.id.refresh:
			startBasicDataTask();
			break;
		default:
			break;
		}

		// Every item, handled or not, also goes to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Each Place is stored under its index with the count under "size", matching the restore
		// loop in onCreate.
		int size = results.size();
		outState.putInt("size", size);
		Place facility;

		for (int i = 0; i < size; i++) {
			facility = (Place) results.get(i);
			outState.putSerializable(String.valueOf(i), facility);
		}
		outState.putBoolean("isPositionRequestFromDialog",
				isPositionRequestFromDialog);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The same "isEnabled" flag, default true, that the checkbox in SettingsActivity shows.
		if (preferences.getBoolean("isEnabled",
				true)) {
			apiClient.connect();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Disconnecting also ends any pending updates; the next onStart connects again and a new
		// fix is requested.
		if (apiClient.isConnected()) {
			apiClient.disconnect();
		}
	}

	@Override
	public void onTabReselected(Tab t, FragmentTransaction ft) {

	}

	@Override
	public void onTabSelected(Tab t, FragmentTransaction ft) {
		// Tab positions equal pager page indexes because the tabs were added in page order in
		// onCreate.
		pager.setCurrentItem(t.getPosition(), true);
	}

	@Override
	public void onTabUnselected(Tab t, FragmentTransaction ft) {

	}
}
