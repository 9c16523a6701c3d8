/*
 * Loads all structures on a background thread from an IxlerexService built from the stored base
 * URL. On the main thread it maps the outcome to a Listener event: 64 for null, 65 for an empty
 * list, and 16 for a non-empty list. With no listener attached the result is dropped, and
 * onCancelled clears the owner's task field.
 */
package it.ixlerex.task;

import android.content.Context;
import android.os.AsyncTask;

import it.ixlerex.network.IxlerexService;
import it.ixlerex.support.NameComparator;

import java.util.Collections;
import java.util.List;

class PlaceListTask extends AsyncTask<Void,Void,List>
{
    final PlaceListFragment owner;
    // Taken on the main thread: the retained owner has no activity while one is re-created.
    final Context context;
    
    PlaceListTask(PlaceListFragment owner) { super(); this.owner = owner; context = owner.getActivity().getApplicationContext(); }
    
    protected List loadPlaces(final Void... params)
    {
        // Preferences and URL are stored on the owner fragment before use, and without a saved URL
        // the default one is taken.
        owner.prefs = context.getSharedPreferences("PREFERENCES_GENERALS", Context.MODE_PRIVATE);
        owner.url = owner.prefs.getString("PREFERENCES_GENERALS_URL_VALUE", "http://api.example/WebParser/rest/WebParserRestService/");
        final IxlerexService service = new IxlerexService(owner.url);
        List structures = null;

        // On any exception null is returned, so listeners then get event 64.
        try {
            structures = service.getAllStructures();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return structures;
    }
    
    protected void deliverPlaces(final List result)
    {
        if (owner.listener != null)
        {
        	if (result == null) {
               owner.listener.onEvent(64, result);
        	} else if (result.isEmpty()) {
        	   owner.listener.onEvent(65, result);
        	} else
            {
               // Sorts in place on the main thread with NameComparator, so the listener receives
               // the same list object, reordered.
               Collections.sort(result, new NameComparator()); 
               owner.listener.onEvent(16, result);
            }
        } else {
            onCancelled();
        }
    }
    
    protected @Override List doInBackground(Void... params) { return loadPlaces(params); }
    protected @Override void onCancelled() { owner.task = null; }
    protected @Override void onPostExecute(final List result) { deliverPlaces(result); }
    protected @Override void onPreExecute() { owner.listener.onUpdate(); }
}
