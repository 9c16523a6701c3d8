// Stand-in for the marker clustering library's render-done callback.
package com.google.maps.android.clustering.view;

class TaskFinishedCallback implements Runnable {
    private final ViewModifier viewModifier;

    TaskFinishedCallback(ViewModifier viewModifier) {
        this.viewModifier = viewModifier;
    }

    @Override
    public void run() {
        viewModifier.sendEmptyMessage(1);
    }
}
