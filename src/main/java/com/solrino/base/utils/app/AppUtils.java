package com.solrino.base.utils.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.solrino.base.utils.device.DeviceUtils;

/**
 * The app's identity as the server knows it, and its version.
 */
public class AppUtils {

    /**
     * The app id the server assigns this app.
     */
    public static final int APP_ID = 1;
    /**
     * The kind of client: Android.
     */
    public static final int APP_TYPE = 2;

    public static int getAppId(Context context) {
        return APP_ID;
    }

    public static int getAppType(Context context) {
        return APP_TYPE;
    }

    /**
     * The id of this install on the server: the device id.
     */
    public static String getGwsId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public static int getVersionCode(Context context) {
        return DeviceUtils.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return DeviceUtils.getVersionName(context);
    }

    /**
     * Marks the activity's content with whether the keyboard is up (the view's selected state),
     * updated on each layout change.
     */
    public static void addKeyboardListener(Activity activity) {
        if (activity == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            int hidden = content.getRootView().getHeight() - visible.bottom;
            content.setSelected(hidden > content.getRootView().getHeight() / 4);
        });
    }

    /** Hears the soft keyboard come up and go down. */
    public interface KeyboardListener {
        void onKeyboardChange(int keyboardHeight, boolean isShowing);
    }

    /**
     * Tells the listener the keyboard's height and whether it shows, each time that changes: the
     * keyboard counts as showing when it hides more than a quarter of the window.
     */
    public static void addKeyboardListener(Activity activity, KeyboardListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        boolean[] showing = {false};
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            int hidden = content.getRootView().getHeight() - visible.bottom;
            boolean shows = hidden > content.getRootView().getHeight() / 4;
            if (shows != showing[0]) {
                showing[0] = shows;
                listener.onKeyboardChange(shows ? hidden : 0, shows);
            }
        });
    }
}
