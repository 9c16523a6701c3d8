// Stand-in for the Google Maps marker click listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.d;

public interface k {
    /** True consumes the tap; false lets the map open the info window. */
    boolean d(d marker);
}
