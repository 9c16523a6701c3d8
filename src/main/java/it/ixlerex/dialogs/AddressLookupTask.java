package it.ixlerex.dialogs;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import it.ixlerex.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Reverse-geocodes owner.location off the UI thread, then updates the dialog views on the UI
 * thread.
 */
class AddressLookupTask extends AsyncTask<Void,Void,String>{
	final NewReportDialogFragment owner;
	// Taken while the dialog is attached: it may be closed before the lookup ends.
	final Context context;

	AddressLookupTask(final NewReportDialogFragment owner)
	{
		this.owner=owner;
		this.context=owner.getActivity().getApplicationContext();
	}

	protected String lookupAddress(Void... params)
	{
		String result="";
		// Address parts are returned in Italian.
		Geocoder geocoder=new Geocoder(context, Locale.ITALY);

		//Prova a cercare l'indirizzo della posizione passata dal listener.
		try
		{
			// Asks for at most one result.
			List<Address> addresses=geocoder.getFromLocation(owner.location.getLatitude(), owner.location.getLongitude(), 1);
			//Se ci sono stati dei risultati
			if((addresses!=null)&&(addresses.size()>0))
			{
				Address address=addresses.get(0);

				//Compone l'indirizzo da mostrare all'utente
				String streetAddress=(address.getMaxAddressLineIndex() >= 0) ? address.getAddressLine(0) : "";
				String city=address.getLocality();
				String country=address.getCountryName();

				// An empty street gives a leading ", ", and a null locality or country is printed
				// as null.
				result=String.format("%s, %s, %s", streetAddress,city,country);
			}
			else
			{
				result=context.getString(R.string.dialog_segnala_nuova_address_no_result);
			}
		}
		//Catch da chiamare nel caso il geocode non riesca ad essere eseguito a causa del server non raggiungibile
		catch(IOException e)
		{
			Log.e("LocationSampleActivity", "IO Exception in getFromLocation()");
			e.printStackTrace();

			result=context.getString(R.string.dialog_segnala_nuova_address_error);
		}
		//Catch da chiamare nel caso il geocode non riesca ad essere eseguito se si passano al geocode
		//latitudine e longitudine illegali
		catch(IllegalArgumentException e2)
		{
			String errorString="Illegal arguments "+Double.toString(owner.location.getLatitude()) + " , " +Double.toString(owner.location.getLongitude()) + " passed to address service";
			Log.e("LocationSampleActivity", errorString);
			e2.printStackTrace();

			// The message with the raw coordinates is shown in the address field.
			result=errorString;
		}

		return result;
	}

	protected void showAddressResult(String result)
	{
		//Se c'è stato un errore nella ricerca dell'indirizzo allora impostare l'icona di warning
		if(result.equals(context.getString(R.string.dialog_segnala_nuova_address_error)) || //Se la ricerca non è riuscita
				result.equals(context.getString(R.string.dialog_segnala_nuova_address_no_result))) //Se l'indirizzo non è stato trovato
		{
			owner.doneIcon.setImageResource(R.drawable.dialog_segnala_nuova_error_icon);
			owner.resultError=true;
		}
		else //Altrimenti impostare l'icona standard dicendo all'utente che l'indirizzo è stato trovato
		{
			owner.doneIcon.setImageResource(R.drawable.dialog_segnala_nuova_done_icon);
			owner.resultError=false;
		}

		//alla fine nascondo l'icona della posizione, la progressbar e mostro il risultato alla fine
		owner.positionIcon.setVisibility(View.GONE);
		owner.progress.setVisibility(View.GONE);
		owner.doneIcon.setVisibility(View.VISIBLE);

		owner.addressInput.setText(result);
		// Re-attached only after setText, so inserting the result is not reported as user editing.
		owner.addressInput.addTextChangedListener(owner.addressWatcher);

	}

	@Override
	protected String doInBackground(Void... params) {
		return lookupAddress(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showAddressResult(result);

	}
}
