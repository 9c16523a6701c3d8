// Stand-in for the Google Maps bitmap descriptor: records what a marker would show.
package com.google.android.gms.maps.model;

/**
 * Unlike the real opaque descriptor, its fields can be read.
 */
public final class BitmapDescriptor {
    /** Drawable id; 0 for none (default marker, text, or a drawable not found). */
    public final int resId;
    /** Hue of a default marker, else NaN. */
    public final float hue;
    /** Text shown (a cluster's count), else null. */
    public final String text;

    BitmapDescriptor(int resId, float hue, String text) {
        this.resId = resId;
        this.hue = hue;
        this.text = text;
    }
}
