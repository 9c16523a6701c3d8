// Stand-in for the marker clustering library's marker modifier: queues marker adds and removes; b() applies them on the main thread.
package com.google.maps.android.a.b;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.d;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class j {
    private final b renderer;
    private final List<Runnable> queue = new ArrayList<Runnable>();

    j(b renderer) {
        this.renderer = renderer;
    }

    synchronized void a(boolean inView, h task) {
        queue.add(task);
    }

    synchronized void a(boolean inView, final d marker) {
        queue.add(new Runnable() {
            @Override
            public void run() {
                renderer.c(marker);
            }
        });
    }

    /** Moves the marker into a cluster: without animation, removes it. */
    void b(k marker, LatLng from, LatLng to) {
        a(true, marker.a);
    }

    /** Applies the queue on the main thread, waiting until it is done. */
    void b() {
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
