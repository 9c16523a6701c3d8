// Stand-in for the Google Maps camera change listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface i {
    void a(CameraPosition position);
}
