// Stand-in for the Google Maps marker options.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    a icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(a icon) {
        this.icon = icon;
        return this;
    }

    /** Icon. */
    public MarkerOptions a(a icon) {
        return icon(icon);
    }

    /** Snippet. */
    public MarkerOptions a(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /** Title. */
    public MarkerOptions b(String title) {
        this.title = title;
        return this;
    }
}
