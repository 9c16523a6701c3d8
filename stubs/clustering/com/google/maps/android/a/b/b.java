// Stand-in for the marker clustering library's renderer: a marker per item of a small cluster, one count marker per larger one; no animation.
package com.google.maps.android.a.b;

import android.content.Context;

import com.google.android.gms.maps.c;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.d;
import com.google.maps.android.a.a_2;
import com.google.maps.android.a.b_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class b {
    /** Clusters of at least this many items get one count marker. */
    static final int MIN_CLUSTER_SIZE = 4;
    /** Animate markers between clusters: never here. */
    static boolean a = false;

    final c b_3;
    final com.google.maps.android.a.c manager;
    /** The k (marker and position) on the map. */
    Set h = new HashSet();
    /** The clusters and zoom of the last render. */
    Set k;
    float m;
    /** Main thread only: item to its k, marker to its item. */
    final Map itemMarkers = new HashMap();
    final Map markerItems = new HashMap();
    private final com.google.maps.android.a.b.m renderTasks = new com.google.maps.android.a.b.m(this);

    public b(Context context, c map, com.google.maps.android.a.c manager) {
        this.b_3 = map;
        this.manager = manager;
    }

    /** Shows these clusters in place of the shown ones, later and off the calling thread. */
    public void a(Set clusters) {
        renderTasks.a(clusters);
    }

    /** Sets up a single item's marker. */
    protected void a(b_2 item, MarkerOptions options) {
    }

    /** Sets up a cluster's marker: its icon shows the count. */
    protected void b(a_2 cluster, MarkerOptions options) {
        options.icon(com.google.android.gms.maps.model.b.a(String.valueOf(cluster.b().size())));
    }

    /** Whether the cluster gets one marker. */
    protected boolean b(a_2 cluster) {
        return cluster.b().size() >= MIN_CLUSTER_SIZE;
    }

    /** The item of a single item's marker, or null. */
    public b_2 a(d marker) {
        return (b_2) markerItems.get(marker);
    }

    void c(d marker) {
        Object item = markerItems.remove(marker);
        if (item != null) itemMarkers.remove(item);
        manager.a().d(marker);
    }

    /** The nearest point of the list, or null. */
    static com.google.maps.android.b.b b(List points, com.google.maps.android.b.b point) {
        com.google.maps.android.b.b nearest = null;
        double best = Double.MAX_VALUE;
        for (Object o : points == null ? new HashSet() : points) {
            com.google.maps.android.b.b p = (com.google.maps.android.b.b) o;
            double distance = (p.x - point.x) * (p.x - point.x) + (p.y - point.y) * (p.y - point.y);
            if (distance < best) {
                best = distance;
                nearest = p;
            }
        }
        return nearest;
    }
}
