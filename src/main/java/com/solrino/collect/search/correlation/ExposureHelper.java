package com.solrino.collect.search.correlation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells its callback when the activity that holds the suggestions comes to the front
 * (visible true) or leaves it (visible false), so the page is counted as shown once each time.
 */
public class ExposureHelper {

    public interface ExposureCallback {
        void onVisibleChanged(boolean visible, int position);
    }

    private Activity activity;
    private ExposureCallback callback;
    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity a) {
            notifyVisible(a, true);
        }

        @Override
        public void onActivityPaused(Activity a) {
            notifyVisible(a, false);
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
        }
    };

    public ExposureHelper(Activity activity) {
        this.activity = activity;
        if (activity != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
        }
    }

    private void notifyVisible(Activity a, boolean visible) {
        if (a == activity && callback != null) {
            callback.onVisibleChanged(visible, 0);
        }
    }

    public void setCallback(ExposureCallback callback) {
        this.callback = callback;
    }

    public void release() {
        if (activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
            activity = null;
        }
    }
}
