/*
 * Reacts to a pick in the admin screen's URL radio group. It stores the chosen button's id and
 * that button's service base URL in the activity's preferences, then asks the activity to apply
 * them through updateUrl. The preferences object and urlRadioGroup are read straight from the
 * AdminActivity passed in, so that activity must set them up before any selection can fire.
 */
package it.ixlerex.activities;

import android.widget.RadioGroup;

import it.ixlerex.R;

class AdminUrlListener implements RadioGroup.OnCheckedChangeListener {
	final AdminActivity activity;

	AdminUrlListener(AdminActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.urlRadioGroup.check(checkedId);
		switch(checkedId)
		{
		case R.id.activity_admin_url_radiobutton_locale:
			// commit() writes synchronously, so the new URL is stored before updateUrl runs; an id
			// that matches none of the four cases changes nothing.
			activity.preferences.edit().putInt("admin_tool_url_checked", checkedId).putString("PREFERENCES_GENERALS_URL_VALUE","http://203.0.113.12:8080/WebParser/rest/WebParserRestService/").commit();
			activity.updateUrl();
			break;
		case R.id.activity_admin_url_radiobutton_luca:
			activity.preferences.edit().putInt("admin_tool_url_checked", checkedId).putString("PREFERENCES_GENERALS_URL_VALUE","http://203.0.113.11:8080/WebParser/rest/WebParserRestService/").commit();
			activity.updateUrl();
			break;
		case R.id.activity_admin_url_radiobutton_produzione:
			activity.preferences.edit().putInt("admin_tool_url_checked", checkedId).putString("PREFERENCES_GENERALS_URL_VALUE","http://api.example/WebParser/rest/WebParserRestService/").commit();
			activity.updateUrl();
			break;
		case R.id.activity_admin_url_radiobutton_sviluppo:
			activity.preferences.edit().putInt("admin_tool_url_checked", checkedId).putString("PREFERENCES_GENERALS_URL_VALUE","http://203.0.113.10:8080/WebParser/rest/WebParserRestService/").commit();
			activity.updateUrl();
			break;
		}
	}

}
