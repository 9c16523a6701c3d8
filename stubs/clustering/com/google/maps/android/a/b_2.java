// Stand-in for the marker clustering library's cluster item.
package com.google.maps.android.a;

import com.google.android.gms.maps.model.LatLng;

public interface b_2 {
    /** Position. */
    LatLng a();
}
