/*
 * Dialog fragment that shows a fixed title and message from string resources, built fresh in each
 * onCreateDialog.
 */
package it.ixlerex.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import it.ixlerex.R;

/**
 * Dialog with the data treatment text. Its only button is a close button.
 */
public class DataTreatmentDialogFragment extends DialogFragment {

	public static DataTreatmentDialogFragment newInstance()
	{
		return new DataTreatmentDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.dialog_trattamento_title);
		builder.setMessage(R.string.dialog_trattamento_message);
		// A null listener keeps AlertDialog's default behaviour, so tapping the button just
		// dismisses the dialog.
		builder.setNeutralButton(R.string.dialog_close, null);
		return builder.create();
	}
}
