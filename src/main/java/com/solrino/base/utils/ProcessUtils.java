/*
 * Finds the current process name and keeps it in a static field for later calls. From Android P
 * the platform gives the name directly. Before that, it is looked up among the running app
 * processes by this process's pid, using the application context from AppContextHolder.
 */
package com.solrino.base.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import app.shared.AppContextHolder;

/**
 * The name of the current process.
 */
public class ProcessUtils {

    /**
     * Stays null until a lookup succeeds, so a lookup that finds no match is tried again on the
     * next call.
     */
    private static String processName;

    public static String getProcessName() {
        if (processName != null) {
            return processName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28, hence the version check above.
            processName = Application.getProcessName();
            return processName;
        }
        Context context = AppContextHolder.getInstance().getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
        }
        return processName;
    }

    public static String getPackageName() {
        return AppContextHolder.getInstance().getContext().getPackageName();
    }

    public static String currentProcessName() {
        return getProcessName();
    }
}
