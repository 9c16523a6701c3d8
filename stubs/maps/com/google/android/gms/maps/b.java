// Stand-in for the Google Maps camera update factory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b {
    public static a a(LatLng target, float zoom) {
        return new a(target, zoom);
    }
}
