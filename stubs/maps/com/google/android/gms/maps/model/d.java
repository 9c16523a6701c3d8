// Stand-in for the Google Maps marker.
package com.google.android.gms.maps.model;

import java.util.List;

public final class d {
    private final List<d> map;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final a icon;
    private boolean removed;

    /** A marker on the map whose marker list is given. */
    public d(MarkerOptions options, List<d> map) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    /** Removes it from its map. */
    public void a() {
        removed = true;
        map.remove(this);
    }

    /** Position. */
    public LatLng b() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public a getIcon() {
        return icon;
    }

    public boolean isRemoved() {
        return removed;
    }
}
