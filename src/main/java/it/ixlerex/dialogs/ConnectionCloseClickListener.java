/*
 * Handler for the connection error dialog's close button, which finishes the activity hosting that
 * dialog.
 */
package it.ixlerex.dialogs;

import android.content.DialogInterface;

class ConnectionCloseClickListener implements DialogInterface.OnClickListener{
	final ConnectionErrorDialogFragment owner;
	
	ConnectionCloseClickListener(final ConnectionErrorDialogFragment owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Ends the host activity, not just this dialog.
		owner.getActivity().finish();
	}

}
