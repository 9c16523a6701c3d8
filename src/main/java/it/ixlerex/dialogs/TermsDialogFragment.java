/*
 * Terms dialog that cannot be cancelled. It shows the text of the "disclaimer.txt" asset. Accept
 * and decline store "PREFERENCES_GENERALS_TERMS_ACCEPTED" in the "PREFERENCES_GENERALS" store
 * through AcceptClickListener and DenyClickListener. After that, accept asks a SplashActivity host
 * to continue, and decline finishes the host activity.
 */
package it.ixlerex.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import it.ixlerex.R;

import java.io.InputStream;

public class TermsDialogFragment extends DialogFragment{

	SharedPreferences preferences;
	
	public static TermsDialogFragment newInstance()
	{
		return new TermsDialogFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opened in onCreate so it is ready before the dialog is built and before either button
		// listener uses owner.preferences.
		preferences=getActivity().getSharedPreferences("PREFERENCES_GENERALS", Context.MODE_PRIVATE);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_notelegali_layout, null);
		
		TextView text=(TextView) view.findViewById(R.id.note_text);
	    try {
	    	// The asset is read into a buffer sized by available() and decoded with the platform's
	    	// default charset.
	    	InputStream is = getActivity().getAssets().open("disclaimer.txt");
	        int size = is.available();
	        byte[] buffer = new byte[size];
	        is.read(buffer);
	        is.close();
	        text.setText(new String(buffer));
	    } catch (Exception ex) {
	        ex.printStackTrace();
	    }
	        
		builder.setTitle(R.string.dialog_condition_title);
		builder.setView(view);
	    builder.setPositiveButton(R.string.dialog_accept, new AcceptClickListener(this));
	    builder.setNegativeButton(R.string.dialog_deny, new DenyClickListener(this));

	    // The dialog cannot be dismissed without a choice, so the accepted flag is always written
	    // one way or the other.
	    setCancelable(false);
		// Create the AlertDialog object and return it
		return builder.create();
	}
	
}
