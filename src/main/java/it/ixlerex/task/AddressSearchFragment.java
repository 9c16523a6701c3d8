/*
 * Retained fragment that geocodes the text passed as argument "inputText" through a GeocodeTask
 * once it is created. The task reports back through the attached activity's Listener, which is set
 * on attach and cleared on detach.
 */
package it.ixlerex.task;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import it.ixlerex.Listener;

public class AddressSearchFragment extends Fragment
{
    Listener listener;
    private GeocodeTask geocodeTask;
    private String query;

    @Override
    public void onAttach(final Activity activity)
    {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement Listener.
        listener = (Listener)activity;
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        query = getArguments().getString("inputText");
        geocodeTask = new GeocodeTask(this);
        geocodeTask.execute(new String[]{query});
    }
    
    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }
}
