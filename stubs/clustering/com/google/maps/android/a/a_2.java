// Stand-in for the marker clustering library's cluster: some items at their mean position.
package com.google.maps.android.a;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public class a_2 {
    private final Collection items;
    private double latitude;
    private double longitude;

    public a_2(Collection items) {
        this.items = items;
        for (Object item : items) {
            latitude += ((b_2) item).a().latitude / items.size();
            longitude += ((b_2) item).a().longitude / items.size();
        }
    }

    /** Position. */
    public LatLng a() {
        return new LatLng(latitude, longitude);
    }

    /** Items. */
    public Collection b() {
        return items;
    }
}
