/*
 * Retained fragment that fetches details for the place code passed as argument "ps_code" through a
 * PlaceDetailTask. The task reads psCode, language, listener, prefs and url straight from this
 * fragment.
 */
package it.ixlerex.task;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import it.ixlerex.Listener;

public class PlaceDetailFragment extends Fragment
{
    Listener listener;
    PlaceDetailTask task;
    SharedPreferences prefs;
    String url;
    String psCode;
    String language;
    
    public void startLoading()
    {
        // Only a task that is not RUNNING is replaced, so repeated calls never start two loads at
        // once.
        if (task == null || task.getStatus() != AsyncTask.Status.RUNNING)
        {
            task = new PlaceDetailTask(this);
            task.execute(new Void[0]);
        }
    }
    
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        listener = (Listener)activity;
    }

    @Override
    public void onCreate(Bundle state)
    {
        super.onCreate(state);
        setRetainInstance(true);
        psCode = getArguments().getString("ps_code");
        // The three-letter code of the current locale's language, for example "ita" for Italian,
        // which the task compares with "ita".
        language = getResources().getConfiguration().locale.getISO3Language();
        startLoading();
    }
    
    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }
}
