// Stand-in for the Google Maps camera position.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    /** Target. */
    public final LatLng a;
    /** Zoom. */
    public final float b;

    public CameraPosition(LatLng target, float zoom) {
        a = target;
        b = zoom;
    }
}
