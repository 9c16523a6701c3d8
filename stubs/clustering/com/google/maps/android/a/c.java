// Stand-in for the marker clustering library's cluster manager: groups the items on a grid at the map's zoom.
package com.google.maps.android.a;

import android.content.Context;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.d;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class c implements com.google.android.gms.maps.i, com.google.android.gms.maps.j, com.google.android.gms.maps.k {
    /** Grid cell side in map points (the world is 256 * 2^zoom points wide). */
    private static final double CELL_SIZE = 100;

    private final com.google.android.gms.maps.c map;
    private final com.google.maps.android.b.a itemMarkers;
    private final List items = new ArrayList();
    private com.google.maps.android.a.b.b renderer;
    private h itemClickListener;
    private CameraPosition lastCamera;

    public c(Context context, com.google.android.gms.maps.c map) {
        this.map = map;
        itemMarkers = new com.google.maps.android.b.a(map);
    }

    public void a(com.google.maps.android.a.b.b renderer) {
        this.renderer = renderer;
    }

    public void a(Collection newItems) {
        items.addAll(newItems);
    }

    public void d() {
        items.clear();
    }

    /** Groups the items by grid cell at the current zoom and hands the clusters to the renderer. */
    public void e() {
        com.google.maps.android.c.b projection = new com.google.maps.android.c.b(256 * Math.pow(2, map.b().b));
        Map cells = new LinkedHashMap();
        for (Object item : items) {
            com.google.maps.android.b.b p = projection.a(((b_2) item).a());
            String cell = Math.floor(p.x / CELL_SIZE) + "," + Math.floor(p.y / CELL_SIZE);
            if (!cells.containsKey(cell)) cells.put(cell, new ArrayList());
            ((List) cells.get(cell)).add(item);
        }
        Set clusters = new HashSet();
        for (Object members : cells.values()) clusters.add(new a_2((List) members));
        if (renderer != null) renderer.a(clusters);
    }

    /** The map's info window adapter: the items' markers answer it. */
    public com.google.maps.android.b.a c() {
        return itemMarkers;
    }

    /** The markers of single items. */
    public com.google.maps.android.b.a a() {
        return itemMarkers;
    }

    public void a(h listener) {
        itemClickListener = listener;
    }

    /** Camera change: a new zoom re-clusters. */
    @Override
    public void a(CameraPosition position) {
        boolean newZoom = lastCamera == null || lastCamera.b != position.b;
        lastCamera = position;
        if (newZoom) e();
    }

    /** Info window tap. */
    @Override
    public void c(d marker) {
        itemMarkers.c(marker);
    }

    /** Marker tap: the marker's item goes to the item click listener. */
    @Override
    public boolean d(d marker) {
        b_2 item = renderer == null ? null : renderer.a(marker);
        return item != null && itemClickListener != null && itemClickListener.a(item);
    }
}
