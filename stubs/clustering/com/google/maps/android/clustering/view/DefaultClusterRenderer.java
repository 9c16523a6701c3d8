// Stand-in for the marker clustering library's renderer: a marker per item of a small cluster, one count marker per larger one; no animation.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.geometry.Point;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer {
    /** Clusters of at least this many items get one count marker. */
    static final int MIN_CLUSTER_SIZE = 4;
    /** Animate markers between clusters: never here. */
    static boolean SHOULD_ANIMATE = false;

    final GoogleMap map;
    final ClusterManager clusterManager;
    /** The MarkerWithPosition on the map. */
    Set markers = new HashSet();
    /** The clusters and zoom of the last render. */
    Set clusters;
    float zoom;
    /** Main thread only: item to its MarkerWithPosition, marker to its item. */
    final Map itemMarkers = new HashMap();
    final Map markerItems = new HashMap();
    private final ViewModifier viewModifier = new ViewModifier(this);

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager clusterManager) {
        this.map = map;
        this.clusterManager = clusterManager;
    }

    /** Shows these clusters in place of the shown ones, later and off the calling thread. */
    public void onClustersChanged(Set clusters) {
        viewModifier.queue(clusters);
    }

    /** Sets up a single item's marker. */
    protected void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions options) {
    }

    /** Sets up a cluster's marker: its icon shows the count. */
    protected void onBeforeClusterRendered(Cluster cluster, MarkerOptions options) {
        // This shows the exact count, where the library shows larger counts as a bucket such as
        // 20+.
        options.icon(BitmapDescriptorFactory.fromText(String.valueOf(cluster.getItems().size())));
    }

    /** Whether the cluster gets one marker. */
    protected boolean shouldRenderAsCluster(Cluster cluster) {
        return cluster.getItems().size() >= MIN_CLUSTER_SIZE;
    }

    /** The item of a single item's marker, or null. */
    public ClusterItem getClusterItem(Marker marker) {
        return (ClusterItem) markerItems.get(marker);
    }

    void removeMarker(Marker marker) {
        Object item = markerItems.remove(marker);
        if (item != null) itemMarkers.remove(item);
        clusterManager.getMarkerCollection().remove(marker);
    }

    /** The nearest point of the list, or null. */
    static Point findClosestCluster(List points, Point point) {
        Point nearest = null;
        // There is no distance cap here, where the library starts from a maximum distance and
        // gives null for far points.
        double best = Double.MAX_VALUE;
        for (Object o : points == null ? new HashSet() : points) {
            Point p = (Point) o;
            double distance = (p.x - point.x) * (p.x - point.x) + (p.y - point.y) * (p.y - point.y);
            if (distance < best) {
                best = distance;
                nearest = p;
            }
        }
        return nearest;
    }
}
