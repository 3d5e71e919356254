/*
 * Shows short, long or positioned toasts from text or string resources, using the application
 * context from AppContextHolder. Every public method ends in showInternal, which drops empty text
 * and runs the toast on the main looper, at once when already there and otherwise through a shared
 * Handler. Many public methods are only other names for show or showLong.
 */
package com.solrino.base.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import app.shared.AppContextHolder;

/**
 * Shows toasts on the main thread with the application context. Empty texts are not shown.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    private static Context context() {
        return AppContextHolder.getInstance().getContext();
    }

    private static void showInternal(final CharSequence text, final int duration, final int yOffsetDp) {
        // Null or empty text returns before anything is built or posted.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable r = () -> {
            Toast toast = Toast.makeText(context(), text, duration);
            // Only a positive offset moves the toast, converted from dp to pixels, e.g. 40 dp at
            // density 2.0 gives 80 px above the bottom edge, centred horizontally; otherwise the
            // system's default position stays.
            if (yOffsetDp > 0) {
                float density = context().getResources().getDisplayMetrics().density;
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, (int) (yOffsetDp * density));
            }
            toast.show();
        };
        // On the main thread the toast is shown at once, with no post; from any other thread it is
        // posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static String text(int resId) {
        // The string is resolved on the calling thread before any post; an unknown id throws
        // Resources.NotFoundException here.
        return context().getString(resId);
    }

    public static void show(CharSequence text) {
        showInternal(text, Toast.LENGTH_SHORT, 0);
    }

    public static void show(int resId) {
        show(text(resId));
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResToast(int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showTextToast(CharSequence text) {
        show(text);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showShortToast(CharSequence text) {
        show(text);
    }

    public static void showLong(CharSequence text) {
        showInternal(text, Toast.LENGTH_LONG, 0);
    }

    public static void showLongToast(CharSequence text) {
        showLong(text);
    }

    public static void showError(CharSequence text) {
        show(text);
    }

    public static void showErrorToast(CharSequence text) {
        show(text);
    }

    public static void showSuccess(CharSequence text) {
        show(text);
    }

    /**
     * The icon is not drawn; the text is shown with the given duration, yOffsetDp above the bottom.
     */
    public static void showIconToast(CharSequence text, int iconRes, int duration, int yOffsetDp) {
        showInternal(text, duration, yOffsetDp);
    }
}
