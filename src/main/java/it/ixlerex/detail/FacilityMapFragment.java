/*
 * Shows the facilities on a map with marker clustering. onCreateView loads two preference files
 * and the place list from MainActivity, inflates or reuses a static cached view, and then initMap
 * positions the camera and builds the clusters. Marker taps store the chosen place in
 * selectedFacility, which the info window adapter and click listener read back. setFacilities
 * either replaces the clustered items or rebuilds the cluster setup on a cleared map.
 */
package it.ixlerex.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;

import it.ixlerex.MarkerRenderer;
import it.ixlerex.R;
import it.ixlerex.activities.MainActivity;
import it.ixlerex.model.Place;

import java.util.List;

public class FacilityMapFragment extends Fragment{
	private SharedPreferences locationPrefs;
	private SharedPreferences generalPrefs;
	
	/**
	 * Static, so the inflated map layout outlives a single fragment instance; onCreateView
	 * detaches it from any old parent before returning it.
	 */
	private static View cachedView;
	
	private GoogleMap map;
	private List facilities;
	/**
	 * Package-visible; MarkerClickListener writes it, and the info window adapter and click
	 * listener read it.
	 */
	Place selectedFacility;
	private Marker marker;
	private ClusterManager clusterManager;
	
	/**
	 * Sends the map's camera, info window and marker callbacks through the cluster manager, so
	 * taps and info windows reach its marker collection, where this fragment's own listeners are
	 * registered. map must already be set.
	 */
	private void setupClusters(List items){
		clusterManager = new ClusterManager(getActivity(), map);
		clusterManager.setRenderer(new MarkerRenderer(this.getActivity(), map, clusterManager, getActivity().getPackageName()));
        map.setOnCameraChangeListener(clusterManager);
        map.setInfoWindowAdapter(clusterManager.getMarkerManager());
        map.setOnInfoWindowClickListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);

        clusterManager.addItems(items);
        //Il marker è selezionato
        clusterManager.setOnClusterItemClickListener(new MarkerClickListener(this));
        clusterManager.getMarkerCollection().setOnInfoWindowAdapter(new FacilityInfoWindowAdapter(this));
        clusterManager.getMarkerCollection().setOnInfoWindowClickListener(new FacilityInfoWindowClickListener(this));
	}
	
	/**
	 * The camera goes to the last known user location at zoom 13, else to the saved region if one
	 * exists, else it stays at the map's default position.
	 */
	private void initMap(){
		if(map==null)
			map = ((SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.map)).getMap();
		
		// The location layer follows the "isEnabled" preference, which defaults to true.
		if(locationPrefs.getBoolean("isEnabled", true)) map.setMyLocationEnabled(true);
		else map.setMyLocationEnabled(false);

		Location myLocation = ((MainActivity) getActivity()).getLastLocation();
		if(myLocation != null){
			LatLng userCoords = new LatLng(myLocation.getLatitude(),myLocation.getLongitude());
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(userCoords, 13.0f));
		}else moveToSavedRegion();
		
		// With an empty list, cluster setup is skipped, so clusterManager stays unset until
		// setFacilities is called with false.
		if(!facilities.isEmpty()){
			setFacilities(facilities, false);
		}
	}
	
	/**
	 * Moves the camera only when the latitude key exists. Both coordinates are stored as strings
	 * and parsed, so the longitude must be stored whenever the latitude is. The zoom defaults to
	 * 5.5.
	 */
	public void moveToSavedRegion(){
		if(generalPrefs.contains("PREFERENCES_GENERALS_REGION_SELECTED_LATITUDE")){
			double lat = Double.parseDouble(generalPrefs.getString("PREFERENCES_GENERALS_REGION_SELECTED_LATITUDE",""));
			double lng = Double.parseDouble(generalPrefs.getString("PREFERENCES_GENERALS_REGION_SELECTED_LONGITUDE",""));
			float zoom = generalPrefs.getFloat("PREFERENCES_GENERALS_REGION_SELECTED_ZOOM",5.5f);
			LatLng regionCoords = new LatLng(lat,lng);
	        map.moveCamera(CameraUpdateFactory.newLatLngZoom(regionCoords, zoom));
		}
	}
	
	/**
	 * Keeps at most one extra marker: the previous one is removed, the new one is added, and the
	 * camera is centred on it at zoom 13.
	 */
	public void addMarker(MarkerOptions options){
		if(marker!=null) marker.remove();
		marker = map.addMarker(options);
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 13.0f));
	}
	
	// true: replace the stored items and recluster; false: clear the map and rebuild the clusters from the stored items
	public void setFacilities(List newItems, boolean justMarkers){
		// The true branch needs clusterManager from an earlier setupClusters. The list obtained
		// from MainActivity.getPlaces is cleared and refilled in place, so it must be modifiable,
		// and newItems must not be that same list, or clear would empty it before addAll.
		if(justMarkers){
			facilities.clear();
			facilities.addAll(newItems);
			clusterManager.clearItems();
			map.clear();
			clusterManager.addItems(newItems);
			clusterManager.cluster();
		}else{
			// This branch ignores newItems and reclusters the stored list with a new
			// ClusterManager.
			map.clear();
			setupClusters(facilities);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		// Both preference files are loaded before initMap, which reads them.
		locationPrefs = getActivity().getSharedPreferences("locationPref",Context.MODE_PRIVATE);
		generalPrefs = getActivity().getSharedPreferences("PREFERENCES_GENERALS",Context.MODE_PRIVATE);
		facilities = ((MainActivity)getActivity()).getPlaces();
		
		// A view can have only one parent, so the cached view is detached from its old container
		// before it is reused.
		if (cachedView != null) {
			ViewGroup parent = (ViewGroup) cachedView.getParent();
			if (parent != null)
				parent.removeView(cachedView);
	    }
		try {
	        cachedView = inflater.inflate(R.layout.fragment_map_layout, container, false);
	    } catch (InflateException e) {
	        // keep the previously inflated view
	    }

		// initMap needs the map fragment from the inflated layout, so it runs after inflation.
		initMap();
		return cachedView;
	}
}
