// Stand-in for the marker clustering library's point on the projected plane.
package com.google.maps.android.b;

public class b {
    public final double x;
    public final double y;

    public b(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
