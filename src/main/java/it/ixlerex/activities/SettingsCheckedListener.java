/*
 * Saves a toggle's new state under the key isEnabled in the settings activity's
 * locationPreferences; commit writes synchronously, so the value is stored when the handler
 * returns.
 */
package it.ixlerex.activities;

import android.widget.CompoundButton;

class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivity activity;

	SettingsCheckedListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.locationPreferences.edit().putBoolean("isEnabled", isChecked).commit();
	}

}
