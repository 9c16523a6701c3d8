// Stand-in for the Google Maps map view: an empty frame that draws nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map;
    private boolean attached;

    /**
     * Takes its map directly, unlike the real view, which also needs its lifecycle calls.
     */
    public MapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        map.view = this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    /** Like a device map, the first layout after attaching reports the camera. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (attached) {
            attached = false;
            map.reportCamera();
        }
    }
}
