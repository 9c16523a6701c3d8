// Stand-in for the marker clustering library's cluster manager: groups the items on a grid at the map's zoom.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.geometry.Point;
import com.google.maps.android.projection.SphericalMercatorProjection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterManager implements GoogleMap.OnCameraChangeListener, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMarkerClickListener {
    public interface OnClusterItemClickListener {
        /** True when the tap is consumed. */
        boolean onClusterItemClick(ClusterItem item);
    }

    /** Grid cell side in map points (the world is 256 * 2^zoom points wide). */
    private static final double CELL_SIZE = 100;

    private final GoogleMap map;
    private final MarkerManager itemMarkers;
    private final List items = new ArrayList();
    private DefaultClusterRenderer renderer;
    private OnClusterItemClickListener itemClickListener;
    private CameraPosition lastCamera;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        itemMarkers = new MarkerManager(map);
    }

    public void setRenderer(DefaultClusterRenderer renderer) {
        this.renderer = renderer;
    }

    public void addItems(Collection newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    /** Groups the items by grid cell at the current zoom and hands the clusters to the renderer. */
    public void cluster() {
        // Items fall into fixed grid cells and are clustered at once on the calling thread, where
        // the library runs a distance-based algorithm in a background task.
        SphericalMercatorProjection projection = new SphericalMercatorProjection(256 * Math.pow(2, map.getCameraPosition().zoom));
        Map cells = new LinkedHashMap();
        for (Object item : items) {
            Point p = projection.toPoint(((ClusterItem) item).getPosition());
            String cell = Math.floor(p.x / CELL_SIZE) + "," + Math.floor(p.y / CELL_SIZE);
            if (!cells.containsKey(cell)) cells.put(cell, new ArrayList());
            ((List) cells.get(cell)).add(item);
        }
        Set clusters = new HashSet();
        for (Object members : cells.values()) clusters.add(new Cluster((List) members));
        // With no renderer set, nothing is drawn, where the library's constructor makes a
        // DefaultClusterRenderer.
        if (renderer != null) renderer.onClustersChanged(clusters);
    }

    /** The map's info window adapter: the items' markers answer it. */
    public MarkerManager getMarkerManager() {
        return itemMarkers;
    }

    /** The markers of single items. */
    public MarkerManager getMarkerCollection() {
        // This is the same object as getMarkerManager, where the library returns a collection of
        // that manager.
        return itemMarkers;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener listener) {
        itemClickListener = listener;
    }

    /** A new zoom re-clusters. */
    @Override
    public void onCameraChange(CameraPosition position) {
        boolean newZoom = lastCamera == null || lastCamera.zoom != position.zoom;
        lastCamera = position;
        if (newZoom) cluster();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        itemMarkers.onInfoWindowClick(marker);
    }

    /** The marker's item goes to the item click listener. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        ClusterItem item = renderer == null ? null : renderer.getClusterItem(marker);
        return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
    }
}
