package it.ixlerex.dialogs;

import android.content.DialogInterface;

class CloseClickListener2 implements DialogInterface.OnClickListener{
	final ConnectionErrorDialogFragment owner;
	
	CloseClickListener2(final ConnectionErrorDialogFragment owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Ends the host activity, not just this dialog.
		owner.getActivity().finish();
	}

}
