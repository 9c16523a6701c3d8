/*
 * Opens DetailActivity for the tapped row of the facility list, with the same extras as the map's
 * info-window tap: the Place serialized by Gson under "basic_ps", and "has_data" set to true only
 * when its URL is not the string "null".
 */
package it.ixlerex.detail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import it.ixlerex.activities.DetailActivity;
import it.ixlerex.model.Place;

class FacilityItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final FacilityListFragment fragment;

    FacilityItemClickListener(FacilityListFragment listfragment) {
        fragment = listfragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter must hold Place items, or this cast throws a ClassCastException.
        Place selectedFacility = (Place)parent.getItemAtPosition(position);
        String basicFacilityData = new com.google.gson.Gson().toJson(selectedFacility);
        Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
        intent.putExtra("basic_ps", basicFacilityData);
        if(!selectedFacility.getUrl().equals("null"))
        	intent.putExtra("has_data", true);
        	
        fragment.startActivity(intent);
    }
}
