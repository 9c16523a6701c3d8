/*
 * Send handler for NewReportDialogFragment. An empty description keeps the dialog open with a red
 * hint; otherwise it composes the report and passes it to the host.
 */
package it.ixlerex.dialogs;

import android.graphics.Color;
import android.view.View;

import it.ixlerex.R;

class SubmitClickListener implements View.OnClickListener{

	final NewReportDialogFragment owner;
	
	SubmitClickListener(final NewReportDialogFragment owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		// Only the description is required; the name and address may be empty.
		if(owner.descriptionInput.getText().length()==0)
		{
			owner.descriptionInput.setHint(owner.getResources().getString(R.string.dialog_segnala_nuova_description_error));
			owner.descriptionInput.setHintTextColor(Color.RED);
		}
		else
		{
			// Example: name "A", address "B", description "C" gives "Nome struttura : A\n
			// Indirizzo: B\n Descrizione: C".
			String message="Nome struttura : "
					+owner.nameInput.getText().toString()
					+"\n Indirizzo: "
					+owner.addressInput.getText().toString()
					+"\n Descrizione: "
					+owner.descriptionInput.getText().toString();

			owner.listener.onSendReport(message,"[IXLEREX] Segnalazione nuova struttura");
			owner.dismiss();
		}
	}

}
