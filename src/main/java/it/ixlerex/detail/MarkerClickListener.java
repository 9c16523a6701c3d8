/*
 * Records which clustered place was tapped, so the map fragment's info window adapter and click
 * listener can use it.
 */
package it.ixlerex.detail;

import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import it.ixlerex.model.Place;

class MarkerClickListener implements ClusterManager.OnClusterItemClickListener {

    final FacilityMapFragment fragment;

    MarkerClickListener(FacilityMapFragment mapfragment) {
        fragment = mapfragment;
    }

    @Override
    public boolean onClusterItemClick(ClusterItem item) {
        Place facility = (Place)item;
        return selectFacility(facility);
    }

    public boolean selectFacility(Place facility){
        fragment.selectedFacility = facility;
        // Returning false keeps the default marker handling, so the camera still moves to the
        // marker and its info window opens.
        return false;
    }
}
