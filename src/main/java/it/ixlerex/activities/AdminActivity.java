/*
 * Shows a radio group and restores its last checked button from the "PREFERENCES_GENERALS" store,
 * falling back to activity_admin_url_radiobutton_produzione when nothing was saved; later changes
 * go to an AdminUrlListener built with this activity.
 */
package it.ixlerex.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.RadioGroup;
import android.widget.Toast;

import it.ixlerex.R;

public class AdminActivity extends ActionBarActivity {

	RadioGroup urlRadioGroup;
	SharedPreferences preferences;
	private final String urlCheckedKey = "admin_tool_url_checked";

	public void updateUrl() {
		Toast.makeText(this, "valore settato", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admin);

		urlRadioGroup = (RadioGroup) findViewById(R.id.activity_admin_url_radiogroup);
		preferences = getSharedPreferences("PREFERENCES_GENERALS",
				MODE_PRIVATE);
		// The saved int is used directly as a view id.
		int lastCheckedId = preferences.getInt(urlCheckedKey,
				R.id.activity_admin_url_radiobutton_produzione);

		// Checking before the listener is attached keeps the restore from reaching
		// AdminUrlListener.
		urlRadioGroup.check(lastCheckedId);
		urlRadioGroup
				.setOnCheckedChangeListener(new AdminUrlListener(AdminActivity.this));

	}

}
