/*
 * Send button of ReportDialogFragment: it forwards the typed text to the host's onSendMail.
 */
package it.ixlerex.dialogs;

import android.content.DialogInterface;

class SendClickListener implements DialogInterface.OnClickListener{

	final ReportDialogFragment owner;

	SendClickListener(final ReportDialogFragment owner)
	{
		this.owner=owner;
	}

	public void onClick(DialogInterface dialog, int id) {
		owner.listener.onSendMail(owner.input.getText().toString());
	}
}
