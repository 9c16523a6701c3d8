// Stand-in for the marker clustering library's marker manager, with its one collection of markers that have their own info window adapter and click listener.
package com.google.maps.android;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashSet;
import java.util.Set;

/** As the map's adapter and info window listener, it answers for its own markers only. */
public class MarkerManager implements GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowClickListener {
    private final GoogleMap map;
    /**
     * The manager holds a single set of markers and adds them itself, where the library adds them
     * through a MarkerManager.Collection.
     */
    private final Set<Marker> markers = new HashSet<Marker>();
    private GoogleMap.InfoWindowAdapter adapter;
    private GoogleMap.OnInfoWindowClickListener clickListener;

    public MarkerManager(GoogleMap map) {
        this.map = map;
    }

    public void setOnInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
        clickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = map.addMarker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes the marker from the map and from this collection. */
    public void remove(Marker marker) {
        markers.remove(marker);
        marker.remove();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return adapter != null && markers.contains(marker) ? adapter.getInfoWindow(marker) : null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return adapter != null && markers.contains(marker) ? adapter.getInfoContents(marker) : null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (clickListener != null && markers.contains(marker)) clickListener.onInfoWindowClick(marker);
    }
}
