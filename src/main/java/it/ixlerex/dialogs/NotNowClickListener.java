/*
 * "Not now" button of RatingDialogFragment: it stores flag 2 and resets the counter to 0, then
 * closes the dialog and the host activity.
 */
package it.ixlerex.dialogs;

import android.content.DialogInterface;

class NotNowClickListener implements DialogInterface.OnClickListener{
	final RatingDialogFragment owner;

	NotNowClickListener(final RatingDialogFragment dialog)
	{
		owner=dialog;
	}

	public void onClick(DialogInterface dialog, int id) {
		owner.preferences.edit()
		.putInt("PREFERENCES_RATING_FLAG", 2)
		.putInt("PREFERENCES_RATING_COUNTER", 0)
		.commit();

		owner.dismiss();
		owner.getActivity().finish();
	}
}
