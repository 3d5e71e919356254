/*
 * Decides foreground state by scanning the running app processes for one with foreground
 * importance whose name equals the package name. Processes of the app with any other name do not
 * count.
 */
package com.solrino.base.utils.app;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether the app is what the user sees now.
 */
public final class AppStateUtils {

    private AppStateUtils() {
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        // A missing manager and a null process list both mean "not foreground".
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
