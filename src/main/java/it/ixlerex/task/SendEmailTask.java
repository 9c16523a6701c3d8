/*
 * Builds an IxlerexService from the stored base URL and sends the owner's message and subject on a
 * background thread. It turns the JSON reply into one of two Italian status texts, and with no
 * listener attached the text is discarded.
 */
package it.ixlerex.task;

import android.content.Context;
import android.os.AsyncTask;

import it.ixlerex.network.IxlerexService;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends message and subject through IxlerexService and reports a user-facing status string as event
 * 20.
 */
class SendEmailTask extends AsyncTask<Void,Void,String>
{
    final SendEmailFragment owner;
    // Taken on the main thread: the retained owner has no activity while one is re-created.
    final Context context;
    
    SendEmailTask(SendEmailFragment owner) { super(); this.owner = owner; context = owner.getActivity().getApplicationContext(); }

    protected String sendEmail(final Void... params)
    {
        owner.prefs = context.getSharedPreferences("PREFERENCES_GENERALS", Context.MODE_PRIVATE);
        owner.url = owner.prefs.getString("PREFERENCES_GENERALS_URL_VALUE", "http://api.example/WebParser/rest/WebParserRestService/");
        final IxlerexService service = new IxlerexService(owner.url);
        String responseMessage = "";
        
        try {
			// Message and subject are read from the owner when the task runs, not when it is
			// created.
			String result  = service.sendMail(owner.message, owner.subject);
			
			JSONObject response = new JSONObject(result);
			// Example: a reply of {"id":"1"} yields the success text and {"id":"0"} the error
			// text; a reply without "id", or one that is not JSON, throws JSONException and also
			// gives the error text.
			if(response.getString("id").equals("1"))
				responseMessage = "Email inviata correttamente!";
			else 
				responseMessage = "Errore nell'invio della segnalazione. Riprovare pi\u00f9 tardi";
		} catch (IOException e) {
			// A network failure also gives the error text.
			responseMessage = "Errore nell'invio della segnalazione. Riprovare pi\u00f9 tardi";
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
			responseMessage = "Errore nell'invio della segnalazione. Riprovare pi\u00f9 tardi";
		}

        return responseMessage;
    }

    protected void deliverResult(final String result)
    {
        if (owner.listener != null)
            owner.listener.onEvent(20, result);
    }
    
    protected @Override String doInBackground(Void... params){ return sendEmail(params); }
    protected @Override void onPostExecute(final String result) {deliverResult(result);}

}
