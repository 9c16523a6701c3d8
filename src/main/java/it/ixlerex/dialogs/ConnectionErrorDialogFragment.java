/*
 * Builds an alert that cannot be cancelled, with retry and close buttons. Each button's listener
 * gets this fragment, so its handler can reach the host activity.
 */
package it.ixlerex.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import it.ixlerex.R;

public class ConnectionErrorDialogFragment extends DialogFragment {

	
	public static ConnectionErrorDialogFragment newInstance()
	{
		return new ConnectionErrorDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.dialog_noconnection_title);
		builder.setMessage(R.string.dialog_noconnection_message);
		builder.setPositiveButton(R.string.dialog_retry, new ConnectionRetryClickListener(this));
		builder.setNegativeButton(R.string.dialog_close, new ConnectionCloseClickListener(this));

		// The back key and taps outside the dialog do nothing, so the user has to pick retry or
		// close.
		setCancelable(false);
		// Create the AlertDialog object and return it
		return builder.create();

	}

}
