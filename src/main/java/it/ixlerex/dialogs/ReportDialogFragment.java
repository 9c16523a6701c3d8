/*
 * Free-text report dialog. The send button hands the typed text to the host activity through
 * OnSendMailListener.onSendMail.
 */
package it.ixlerex.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import it.ixlerex.R;

public class ReportDialogFragment extends DialogFragment {

	OnSendMailListener listener;
	EditText input;
	
	public static ReportDialogFragment newInstance()
	{
		return new ReportDialogFragment();
	}
	
	/**
	 * The host activity must implement OnSendMailListener. Otherwise a ClassCastException naming
	 * the activity is thrown.
	 */
	public void onAttach(Activity activity){
		super.onAttach(activity);
		try{
			listener=(OnSendMailListener)activity;
		}catch(ClassCastException e){
			throw new ClassCastException(activity.toString()+"must implement OnSendMailListener");
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_segnala_layout, null);
	
		input=(EditText) view.findViewById(R.id.dialog_segnala_edittext);

		// Set through the builder, so the dialog closes by itself once SendClickListener has run.
		builder.setPositiveButton(R.string.dialog_send, new SendClickListener(this));
		builder.setView(view);
		builder.setTitle(R.string.dialog_segnala_title);

		return builder.create();
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
		// Dropped on detach so the fragment keeps no reference to an activity that is going away.
		listener=null;
	}
}
