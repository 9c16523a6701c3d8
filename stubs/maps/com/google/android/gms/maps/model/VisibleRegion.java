// Stand-in for the Google Maps visible region.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    /** Bounds. */
    public final LatLngBounds e;

    public VisibleRegion(LatLngBounds bounds) {
        e = bounds;
    }
}
