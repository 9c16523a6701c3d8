// Stand-in for the marker clustering library's marker modifier: queues marker adds and removes; waitUntilFree() applies them on the main thread.
package com.google.maps.android.clustering.view;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class MarkerModifier {
    private final DefaultClusterRenderer renderer;
    private final List<Runnable> queue = new ArrayList<Runnable>();

    MarkerModifier(DefaultClusterRenderer renderer) {
        this.renderer = renderer;
    }

    synchronized void add(boolean priority, CreateMarkerTask task) {
        // The priority flag is ignored and nothing runs until waitUntilFree, where the library's
        // modifier works through its queues itself on the main thread, priority ones first.
        queue.add(task);
    }

    synchronized void remove(boolean priority, final Marker marker) {
        queue.add(new Runnable() {
            @Override
            public void run() {
                renderer.removeMarker(marker);
            }
        });
    }

    /** Moves the marker into a cluster: without animation, removes it. */
    void animateThenRemove(MarkerWithPosition marker, LatLng from, LatLng to) {
        remove(true, marker.marker);
    }

    /** Applies the queue on the main thread, waiting until it is done. */
    void waitUntilFree() {
        final List<Runnable> tasks;
        synchronized (this) {
            tasks = new ArrayList<Runnable>(queue);
            queue.clear();
        }
        final CountDownLatch done = new CountDownLatch(1);
        Runnable all = new Runnable() {
            @Override
            public void run() {
                try {
                    for (Runnable task : tasks) task.run();
                } finally {
                    done.countDown();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) all.run();
        else new Handler(Looper.getMainLooper()).post(all);
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
