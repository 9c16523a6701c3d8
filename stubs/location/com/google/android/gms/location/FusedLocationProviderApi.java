// Stand-in for the Play services fused location API: hands on to the device's GPS provider.
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    /** Passes the GPS provider's fixes to the listener until removed or disconnected. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        removeLocationUpdates(client, listener);
        android.location.LocationListener forward = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        client.locationListeners.put(listener, forward);
        // This uses the GPS provider alone and returns nothing, where the fused provider blends
        // sources and returns a PendingResult.
        client.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f,
                forward, Looper.getMainLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forward = client.locationListeners.remove(listener);
        if (forward != null) client.locationManager.removeUpdates(forward);
    }

    public Location getLastLocation(GoogleApiClient client) {
        return client.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }
}
