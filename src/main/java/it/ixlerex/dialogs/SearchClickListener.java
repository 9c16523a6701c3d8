/*
 * Search button handler: it starts MainActivity's search with the typed text, then swaps the input
 * for the progress view.
 */
package it.ixlerex.dialogs;

import android.view.View;
import android.widget.Button;

import it.ixlerex.activities.MainActivity;

class SearchClickListener implements View.OnClickListener {
	final SearchFragment owner;
	final Button button;
	SearchClickListener(final SearchFragment owner,final Button button){
		this.owner=owner;
		this.button=button;
	}
	@Override
	public void onClick(View v) {
		((MainActivity)owner.getActivity()).startSearchTask(owner.searchInput.getText().toString());
		owner.searchInput.setVisibility(View.GONE);
		owner.progressView.setVisibility(View.VISIBLE);
		// Disabled so further taps start no new search while the progress view is shown.
		button.setEnabled(false);
	}
	
}
