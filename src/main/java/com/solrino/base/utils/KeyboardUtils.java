/*
 * Shows and hides the soft keyboard through the input method service. Every alias forwards to
 * hideSoftInput, showSoftInput or showSoftInputDelayed. Each of these does nothing when the
 * context gives no manager or the view is null, and the delayed form posts the show onto the
 * view's message queue.
 */
package com.solrino.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public class KeyboardUtils {

    private static InputMethodManager imm(Context context) {
        // A null context gives a null manager, and each caller treats that as "do nothing".
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm != null && view != null) {
            // Only the view's window token is passed, so the call acts on the window the view is
            // attached to.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void hide(Context context, View view) {
        hideSoftInput(context, view);
    }

    /**
     * Hides the keyboard of whatever view of the activity has focus.
     */
    public static void closeKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view still supplies the activity's window token.
        hideSoftInput(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm != null && view != null) {
            // The keyboard is shown for the focused view, so focus is taken before asking for it.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void showSoftInputDelayed(Context context, View view, long delayMs) {
        if (view != null) {
            // The show runs on the view's thread after delayMs. The lambda holds the context and
            // the view until then.
            view.postDelayed(() -> showSoftInput(context, view), delayMs);
        }
    }

    public static void showKeyboardDelayed(Context context, View view, long delayMs) {
        showSoftInputDelayed(context, view, delayMs);
    }

    public static void showDelayed(Context context, View view, long delayMs) {
        showSoftInputDelayed(context, view, delayMs);
    }
}
