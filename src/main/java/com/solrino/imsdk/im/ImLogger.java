/*
 * Static logging front end. Each level method checks its own public flag and, if set, hands the
 * message to write. write prints it to logcat under one tag, passes it to the listener if one is
 * set and appends it to the log file if one is set. i, logInfo, logDebug, logWarning and logError
 * only forward, while log, logEvent and logPayload have their own gating.
 */
package com.solrino.imsdk.im;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * IM SDK 日志：按级别开关输出到 logcat，可同时写入日志文件并转给监听者。
 */
public class ImLogger {
    private static final String TAG = "imsdk";

    /**
     * Public switches, read on every call, so changing one takes effect at the next message. All
     * start on.
     */
    public static boolean debugEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean errorEnabled = true;
    public static boolean verboseEnabled = true;
    public static boolean traceEnabled = true;

    private static LogListener logListener;
    private static File logFile;

    public interface LogListener {
        void onLog(int priority, String message, Throwable error);
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void setLogFile(File file) {
        logFile = file;
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            write(Log.DEBUG, msg, null);
        }
    }

    public static void info(String msg) {
        if (infoEnabled) {
            write(Log.INFO, msg, null);
        }
    }

    public static void warn(String msg) {
        if (warnEnabled) {
            write(Log.WARN, msg, null);
        }
    }

    public static void error(String msg) {
        error(msg, null);
    }

    public static void error(String msg, Throwable error) {
        if (errorEnabled) {
            write(Log.ERROR, msg, error);
        }
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void log(String msg) {
        if (verboseEnabled) {
            write(Log.VERBOSE, msg, null);
        }
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void logWarning(String msg) {
        warn(msg);
    }

    public static void logError(String msg, Throwable error) {
        error(msg, error);
    }

    /**
     * Gated by traceEnabled, not infoEnabled, even though it prints at INFO.
     */
    public static void logEvent(String msg) {
        if (traceEnabled) {
            write(Log.INFO, msg, null);
        }
    }

    /**
     * Gated by traceEnabled while printing at VERBOSE, independent of verboseEnabled.
     */
    public static void logPayload(String msg) {
        if (traceEnabled) {
            write(Log.VERBOSE, msg, null);
        }
    }

    /**
     * Synchronized so that lines from different threads don't interleave in logcat, the listener
     * or the file.
     */
    private static synchronized void write(int priority, String msg, Throwable error) {
        // logcat and the file get the stack trace appended to the message, while the listener gets
        // the bare message and the Throwable separately.
        String text = error == null ? msg : msg + '\n' + Log.getStackTraceString(error);
        // String.valueOf turns a null message into "null" here.
        Log.println(priority, TAG, String.valueOf(text));
        if (logListener != null) {
            logListener.onLog(priority, msg, error);
        }
        if (logFile != null) {
            // The file is opened in append mode and closed for each line. An IOException is
            // swallowed so that logging never fails the caller.
            try (FileWriter writer = new FileWriter(logFile, true)) {
                writer.write(System.currentTimeMillis() + "\t" + text + "\n");
            } catch (IOException ignored) {
            }
        }
    }
}
