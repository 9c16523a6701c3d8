// Stand-in for the marker clustering library's marker with its position.
package com.google.maps.android.clustering.view;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Equal only to itself, unlike the library's.
 */
class MarkerWithPosition {
    final Marker marker;
    final LatLng position;

    MarkerWithPosition(Marker marker) {
        this.marker = marker;
        this.position = marker.getPosition();
    }
}
