/*
 * Service-unavailable alert with fixed Italian texts. Retry hands control back to SplashActivity,
 * and exit finishes the host activity.
 */
package it.ixlerex.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ErrorDialogFragment extends DialogFragment{

	public static ErrorDialogFragment newInstance()
	{
		return new ErrorDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("ATTENZIONE!");
		builder.setMessage("Servizio momentaneamente non disponibile, riprovare più tardi.");
		// RetryClickListener casts the host to SplashActivity, so this dialog may only be shown
		// from that activity.
		builder.setPositiveButton("Riprova", new RetryClickListener(this));
		builder.setNegativeButton("Esci", new CloseClickListener(this));

		// The back key and outside taps are ignored, so only the two buttons can close the dialog.
		setCancelable(false);
		// Create the AlertDialog object and return it
		return builder.create();

	}

}
