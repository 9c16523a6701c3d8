// Stand-in for the marker clustering library's item click listener.
package com.google.maps.android.a;

public interface h {
    /** True when the tap is consumed. */
    boolean a(b_2 item);
}
