/*
 * Shows the about layout in an alert with one close button. Taps on the layout are counted in
 * clickCount by AboutClickListener, which opens AdminActivity on the tap that reaches maxClicks.
 */
package it.ixlerex.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import it.ixlerex.R;

public class AboutDialogFragment extends DialogFragment{

    private View dialogView;
    /**
     * Held only in this instance and not saved to the state bundle, so a re-created dialog starts
     * counting again from 0.
     */
    int clickCount = 0;
    final int maxClicks = 5;
    
    public static AboutDialogFragment newInstance()
    {
        return new AboutDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                	
        dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_about_layout, null);
        // The listener is attached to the whole inflated view, so a tap anywhere on the layout
        // counts.
        dialogView.setOnClickListener(new AboutClickListener(AboutDialogFragment.this));

        builder.setView(dialogView);

        // With no listener, the neutral button only dismisses the dialog.
        builder.setNeutralButton(R.string.dialog_close, null);
        
        // Create the AlertDialog object and return it
        return builder.create();
    }
}
