/*
 * Retained fragment that starts a CategoryListTask when it is created and on each startLoading
 * call. The task reads listener, prefs and url straight from this fragment and clears its task
 * field when a result cannot be delivered.
 */
package it.ixlerex.task;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import it.ixlerex.Listener;

public class CategoryListFragment extends Fragment
{
    Listener listener;
    CategoryListTask task;
    SharedPreferences prefs;
    String url;

    
    public void startLoading()
    {
        // A new task starts when none exists or the last one is PENDING or FINISHED, so at most
        // one runs at a time.
        if (task == null || task.getStatus() != AsyncTask.Status.RUNNING)
        {
            task = new CategoryListTask(this);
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
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        startLoading();
    }
    
    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }
}
