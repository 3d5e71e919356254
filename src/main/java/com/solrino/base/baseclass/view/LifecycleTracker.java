/*
 * Keeps one step counter per Activity instance, looked up through of(), and each lifecycle method
 * raises it and writes a debug line naming the activity class, the step and the event.
 */
package com.solrino.base.baseclass.view;

import android.app.Activity;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Debug aid: one tracker per activity that logs its visible lifecycle steps with their order.
 */
public class LifecycleTracker {
    private static final String TAG = "LifecycleTracker";
    /**
     * Weak keys let an entry go once its activity is garbage collected; it is read and filled only
     * inside the synchronized of().
     */
    private static final Map<Activity, LifecycleTracker> TRACKERS = new WeakHashMap<>();

    /**
     * Starts at 0, so the first logged event is #1.
     */
    private int step;

    public static synchronized LifecycleTracker of(Activity activity) {
        LifecycleTracker tracker = TRACKERS.get(activity);
        if (tracker == null) {
            tracker = new LifecycleTracker();
            TRACKERS.put(activity, tracker);
        }
        return tracker;
    }

    private void log(Activity activity, String event) {
        step++;
        // Example: a MainActivity tracker's second call, onResume, logs "MainActivity #2
        // onResume".
        Log.d(TAG, activity.getClass().getSimpleName() + " #" + step + " " + event);
    }

    public void onStart(Activity activity) {
        log(activity, "onStart");
    }

    public void onResume(Activity activity) {
        log(activity, "onResume");
    }

    public void onStop(Activity activity) {
        log(activity, "onStop");
    }

    public void onPause(Activity activity) {
        log(activity, "onPause");
    }
}
