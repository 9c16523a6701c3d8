/*
 * Holds one map marker: its coordinates, zoom, text fields and a timestamp. It implements
 * ClusterItem so a map clusterer can place it through getPosition. It is Serializable so
 * SplashActivity can put each instance into an intent extra, and every field type it holds is
 * serializable in turn.
 */
package it.ixlerex.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;

/**
 * This class is used to store data about map markers.
 */

public class Place implements ClusterItem, Serializable {

    private double latitude;
    private double longitude;
    private String name;
    private String address;
    private String description;
    private String url;
    private long timestamp;
    private float zoom;
    /**
     * Starts as the four-letter text "null", not as a null reference, so getExtra returns that
     * string until setExtra replaces it.
     */
    private String extra = "null";

    /**
     * Builds a new LatLng from the current fields on every call, so changes made through the
     * setters show up on the next call.
     */
    @Override
    public LatLng getPosition() {
        // Return a LatLng object containing the latitude and the longitude of
        // the place.
        return new LatLng(latitude, longitude);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUrl() {
        return url;
    }

    public float getZoom() {
        return zoom;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getExtra() {
        return extra;
    }

}
