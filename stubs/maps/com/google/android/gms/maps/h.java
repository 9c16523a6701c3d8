// Stand-in for the Google Maps info window adapter.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.d;

public interface h {
    /** The whole window, or null to ask b(). */
    View a(d marker);

    /** The window's contents, or null. */
    View b(d marker);
}
