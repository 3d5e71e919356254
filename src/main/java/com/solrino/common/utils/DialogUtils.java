/*
 * Keeps dialogs from outliving their activity and runs small view animations. registerDialog finds
 * the activity behind a dialog's context and adds the dialog to that activity's HostWatcher. The
 * watcher is created on first use and registered for application-wide lifecycle callbacks. When
 * the host is destroyed, the watcher dismisses the showing dialogs, then unregisters and drops
 * itself. The animation helpers each build and start an animator on the given view and return at
 * once.
 */
package com.solrino.common.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dialogs and the animations of their views.
 * <p>
 * A dialog passed to {@link #registerDialog} (and its other names below) is tied to the activity
 * it was built on: when that activity is destroyed the dialog is dismissed, so its window does
 * not leak. The caller still shows the dialog itself.
 */
public class DialogUtils {

    /** Default distance, in px, of {@link #shakeView(View)}. */
    public static final int DEFAULT_SHAKE_OFFSET = 20;
    private static final long SHAKE_DURATION = 500L;
    private static final long CLICK_SCALE_DURATION = 300L;

    public static void registerDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Activity activity = findActivity(dialog.getContext());
        if (activity == null) {
            return;
        }
        // An already destroyed activity has had its onActivityDestroyed, so a watcher made now
        // would never be told and would stay registered; finishing activities are skipped as well.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // add ignores a dialog already tracked, so registering through several of the alias names
        // still tracks it once.
        HostWatcher.get(activity).add(dialog);
    }

    /**
     * This and the five methods after it only register the dialog; none of them sets a style or
     * layout.
     */
    public static void initDialog(Dialog dialog) {
        registerDialog(dialog);
    }

    public static void configure(Dialog dialog) {
        registerDialog(dialog);
    }

    public static void prepareDialog(Dialog dialog) {
        registerDialog(dialog);
    }

    public static void setupDialog(Dialog dialog) {
        registerDialog(dialog);
    }

    public static void applyStyle(Dialog dialog) {
        registerDialog(dialog);
    }

    public static void setDialogStyle(Dialog dialog) {
        registerDialog(dialog);
    }

    /** Registers dialog before the caller shows it. */
    public static void show(Dialog dialog) {
        registerDialog(dialog);
    }

    /**
     * Does not show the dialog either; it is registerDialog under another name.
     */
    public static void showDialogSafely(Dialog dialog) {
        registerDialog(dialog);
    }

    /** Shakes view horizontally by offset px, e.g. to point at an unchecked box. */
    public static void shakeView(View view, int offset) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0f, offset);
        // CycleInterpolator(3) maps progress t to sin(6πt), so the view swings to +offset and
        // -offset three times and ends back at 0 translation.
        animator.setInterpolator(new CycleInterpolator(3));
        animator.setDuration(SHAKE_DURATION);
        animator.start();
    }

    public static void shakeView(View view) {
        shakeView(view, DEFAULT_SHAKE_OFFSET);
    }

    public static void shake(View view, int offset) {
        shakeView(view, offset);
    }

    /** Limits the text of view to maxLength characters, keeping its other filters. */
    public static void setMaxLength(TextView view, int maxLength) {
        if (view == null) {
            return;
        }
        // Existing LengthFilters are dropped so the new limit replaces them; keeping one would let
        // an older, smaller limit still cut the text.
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : view.getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        view.setFilters(filters.toArray(new InputFilter[0]));
    }

    /** Click feedback: the view grows a little and comes back. */
    public static void handleViewClick(View view) {
        if (view == null) {
            return;
        }
        // Both axes run 1 → 1.2 → 1 together over CLICK_SCALE_DURATION, so the view ends at its
        // own size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(CLICK_SCALE_DURATION);
        set.start();
    }

    /**
     * Moves view horizontally from fromX to toX over duration ms.
     */
    public static void startViewAnimation(View view, float fromX, float toX, long duration,
                                          Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Walks getBaseContext down the wrapper chain and returns the first Activity; null when the
     * chain ends without one or context is null.
     */
    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Dismisses the dialogs of one activity when it is destroyed. */
    static final class HostWatcher implements Application.ActivityLifecycleCallbacks {
        /**
         * One watcher per activity, matched by identity; guarded by the HostWatcher.class lock,
         * which the static synchronized get also takes.
         */
        private static final List<HostWatcher> WATCHERS = new ArrayList<>();
        private final Activity host;
        private final List<Dialog> dialogs = new ArrayList<>();

        private HostWatcher(Activity host) {
            this.host = host;
        }

        /**
         * The first call for an activity creates its watcher and registers it with the
         * Application, so from then on it hears every activity's lifecycle events.
         */
        static synchronized HostWatcher get(Activity activity) {
            for (HostWatcher watcher : WATCHERS) {
                if (watcher.host == activity) {
                    return watcher;
                }
            }
            HostWatcher watcher = new HostWatcher(activity);
            WATCHERS.add(watcher);
            activity.getApplication().registerActivityLifecycleCallbacks(watcher);
            return watcher;
        }

        void add(Dialog dialog) {
            if (!dialogs.contains(dialog)) {
                dialogs.add(dialog);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Callbacks arrive for every activity in the app, so all but the host are ignored.
            if (activity != host) {
                return;
            }
            // Iterates over a copy so that changes to dialogs during a dismiss do not disturb the
            // loop; only dialogs still showing are dismissed.
            for (Dialog dialog : Arrays.asList(dialogs.toArray(new Dialog[0]))) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            dialogs.clear();
            // Unregistering and leaving WATCHERS drops every reference to the destroyed activity;
            // a later registerDialog for a new activity instance gets a fresh watcher.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            synchronized (HostWatcher.class) {
                WATCHERS.remove(this);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
