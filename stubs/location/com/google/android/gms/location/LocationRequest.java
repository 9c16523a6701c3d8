// Stand-in for the Play services location request.
package com.google.android.gms.location;

public class LocationRequest {
    /**
     * It defaults to 0 ms, not the library's one hour.
     */
    private long interval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** Not used: fixes come at most once per interval. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
