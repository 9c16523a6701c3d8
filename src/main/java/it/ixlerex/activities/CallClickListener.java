/*
 * Handles a click in the detail screen by starting a phone call to the fixed number in the tel:
 * URI through an ACTION_CALL intent.
 */
package it.ixlerex.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import it.ixlerex.R;

class CallClickListener implements View.OnClickListener {
	final DetailActivity activity;

	CallClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Start the calling intent
		try {
			Intent call = new Intent(Intent.ACTION_CALL);
			call.setData(Uri.parse("tel:118"));
			activity.startActivity(call);
		} catch (ActivityNotFoundException anf) {
			Toast.makeText(activity.getApplicationContext(), R.string.activity_main_nophone_error, Toast.LENGTH_SHORT).show();
		}
	}

}
