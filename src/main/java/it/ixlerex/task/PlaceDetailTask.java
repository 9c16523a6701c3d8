/*
 * Fetches place details on a background thread from an IxlerexService built from the stored base
 * URL. It hands them to the owner's Listener as event 17 on the main thread, even when the result
 * is null.
 */
package it.ixlerex.task;

import android.content.Context;
import android.os.AsyncTask;

import it.ixlerex.model.PlaceDetails;
import it.ixlerex.network.IxlerexService;

class PlaceDetailTask extends AsyncTask<Void,Void,PlaceDetails>
{

    final PlaceDetailFragment owner;
    // Taken on the main thread: the retained owner has no activity while one is re-created.
    final Context context;
    
    PlaceDetailTask(PlaceDetailFragment owner) { super(); this.owner = owner; context = owner.getActivity().getApplicationContext(); }

    protected PlaceDetails loadDetails(final Void... params){
        owner.prefs = context.getSharedPreferences("PREFERENCES_GENERALS", Context.MODE_PRIVATE);
        owner.url = owner.prefs.getString("PREFERENCES_GENERALS_URL_VALUE", "http://api.example/WebParser/rest/WebParserRestService/");
        final IxlerexService service = new IxlerexService(owner.url);
        PlaceDetails det = null;
        try {
        	// Only Italian is passed through; any other locale asks for "eng", so a French device
        	// ("fra") gets English details.
        	if(owner.language.equals("ita"))
        		det = service.getAssistanceDetails(owner.psCode, owner.language);
        	else det = service.getAssistanceDetails(owner.psCode, "eng");
        } catch (Exception e) {
            // Any exception is logged and leaves det null, and that null is still delivered as
            // event 17.
            e.printStackTrace();
        }
        return det;
    }

    protected void deliverDetails(final PlaceDetails result){
        if (owner.listener != null)
            owner.listener.onEvent(17, result);
        else onCancelled();
    }

    protected @Override PlaceDetails doInBackground(Void... params) { return loadDetails(params); }
    protected @Override void onPostExecute(final PlaceDetails result) { deliverDetails(result); }
    protected @Override void onPreExecute() { if (owner.listener != null) owner.listener.onUpdate(); }
    /**
     * Also called directly from deliverDetails when no listener is attached, to drop the owner's
     * reference to this task.
     */
    protected @Override void onCancelled() {
        super.onCancelled();
        owner.task = null;
    }
}
