/*
 * Dialog for reporting a new place. A tap on the icon area goes through IconClickListener to the
 * host's onPositionRequested. The host answers through onLocationReceived, which runs
 * AddressLookupTask, and that task fills the address and shows the done or error icon. Icon
 * visibility and resultError are saved in onSaveInstanceState and restored in onCreateDialog. The
 * send button is rewired in onStart to SubmitClickListener, which checks the description and
 * passes the composed report to the host's onSendReport.
 */
package it.ixlerex.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import it.ixlerex.R;

/**
 * DialogFragment che permette all'utente di aggiungere un nuovo punto di interesse sulla mappa
 * inoltrando una richiesta attraverso mail.
 */
public class NewReportDialogFragment extends DialogFragment{

	OnPositionRequestListener listener;
	ProgressBar progress;
	ImageView positionIcon;
	ImageView doneIcon;

	/**
	 * Set by AddressLookupTask: true when the result was the error text or the no-result text. It
	 * is kept across re-creation to choose the icon.
	 */
	boolean resultError;
	EditText addressInput, descriptionInput, nameInput;
	TextWatcher addressWatcher;
	/**
	 * AddressLookupTask reads this in the background, so it must be set before the task is
	 * started.
	 */
	Location location;

	public static NewReportDialogFragment newInstance()
	{
		return new NewReportDialogFragment();
	}

	/**
	 * Each call starts a new lookup task for the given position.
	 */
	public void onLocationReceived(Location location)
	{
		this.location=location;

		AddressLookupTask addressTask=new AddressLookupTask(this);
		addressTask.execute();

	}

	/**
	 * The host activity must implement OnPositionRequestListener. Otherwise attaching fails with a
	 * ClassCastException that names the activity.
	 */
	public void onAttach(Activity activity){
		super.onAttach(activity);
		try{
			listener=(OnPositionRequestListener)activity;
		}catch(ClassCastException e){
			throw new ClassCastException(activity.toString()+"must implement OnPositionRequestListener");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View iconLayout;

		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_segnala_nuova_layout, null);

		progress=(ProgressBar)view.findViewById(R.id.dialog_segnala_nuova_icon_progress);
		positionIcon=(ImageView)view.findViewById(R.id.dialog_segnala_nuova_icon);
		doneIcon=(ImageView)view.findViewById(R.id.dialog_segnala_nuova_icon_done);

		iconLayout=view.findViewById(R.id.dialog_segnala_nuova_icon_layout);

		addressInput=(EditText)view.findViewById(R.id.dialog_segnala_nuova_indirizzo);
		descriptionInput=(EditText)view.findViewById(R.id.dialog_segnala_nuova_descrizione);
		nameInput=(EditText)view.findViewById(R.id.dialog_segnala_nuova_nome_id);

		addressWatcher=new AddressWatcher(this);

		// On re-creation, views are only turned visible. A flag saved as false leaves that view at
		// the visibility the layout gives it.
		if(savedInstanceState != null)
		{
			resultError=savedInstanceState.getBoolean("isResultError");
			if(savedInstanceState.getBoolean("isProgressShown"))
				progress.setVisibility(View.VISIBLE);
			if(savedInstanceState.getBoolean("isPositionIconShown"))
				positionIcon.setVisibility(View.VISIBLE);
			if(savedInstanceState.getBoolean("isDoneIconShown"))
			{
				// The error image has to be set again because the new views start with the
				// layout's image.
				if(resultError)
				{
					doneIcon.setImageResource(R.drawable.dialog_segnala_nuova_error_icon);
				}
				doneIcon.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			// On a fresh dialog only the position icon is shown, waiting for the first tap.
			positionIcon.setVisibility(View.VISIBLE); //se la riedizione non è necessaria allora mostro l'icona iniziale
		}

		iconLayout.setOnClickListener(new IconClickListener(this));

		builder.setView(view);
		builder.setTitle(R.string.dialog_segnala_nuova_title);
		// The positive button gets no listener here; onStart replaces its click handler.
		builder.setPositiveButton(R.string.dialog_send, null).setNegativeButton(R.string.dialog_close, null);

		return builder.create();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The views' own visibility: the dialog window is already hidden when the state is saved.
		outState.putBoolean("isProgressShown", progress.getVisibility() == View.VISIBLE);
		outState.putBoolean("isPositionIconShown", positionIcon.getVisibility() == View.VISIBLE);
		outState.putBoolean("isDoneIconShown", doneIcon.getVisibility() == View.VISIBLE);
		outState.putBoolean("isResultError", resultError);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		AlertDialog d = (AlertDialog)getDialog();
		if(d != null)
		{
			Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
			// Setting the listener on the Button itself, after the dialog is shown, skips the
			// automatic dismiss. An empty description then keeps the dialog open, and
			// SubmitClickListener dismisses it only on success.
			positiveButton.setOnClickListener(new SubmitClickListener(this));
		}
	}
}
