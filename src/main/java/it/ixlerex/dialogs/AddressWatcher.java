/*
 * Only afterTextChanged acts; the other two callbacks are empty. Every edit resets the icons, even
 * one that restores the same text, and the doneIcon and positionIcon fields must already exist
 * when typing starts.
 */
package it.ixlerex.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the address the user types in NewReportDialogFragment: an edit puts the dialog back in
 * its locate state, with the done icon hidden and the position icon shown.
 */
class AddressWatcher implements TextWatcher {
	final NewReportDialogFragment owner;

	AddressWatcher(final NewReportDialogFragment owner)
	{
		this.owner=owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.doneIcon.setVisibility(View.GONE);
		owner.positionIcon.setVisibility(View.VISIBLE);
	}
}
