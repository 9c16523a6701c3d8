/*
 * Shows two settings: a checkbox mirroring the "isEnabled" location flag in "locationPref", and a
 * region button wired to a SettingsClickListener. Region lists come from a headless
 * CategoryListFragment task through the Listener callbacks: onUpdate shows a progress dialog, and
 * onEvent swaps it for a RegionDialogFragment. The chosen region's latitude, longitude and zoom
 * are then written to "PREFERENCES_GENERALS" and the dialog is closed.
 */
package it.ixlerex.activities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import it.ixlerex.Listener;
import it.ixlerex.R;
import it.ixlerex.dialogs.OnRegionSelectedListener;
import it.ixlerex.dialogs.RegionDialogFragment;
import it.ixlerex.model.MapRegion;
import it.ixlerex.task.CategoryListFragment;

import java.util.List;

public class SettingsActivity extends ActionBarActivity implements Listener,
		OnRegionSelectedListener {

	private View regionButton;
	private CheckBox positionCheckBox;
	SharedPreferences locationPreferences;
	private SharedPreferences generalPreferences;
	private FragmentManager fragmentManager;
	private CategoryListFragment regionTask;
	ProgressDialog progressDialog;

	/**
	 * Reuses the "regioniFragmentTask" fragment and asks it to reload, or adds a new one.
	 */
	final void startRegionTask() {
		regionTask = (CategoryListFragment) fragmentManager
				.findFragmentByTag("regioniFragmentTask");
		if (regionTask == null) {
			regionTask = new CategoryListFragment();
			fragmentManager.beginTransaction()
					.add(regionTask, "regioniFragmentTask").commit();
		} else {
			regionTask.startLoading();
		}
	}

	@Override
	public void onUpdate() {
		// SettingsDialogRunnable is queued on the UI thread, then the progress dialog is shown.
		runOnUiThread(new SettingsDialogRunnable(this));
		progressDialog.show();

	}

	@Override
	public void onEvent(int event, Object result) {
		showRegionDialog(event, (List<MapRegion>) result);
	}

	public void showRegionDialog(int event, List<MapRegion> result) {
		progressDialog.dismiss();
		// The progress dialog is dismissed first; the list opens under the "regionDialog" tag that
		// onRegionSelected looks up to close it.
		RegionDialogFragment rdf = RegionDialogFragment.newInstance(result,
				true);
		rdf.show(fragmentManager, "regionDialog");

	}

	@Override
	public void onRegionSelected(MapRegion region) {
		// Latitude and longitude are stored as Strings and zoom as a float; commit writes them
		// synchronously before the dialog is closed.
		generalPreferences
				.edit()
				.putString("PREFERENCES_GENERALS_REGION_SELECTED_LATITUDE",
						String.valueOf(region.getLatitude()))
				.putString("PREFERENCES_GENERALS_REGION_SELECTED_LONGITUDE",
						String.valueOf(region.getLongitude()))
				.putFloat("PREFERENCES_GENERALS_REGION_SELECTED_ZOOM",
						region.getZoom()).commit();
		RegionDialogFragment rdf = (RegionDialogFragment) fragmentManager
				.findFragmentByTag("regionDialog");
		if (rdf != null)
			rdf.dismiss();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_layout);
		getSupportActionBar().setIcon(
				getResources().getDrawable(R.drawable.ixlerex_action_icon));
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		locationPreferences = getSharedPreferences(
				"locationPref", MODE_PRIVATE);
		generalPreferences = getSharedPreferences(
				"PREFERENCES_GENERALS", MODE_PRIVATE);
		fragmentManager = getSupportFragmentManager();
		positionCheckBox = (CheckBox) findViewById(R.id.setting_position_box);
		regionButton = findViewById(R.id.scelta_regione);
		progressDialog = new ProgressDialog(this);
		// The default true matches the reads in MainActivity, so an unset flag shows as checked.
		if (locationPreferences.getBoolean(
				"isEnabled", true)) {
			positionCheckBox.setChecked(true);
		} else {
			positionCheckBox.setChecked(false);
		}
		positionCheckBox
				.setOnCheckedChangeListener(new SettingsCheckedListener(this));
		regionButton.setOnClickListener(new SettingsClickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}

		return ret;
	}

}
