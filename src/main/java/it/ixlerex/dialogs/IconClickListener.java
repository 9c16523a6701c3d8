/*
 * Tap on the position icon area of NewReportDialogFragment. It switches to the progress state and
 * asks the host activity for a position.
 */
package it.ixlerex.dialogs;

import android.view.View;

class IconClickListener implements View.OnClickListener
{
	final NewReportDialogFragment owner;
	
	IconClickListener(final NewReportDialogFragment owner)
	{
		this.owner=owner;
	}
	
	public void onClick(View v)
	{
		owner.doneIcon.setVisibility(View.GONE);
		owner.positionIcon.setVisibility(View.GONE);
		owner.progress.setVisibility(View.VISIBLE);
		
		// Detached here because AddressLookupTask sets the address text with setText and only adds
		// the watcher back afterwards, so that text never reaches it.
		owner.addressInput.removeTextChangedListener(owner.addressWatcher);

	    owner.listener.onPositionRequested(owner);
	}
}
