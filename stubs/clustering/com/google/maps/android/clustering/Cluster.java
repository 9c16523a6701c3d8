// Stand-in for the marker clustering library's cluster: some items at their mean position.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

/**
 * A class here, at its items' mean, unlike the library's interface.
 */
public class Cluster {
    private final Collection items;
    private double latitude;
    private double longitude;

    public Cluster(Collection items) {
        this.items = items;
        for (Object item : items) {
            latitude += ((ClusterItem) item).getPosition().latitude / items.size();
            longitude += ((ClusterItem) item).getPosition().longitude / items.size();
        }
    }

    public LatLng getPosition() {
        return new LatLng(latitude, longitude);
    }

    public Collection getItems() {
        return items;
    }
}
