/*
 * Forwards any click on the view it is attached to into SettingsActivity.startRegionTask,
 * whichever view was clicked.
 */
package it.ixlerex.activities;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	SettingsClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startRegionTask();
	}

}
