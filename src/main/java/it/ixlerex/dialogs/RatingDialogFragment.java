/*
 * Rating prompt with three buttons. Each button writes its own values into the
 * "PREFERENCES_RATING" store, then closes both the dialog and the host activity.
 */
package it.ixlerex.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import it.ixlerex.R;

public class RatingDialogFragment extends DialogFragment {

	SharedPreferences preferences;

	public static RatingDialogFragment newInstance()
	{
		return new RatingDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// Opened here so the three listeners, which use owner.preferences, find it already set
		// when a button is pressed.
		preferences=getActivity().getSharedPreferences("PREFERENCES_RATING", Context.MODE_PRIVATE);

		builder.setMessage(R.string.dialog_rate_app_message);

		// Buttons map as follows: neutral to NotNowClickListener (flag 2), negative to
		// RateLaterClickListener (flag 1 and version), positive to RateClickListener (flag 0).
		builder.setNeutralButton(R.string.dialog_not_now, new NotNowClickListener(this));
		builder.setNegativeButton(R.string.dialog_deny, new RateLaterClickListener(this));
		builder.setPositiveButton(R.string.dialog_rate_app_vote, new RateClickListener(this));

		//Prevents the dialog from being cancelled without choosing a button
		setCancelable(false);
		return builder.create();
	}

}
