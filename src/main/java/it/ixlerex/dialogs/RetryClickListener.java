/*
 * Retry button of ErrorDialogFragment: it closes the dialog, then asks the SplashActivity host to
 * try again.
 */
package it.ixlerex.dialogs;

import android.content.DialogInterface;

import it.ixlerex.activities.SplashActivity;

class RetryClickListener implements DialogInterface.OnClickListener{
	final ErrorDialogFragment dialog;
	
	RetryClickListener(final ErrorDialogFragment dialog)
	{
		this.dialog=dialog;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		// This is the DialogInterface parameter; the field with the same name is the fragment,
		// used below to reach the activity.
		dialog.dismiss();
		((SplashActivity)this.dialog.getActivity()).retry();
	}

}
