/*
 * Builds the address search dialog from dialog_search_layout. The text field and progress view are
 * kept in package fields, where SearchClickListener reaches them. The positive button is created
 * without a listener and wired in onStart, once the dialog's buttons exist.
 */
package it.ixlerex.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import it.ixlerex.R;

/**
 * Address search dialog. Its positive button hands the typed address to MainActivity, which
 * dismisses the dialog by its tag "search_dialog" once the search is done.
 */
public class SearchFragment extends DialogFragment {

	EditText searchInput;
	View progressView;

	public static SearchFragment newInstance()
	{
		return new SearchFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_search_layout, null);

		searchInput = (EditText) view.findViewById(R.id.dialog_search_edittext);
		progressView = view.findViewById(R.id.dialog_search_progress);

		builder.setView(view);
		builder.setTitle(R.string.dialog_search_title);
		// The positive listener is set in onStart, so a tap does not dismiss the dialog while the
		// search runs.
		builder.setPositiveButton(R.string.dialog_search_button, null).setNegativeButton(R.string.dialog_close, null);

		return builder.create();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// getDialog() is null when the fragment runs without a dialog, for example with
		// showsDialog off; the wiring is then skipped.
		AlertDialog d = (AlertDialog)getDialog();
		if(d != null)
		{
			Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
			// Setting the button's own listener bypasses AlertDialog's auto-dismiss. onStart runs
			// on every start, so each time a new listener replaces the previous one.
			positiveButton.setOnClickListener(new SearchClickListener(this, positiveButton));
		}
	}
}
