/*
 * Serializable holder for one selectable map region: its name, code, timestamp, and the center and
 * zoom a map should use for it. SplashActivity copies latitude, longitude and zoom into
 * preferences when the region is chosen.
 */
package it.ixlerex.model;

import java.io.Serializable;

public class MapRegion implements Serializable {

    private long timestamp;
    private double latitude;
    private double longitude;
    /**
     * A float, so the splash screen saves it unchanged with putFloat, while it saves latitude and
     * longitude as strings.
     */
    private float zoom;
    private String name;
    private String regionCode;

    public String getName() {
        return name;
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

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getZoom() {
        return zoom;
    }

}
