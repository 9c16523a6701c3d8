// Stand-in for the Google Maps map: keeps its camera, markers and listeners, draws nothing; tests play taps on it.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.d;

import java.util.ArrayList;
import java.util.List;

public class c {
    l view;
    private final List<d> markers = new ArrayList<d>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2.0f);
    private boolean myLocationEnabled;
    private i cameraListener;
    private h infoWindowAdapter;
    private j infoWindowClickListener;
    private k markerClickListener;
    private d infoWindowMarker;
    private View infoWindow;

    public void a(i listener) {
        cameraListener = listener;
    }

    public void a(h adapter) {
        infoWindowAdapter = adapter;
    }

    public void a(j listener) {
        infoWindowClickListener = listener;
    }

    public void a(k listener) {
        markerClickListener = listener;
    }

    public void a(boolean myLocation) {
        myLocationEnabled = myLocation;
    }

    /** Moves the camera at once and tells the camera listener. */
    public void a(a update) {
        camera = new CameraPosition(update.target, update.zoom);
        e();
    }

    void e() {
        if (cameraListener != null) cameraListener.a(camera);
    }

    public d a(MarkerOptions options) {
        d marker = new d(options, markers);
        markers.add(marker);
        return marker;
    }

    public void c() {
        for (d marker : new ArrayList<d>(markers)) marker.a();
    }

    public CameraPosition b() {
        return camera;
    }

    /** The projection of the camera on the view (360x640 dp until it is laid out). */
    public r d() {
        if (view == null || view.getWidth() == 0) return new r(camera, 360, 640);
        float density = view.getResources().getDisplayMetrics().density;
        return new r(camera, view.getWidth() / density, view.getHeight() / density);
    }

    // For tests

    public List<d> getMarkers() {
        return new ArrayList<d>(markers);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Taps the marker; unless the click listener consumes it, centres on it and opens its info window. */
    public boolean click(d marker) {
        if (!markers.contains(marker)) throw new IllegalArgumentException("not on the map");
        if (markerClickListener != null && markerClickListener.d(marker)) return true;
        a(b.a(marker.b(), camera.b));
        infoWindowMarker = marker;
        infoWindow = infoWindowAdapter == null ? null : infoWindowAdapter.a(marker);
        if (infoWindow == null && infoWindowAdapter != null) infoWindow = infoWindowAdapter.b(marker);
        return false;
    }

    /** The marker whose info window is open, or null. */
    public d getInfoWindowMarker() {
        return markers.contains(infoWindowMarker) ? infoWindowMarker : null;
    }

    /** The adapter's view for the open info window, or null. */
    public View getInfoWindow() {
        return getInfoWindowMarker() == null ? null : infoWindow;
    }

    /** Taps the open info window; false if none is open. */
    public boolean clickInfoWindow() {
        d marker = getInfoWindowMarker();
        if (marker != null && infoWindowClickListener != null) infoWindowClickListener.c(marker);
        return marker != null;
    }
}
