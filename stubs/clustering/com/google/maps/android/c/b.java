// Stand-in for the marker clustering library's spherical mercator projection onto a square world of a given width.
package com.google.maps.android.c;

import com.google.android.gms.maps.model.LatLng;

public class b {
    private final double world;

    public b(double worldWidth) {
        world = worldWidth;
    }

    public com.google.maps.android.b.b a(LatLng position) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, position.latitude))));
        return new com.google.maps.android.b.b((position.longitude / 360 + 0.5) * world,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world);
    }

    public LatLng a(com.google.maps.android.b.b point) {
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp((0.5 - point.y / world) * 2 * Math.PI)) - Math.PI / 2),
                (point.x / world - 0.5) * 360);
    }
}
