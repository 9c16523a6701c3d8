// Stand-in for the marker clustering library's task that makes one cluster's markers; j runs it on the main thread.
package com.google.maps.android.a.b;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.a.a_2;
import com.google.maps.android.a.b_2;

import java.util.Set;

class h implements Runnable {
    private final b renderer;
    private final a_2 cluster;
    private final Set newMarkers;

    /** Markers appear in place: animateFrom is not used. */
    h(b renderer, a_2 cluster, Set newMarkers, LatLng animateFrom) {
        this.renderer = renderer;
        this.cluster = cluster;
        this.newMarkers = newMarkers;
    }

    @Override
    public void run() {
        if (renderer.b(cluster)) {
            MarkerOptions options = new MarkerOptions().position(cluster.a());
            renderer.b(cluster, options);
            newMarkers.add(new k(renderer.b_3.a(options)));
            return;
        }
        for (Object o : cluster.b()) {
            k marker = (k) renderer.itemMarkers.get(o);
            // An item keeps its marker while that is on the map.
            if (marker == null || marker.a.isRemoved()) {
                if (marker != null) renderer.markerItems.remove(marker.a);
                MarkerOptions options = new MarkerOptions().position(((b_2) o).a());
                renderer.a((b_2) o, options);
                marker = new k(renderer.manager.a().a(options));
                renderer.itemMarkers.put(o, marker);
                renderer.markerItems.put(marker.a, o);
            }
            newMarkers.add(marker);
        }
    }
}
