// Stand-in for the Google Maps info window click listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.d;

public interface j {
    void c(d marker);
}
