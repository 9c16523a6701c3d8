// Stand-in for the Google Maps map: keeps its camera, markers and listeners, draws nothing; tests play taps on it.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface InfoWindowAdapter {
        /** The whole window, or null to ask getInfoContents. */
        View getInfoWindow(Marker marker);

        /** The window's contents, or null. */
        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        /** True consumes the tap; false lets the map open the info window. */
        boolean onMarkerClick(Marker marker);
    }

    MapView view;
    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2.0f);
    private boolean myLocationEnabled;
    private OnCameraChangeListener cameraListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerClickListener markerClickListener;
    private Marker infoWindowMarker;
    private View infoWindow;

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setMyLocationEnabled(boolean myLocation) {
        myLocationEnabled = myLocation;
    }

    /** Moves the camera at once and tells the camera listener. */
    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target, update.zoom);
        reportCamera();
    }

    void reportCamera() {
        if (cameraListener != null) cameraListener.onCameraChange(camera);
    }

    /**
     * Accepts options with no position, where the real map throws IllegalArgumentException.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        for (Marker marker : new ArrayList<Marker>(markers)) marker.remove();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** The projection of the camera on the view (360x640 dp until it is laid out). */
    public Projection getProjection() {
        if (view == null || view.getWidth() == 0) return new Projection(camera, 360, 640);
        float density = view.getResources().getDisplayMetrics().density;
        return new Projection(camera, view.getWidth() / density, view.getHeight() / density);
    }

    // For tests

    public List<Marker> getMarkers() {
        return new ArrayList<Marker>(markers);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Taps the marker; unless the click listener consumes it, centres on it and opens its info window. */
    public boolean click(Marker marker) {
        if (!markers.contains(marker)) throw new IllegalArgumentException("not on the map");
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return true;
        // Jumps the camera at once, where a device map animates it to the marker.
        moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
        infoWindowMarker = marker;
        // With no adapter, or neither adapter method giving a view, this stays null, while a real
        // map draws its default window.
        infoWindow = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (infoWindow == null && infoWindowAdapter != null) infoWindow = infoWindowAdapter.getInfoContents(marker);
        return false;
    }

    /** The marker whose info window is open, or null. */
    public Marker getInfoWindowMarker() {
        return markers.contains(infoWindowMarker) ? infoWindowMarker : null;
    }

    /** The adapter's view for the open info window, or null. */
    public View getInfoWindow() {
        return getInfoWindowMarker() == null ? null : infoWindow;
    }

    /** Taps the open info window; false if none is open. */
    public boolean clickInfoWindow() {
        Marker marker = getInfoWindowMarker();
        if (marker != null && infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
        return marker != null;
    }
}
