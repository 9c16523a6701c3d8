// Stand-in for the Google Maps coordinate bounds.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Skips the real constructor's check that southwest is not north of northeast.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** The bounds may cross the 180th meridian. */
    public boolean contains(LatLng p) {
        if (p.latitude < southwest.latitude || p.latitude > northeast.latitude) return false;
        if (southwest.longitude <= northeast.longitude)
            return p.longitude >= southwest.longitude && p.longitude <= northeast.longitude;
        return p.longitude >= southwest.longitude || p.longitude <= northeast.longitude;
    }
}
