// Stand-in for the marker clustering library's marker collection: markers with their own info window adapter and click listener.
package com.google.maps.android.b;

import android.view.View;

import com.google.android.gms.maps.h;
import com.google.android.gms.maps.j;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.d;

import java.util.HashSet;
import java.util.Set;

/** As the map's adapter and info window listener, it answers for its own markers only. */
public class a implements h, j {
    private final com.google.android.gms.maps.c map;
    private final Set<d> markers = new HashSet<d>();
    private h adapter;
    private j clickListener;

    public a(com.google.android.gms.maps.c map) {
        this.map = map;
    }

    public void a(h adapter) {
        this.adapter = adapter;
    }

    public void a(j listener) {
        clickListener = listener;
    }

    public d a(MarkerOptions options) {
        d marker = map.a(options);
        markers.add(marker);
        return marker;
    }

    /** Removes the marker from the map and from this collection. */
    public void d(d marker) {
        markers.remove(marker);
        marker.a();
    }

    @Override
    public View a(d marker) {
        return adapter != null && markers.contains(marker) ? adapter.a(marker) : null;
    }

    @Override
    public View b(d marker) {
        return adapter != null && markers.contains(marker) ? adapter.b(marker) : null;
    }

    @Override
    public void c(d marker) {
        if (clickListener != null && markers.contains(marker)) clickListener.c(marker);
    }
}
