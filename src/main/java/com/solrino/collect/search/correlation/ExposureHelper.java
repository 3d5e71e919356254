package com.solrino.collect.search.correlation;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Tells its callback when the activity that holds the suggestions comes to the front
 * (visible true) or leaves it (visible false), so the page is counted as shown once each time.
 */
public class ExposureHelper {

    public interface ExposureCallback {
        void onVisibleChanged(boolean visible, int position);
    }

    private Lifecycle lifecycle;
    private ExposureCallback callback;
    private final LifecycleEventObserver observer = (source, event) -> {
        if (callback == null) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            callback.onVisibleChanged(true, 0);
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            callback.onVisibleChanged(false, 0);
        }
    };

    public ExposureHelper(Activity activity) {
        if (activity instanceof LifecycleOwner) {
            lifecycle = ((LifecycleOwner) activity).getLifecycle();
            lifecycle.addObserver(observer);
        }
    }

    public void setCallback(ExposureCallback callback) {
        this.callback = callback;
    }

    public void release() {
        if (lifecycle != null) {
            lifecycle.removeObserver(observer);
            lifecycle = null;
        }
    }
}
