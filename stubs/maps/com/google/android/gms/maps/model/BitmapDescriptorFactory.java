// Stand-in for the Google Maps default marker factory.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static a defaultMarker(float hue) {
        return new a(0, hue, null);
    }
}
