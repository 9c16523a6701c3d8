/*
 * Retry button handler of the connection error dialog. It dismisses the dialog first, then asks
 * the hosting SplashActivity to retry.
 */
package it.ixlerex.dialogs;

import android.content.DialogInterface;

import it.ixlerex.activities.SplashActivity;

/**
 * Same as RetryClickListener: the host must be a SplashActivity or the cast fails.
 */
class ConnectionRetryClickListener implements DialogInterface.OnClickListener{
	final ConnectionErrorDialogFragment owner;
	
	ConnectionRetryClickListener(final ConnectionErrorDialogFragment owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		((SplashActivity)owner.getActivity()).retry();
	}

}
