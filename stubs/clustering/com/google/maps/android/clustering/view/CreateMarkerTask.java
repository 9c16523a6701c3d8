// Stand-in for the marker clustering library's task that makes one cluster's markers; MarkerModifier runs it on the main thread.
package com.google.maps.android.clustering.view;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

class CreateMarkerTask implements Runnable {
    private final DefaultClusterRenderer renderer;
    private final Cluster cluster;
    private final Set newMarkers;

    /** Markers appear in place: animateFrom is not used. */
    CreateMarkerTask(DefaultClusterRenderer renderer, Cluster cluster, Set newMarkers, LatLng animateFrom) {
        this.renderer = renderer;
        this.cluster = cluster;
        this.newMarkers = newMarkers;
    }

    @Override
    public void run() {
        if (renderer.shouldRenderAsCluster(cluster)) {
            MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
            renderer.onBeforeClusterRendered(cluster, options);
            // A cluster's marker goes straight onto the map, where the library also records which
            // cluster the marker shows.
            newMarkers.add(new MarkerWithPosition(renderer.map.addMarker(options)));
            return;
        }
        for (Object o : cluster.getItems()) {
            MarkerWithPosition marker = (MarkerWithPosition) renderer.itemMarkers.get(o);
            // An item keeps its marker while that is on the map.
            if (marker == null || marker.marker.isRemoved()) {
                if (marker != null) renderer.markerItems.remove(marker.marker);
                MarkerOptions options = new MarkerOptions().position(((ClusterItem) o).getPosition());
                renderer.onBeforeClusterItemRendered((ClusterItem) o, options);
                marker = new MarkerWithPosition(renderer.clusterManager.getMarkerCollection().addMarker(options));
                renderer.itemMarkers.put(o, marker);
                renderer.markerItems.put(marker.marker, o);
            }
            newMarkers.add(marker);
        }
    }
}
