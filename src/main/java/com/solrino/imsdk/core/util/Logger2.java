/*
 * Routes SDK log messages to Android logcat under a shared tag prefix, printing only while the
 * static debugEnabled flag is set. Loading the class runs the client's debug-mode check before any
 * message is logged. Info messages go to logcat alone, while warnings and errors are also passed
 * to writeLog. All log methods are synchronized on the class, so concurrent callers print one
 * message at a time.
 */
package com.solrino.imsdk.core.util;

import android.util.Log;

import java.text.SimpleDateFormat;

import com.solrino.imsdk.core.ImClient;

/**
 * 日志记录工具
 *
 */
public class Logger2 {
    private static final String TAG_PREFIX = "uxim_sdk";
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S\t");
    private static final SimpleDateFormat DATE_SUFFIX_FORMAT = new SimpleDateFormat(".MMdd");

    /**
     * Public and mutable, so other code can switch logcat output on or off at any time; it
     * defaults to false until something sets it.
     */
    public static boolean debugEnabled;
    private static boolean fileLogEnabled;

    static {
        initLogger();
        writeLog("MyLog", "===========init==========");
    }

    @SuppressWarnings("all")
    private static void initLogger() {
        ImClient.getInstance().checkDebugMode();
    }

    public static synchronized void logInfo(String tag, String message) {
        if (debugEnabled) {
            // The prefix is joined with no separator: tag "Net" logs under "uxim_sdkNet".
            Log.i(TAG_PREFIX + tag, message);
        }
    }

    public static synchronized void logWarning(String tag, String message) {
        if (debugEnabled) {
            Log.w(TAG_PREFIX + tag, message);
        }
        writeLog(tag, message);
    }

    public static synchronized void logError(String tag, String message) {
        if (debugEnabled) {
            Log.e(TAG_PREFIX + tag, message);
        }
        writeLog(tag, message);
    }

    public static synchronized void logErrorMessage(String tag, String message) {
        if (debugEnabled) {
            Log.e(TAG_PREFIX + tag, message);
        }
        writeLog(tag, message);
    }

    /**
     * error must be non-null: error.toString() below throws NullPointerException otherwise, even
     * when debug output is off.
     */
    public static synchronized void logErrorWithThrowable(String tag, String message, Throwable error) {
        if (debugEnabled) {
            Log.e(TAG_PREFIX + tag, message, error);
        }
        writeLog(tag, message);
        writeLog(tag, error.toString());
    }

    /**
     * Lists frames innermost first, one "class.method: line" per line, so the first entries are
     * the stack-walking calls and this method itself, with the caller after them.
     */
    public static String getCallStack() {
        String callStack = "";
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : elements) {
            callStack += element.getClassName() + "." + element.getMethodName() + ": " +
                    element.getLineNumber() + "\n";
        }
        return callStack;
    }

    private static void writeLog(String tag, String message) {
    }
}
