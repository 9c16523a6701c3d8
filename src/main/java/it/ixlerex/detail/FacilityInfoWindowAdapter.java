/*
 * Supplies the custom info window for map markers, filled with the address of the place that a
 * marker tap stored in FacilityMapFragment.selectedFacility.
 */
package it.ixlerex.detail;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import it.ixlerex.R;

class FacilityInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    final FacilityMapFragment fragment;

    FacilityInfoWindowAdapter(FacilityMapFragment mapfragment) {
        fragment = mapfragment;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null while nothing is selected makes the map ask getInfoContents, which also
        // returns null, so the default window is used.
        TextView infoWindow = null;
        if(fragment.selectedFacility != null){
            infoWindow = (TextView)fragment.getActivity().getLayoutInflater().inflate(R.layout.maps_info_window_layout, null);
            String text = fragment.selectedFacility.getAddress();
            infoWindow.setText(text);
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
