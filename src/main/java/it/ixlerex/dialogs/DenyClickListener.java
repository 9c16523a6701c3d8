/*
 * Decline button of TermsDialogFragment: it stores the terms as not accepted, then closes the host
 * activity.
 */
package it.ixlerex.dialogs;

import android.content.DialogInterface;

class DenyClickListener  implements DialogInterface.OnClickListener{
	final TermsDialogFragment owner;
	
	DenyClickListener(final TermsDialogFragment owner)
	{
		this.owner=owner;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		owner.preferences.edit()
		.putBoolean("PREFERENCES_GENERALS_TERMS_ACCEPTED", false)
		.commit();
		
		// Runs after commit() has written the flag, so the refusal is already saved when the
		// activity finishes.
		owner.getActivity().finish();
	}
	
}
