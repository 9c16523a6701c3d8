/*
 * Loads the region list on a background thread from an IxlerexService built from the stored base
 * URL. On the main thread it turns the outcome into a Listener event: 64 for null (a failed call),
 * 65 for an empty list, and 19 otherwise.
 */
package it.ixlerex.task;

import android.content.Context;
import android.os.AsyncTask;

import it.ixlerex.network.IxlerexService;

import java.io.IOException;
import java.util.List;

class CategoryListTask extends AsyncTask<Void,Void,List>{
    final CategoryListFragment owner;
    // Taken on the main thread: the retained owner has no activity while one is re-created.
    final Context context;

    CategoryListTask(CategoryListFragment owner) { super(); this.owner = owner; context = owner.getActivity().getApplicationContext(); }

    protected List loadCategories(final Void... params){
        // The preferences and URL are written back to the owner fragment's fields before the
        // service is built, and a missing URL falls back to the default.
        owner.prefs = context.getSharedPreferences("PREFERENCES_GENERALS", Context.MODE_PRIVATE);
        owner.url = owner.prefs.getString("PREFERENCES_GENERALS_URL_VALUE", "http://api.example/WebParser/rest/WebParserRestService/");
        final IxlerexService service = new IxlerexService(owner.url);
        List regions = null;
        try {
            regions = service.getRegions();
        } catch (IOException e) {
            // An IOException is only logged, which leaves regions null so delivery reports event
            // 64.
            e.printStackTrace();
        }
        return regions;
    }

    protected void deliverCategories(final List result) {
        // With no listener attached the result is dropped, and onCancelled clears the owner's task
        // reference.
        if (owner.listener != null) {
            if (result == null) {
               owner.listener.onEvent(64, result);
            } else if (result.isEmpty())
               owner.listener.onEvent(65, result);
            else owner.listener.onEvent(19, result);
        } else onCancelled();
    }

    protected @Override List doInBackground(Void... params) { return loadCategories(params); }
    protected @Override void onCancelled() { owner.task = null; }
    protected @Override void onPostExecute(final List result) { deliverCategories(result); }
    protected @Override void onPreExecute() { owner.listener.onUpdate(); }
}
