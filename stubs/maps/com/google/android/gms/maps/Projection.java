// Stand-in for the Google Maps projection: the region a camera shows on a view of a given size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public class Projection {
    private final VisibleRegion region;

    /** Size in dp; the world is 256 * 2^zoom dp wide, spherical mercator. */
    Projection(CameraPosition camera, double width, double height) {
        // Derived from target, zoom and view size alone, as a flat north-up mercator view.
        double world = 256 * Math.pow(2, camera.zoom);
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, camera.target.latitude))));
        double x = (camera.target.longitude / 360 + 0.5) * world;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        double west = width < world ? (x - width / 2) / world * 360 - 180 : -180;
        double east = width < world ? (x + width / 2) / world * 360 - 180 : 180;
        region = new VisibleRegion(new LatLngBounds(new LatLng(latitude(y + height / 2, world), west),
                new LatLng(latitude(y - height / 2, world), east)));
    }

    private static double latitude(double y, double world) {
        y = Math.max(0, Math.min(world, y));
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y / world) * 2 * Math.PI)) - Math.PI / 2);
    }

    public VisibleRegion getVisibleRegion() {
        return region;
    }
}
