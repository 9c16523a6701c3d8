// Stand-in for the marker clustering library's spherical mercator projection onto a square world of a given width.
package com.google.maps.android.projection;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.geometry.Point;

public class SphericalMercatorProjection {
    private final double world;

    public SphericalMercatorProjection(double worldWidth) {
        world = worldWidth;
    }

    public Point toPoint(LatLng position) {
        // Latitude is clamped to ±85.05 here, whereas the library's projection applies no clamp.
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, position.latitude))));
        return new Point((position.longitude / 360 + 0.5) * world,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world);
    }

    public LatLng toLatLng(Point point) {
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp((0.5 - point.y / world) * 2 * Math.PI)) - Math.PI / 2),
                (point.x / world - 0.5) * 360);
    }
}
