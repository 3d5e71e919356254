package com.solrino.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the system clipboard. Also holds the switch that lets the logger broadcast its
 * lines (off unless turned on).
 */
public class ClipboardUtils {

    private static volatile boolean loggingEnabled;

    /** Puts text on the clipboard as plain text; false when there is no clipboard service. */
    public static boolean copyText(Context context, CharSequence text) {
        if (context == null) {
            return false;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        return true;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }
}
