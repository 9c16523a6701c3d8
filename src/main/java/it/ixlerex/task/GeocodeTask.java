/*
 * Geocodes the first string argument on a background thread with an Italian-locale Geocoder and
 * builds a map marker at the first matching address. The success flag is cleared only by an
 * IOException. It picks the event sent to the owner's Listener on the main thread: 66 on failure
 * and 18 otherwise.
 */
package it.ixlerex.task;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

class GeocodeTask extends AsyncTask<String,Void,MarkerOptions>
{
    final AddressSearchFragment owner;
    // Taken on the main thread: the retained owner has no activity while one is re-created.
    final Context context;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
     * visible there.
     */
    private boolean success = true;

    GeocodeTask(final AddressSearchFragment owner) { super(); this.owner = owner; context = owner.getActivity().getApplicationContext(); }

    protected MarkerOptions geocode(final String... params)
    {
    	MarkerOptions marker = null;
    	Geocoder geocoder = new Geocoder(context, Locale.ITALY);
        List<Address> results = null;
        try {
            // Only params[0] is used, and maxResults 1 limits the answer to at most one Address.
            results  = geocoder.getFromLocationName(params[0], 1);
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
            return marker;
        }

        // With no match (an empty or null answer) the marker stays null, yet it is still reported
        // as event 18 because success stays true.
        if(results != null && !results.isEmpty()) {
        	Address place = results.get(0);
        	LatLng placePos = new LatLng(place.getLatitude(),place.getLongitude());
        	marker = new MarkerOptions();
        	marker.position(placePos);
        	marker.snippet(place.getFeatureName());
            // A hue of 0.0 gives the default marker in red.
            marker.icon(BitmapDescriptorFactory.defaultMarker(0.0F));
        }
        return marker;
    }

    protected void deliverMarker(final MarkerOptions result) {
       // With no listener attached, neither event is sent and the marker is discarded.
       if (!success && owner.listener != null) {
          owner.listener.onEvent(66, result);
       } else if (success && owner.listener != null) {
          owner.listener.onEvent(18, result);
       } else onCancelled();
    }

    protected @Override MarkerOptions doInBackground(String... params) 
    { 
    	return geocode(params); 
    }
    
    protected @Override void onPostExecute(final MarkerOptions result) 
    { 
    	deliverMarker(result);
    }
    
    protected @Override void onPreExecute() 
    { 
    	if (owner.listener != null) {
    		owner.listener.onUpdate(); 
    	}
    }

}
