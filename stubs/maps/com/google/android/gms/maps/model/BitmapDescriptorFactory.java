// Stand-in for the Google Maps bitmap descriptor factory.
package com.google.android.gms.maps.model;

/**
 * Works without the map initialization that the real factory needs.
 */
public final class BitmapDescriptorFactory {
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(0, hue, null);
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId, Float.NaN, null);
    }

    /** The stand-in's own: an icon that shows a text (a cluster's count). */
    public static BitmapDescriptor fromText(String text) {
        return new BitmapDescriptor(0, Float.NaN, text);
    }
}
