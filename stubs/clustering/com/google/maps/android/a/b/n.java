// Stand-in for the marker clustering library's render-done callback.
package com.google.maps.android.a.b;

class n implements Runnable {
    private final m a;

    n(m tasks) {
        this.a = tasks;
    }

    @Override
    public void run() {
        a.sendEmptyMessage(1);
    }
}
