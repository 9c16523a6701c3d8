// Stand-in for the Google Maps visible region.
package com.google.android.gms.maps.model;

/**
 * Holds only the bounds, no corners.
 */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds bounds) {
        latLngBounds = bounds;
    }
}
