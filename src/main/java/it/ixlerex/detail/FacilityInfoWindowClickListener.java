/*
 * Handles a tap on a marker's info window by opening DetailActivity for the selected place, which
 * is passed as a Gson JSON string under "basic_ps".
 */
package it.ixlerex.detail;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import it.ixlerex.activities.DetailActivity;

class FacilityInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {

    final FacilityMapFragment fragment;

    FacilityInfoWindowClickListener(FacilityMapFragment mapfragment) {
        fragment = mapfragment;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Nothing is selected until MarkerClickListener runs, so a tap before that does nothing.
        if(fragment.selectedFacility != null){
            Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String facilityToString = gson.toJson(fragment.selectedFacility);
            intent.putExtra("basic_ps", facilityToString);
            // "has_data" is added only when the URL is not the string "null"; otherwise the extra
            // is absent rather than false.
            if(!fragment.selectedFacility.getUrl().equals("null"))
                intent.putExtra("has_data", true);
            fragment.startActivity(intent);
        }
    }
}
