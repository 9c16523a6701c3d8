// Stand-in for the Google Maps bitmap descriptor factory.
package com.google.android.gms.maps.model;

public final class b {
    public static a a(int resId) {
        return new a(resId, Float.NaN, null);
    }

    public static a a(String text) {
        return new a(0, Float.NaN, text);
    }
}
