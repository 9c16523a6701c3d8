// Stand-in for the marker clustering library's marker with its position.
package com.google.maps.android.a.b;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.d;

class k {
    final d a;
    final LatLng b;

    k(d marker) {
        this.a = marker;
        this.b = marker.b();
    }
}
