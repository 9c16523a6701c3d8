/*
 * Negative button of ErrorDialogFragment: it closes the host activity, not just the dialog.
 */
package it.ixlerex.dialogs;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener{
	final ErrorDialogFragment dialog;
	
	CloseClickListener(final ErrorDialogFragment dialog)
	{
		this.dialog=dialog;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		// The parameter hides the field, so this.dialog is needed to reach the fragment.
		this.dialog.getActivity().finish();
	}

}
