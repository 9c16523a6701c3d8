/*
 * Vote button: it stores flag 0, opens the app's store page and closes the host activity.
 */
package it.ixlerex.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * ClickListener per il bottone vota.
 */
class RateClickListener implements DialogInterface.OnClickListener{
	
	final RatingDialogFragment owner;
	
	RateClickListener(final RatingDialogFragment dialog)
	{
		owner=dialog;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		owner.preferences.edit()
		.putInt("PREFERENCES_RATING_FLAG", 0)
		.commit();
		
		owner.dismiss();
		// The store intent is started before finish(), so the store page comes up as this activity
		// closes.
		owner.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=it.ixlerex")));
		owner.getActivity().finish();
	}
	
}
