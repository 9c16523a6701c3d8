package it.ixlerex.detail;

import com.google.maps.android.a.b_2;

import it.ixlerex.model.Place;

class MarkerClickListener implements com.google.maps.android.a.h {

    final FacilityMapFragment fragment;

    MarkerClickListener(FacilityMapFragment mapfragment) {
        fragment = mapfragment;
    }

    @Override
    public boolean a(b_2 marker) {
        // Assumes every clustered item is a Place.
        Place facility = (Place)marker;
        return selectFacility(facility);
    }

    public boolean selectFacility(Place facility){
        fragment.selectedFacility = facility;
        // Only records the selection that the info window adapter and click listener read. It
        // returns false in all cases.
        return false;
    }
}
