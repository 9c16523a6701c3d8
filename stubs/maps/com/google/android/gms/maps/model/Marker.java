// Stand-in for the Google Maps marker.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Fixed once built, with none of the real marker's setters; getIcon and isRemoved are this stub's
 * own.
 */
public final class Marker {
    private final List<Marker> map;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private boolean removed;

    /** A marker on the map whose marker list is given. */
    public Marker(MarkerOptions options, List<Marker> map) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    /** Removes it from its map. */
    public void remove() {
        removed = true;
        map.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isRemoved() {
        return removed;
    }
}
