/*
 * The modules' logging facade: dozens of static aliases funnel into two private write methods that
 * print to logcat at INFO, DEBUG, WARN or ERROR priority. A one-argument call prints its message
 * under the default tag. A tag-plus-parts call joins the parts with single spaces and adds the
 * first Throwable's stack trace below them. The class also keeps a process-wide uploading flag and
 * builds the list of log directories; it holds no instance state.
 */
package logging;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The modules' log facade. Each call takes either one message, or a tag followed by message
 * parts; a Throwable among the parts is logged with its stack trace. Log output goes to logcat.
 */
public class Logger2 {

    /**
     * Tag for one-argument calls, and the fallback when a given tag is null or empty.
     */
    private static final String DEFAULT_TAG = "Logger2";

    /**
     * Volatile, so a value set on one thread is seen by isUploading on any other; this class only
     * stores and returns it.
     */
    private static volatile boolean uploading;

    /**
     * Protected so the alias classes in other packages can extend it, while every member stays
     * static.
     */
    protected Logger2() {
    }

    /**
     * Each method down to logThrowable only picks a priority and an overload: the log, info, i,
     * print and other informational names go to INFO, debug and d to DEBUG, warn and w to WARN,
     * and the error, e, exception and throwable names to ERROR.
     */
    public static void log(Object message) { write(Log.INFO, message); }
    public static void log(String tag, Object... parts) { write(Log.INFO, tag, parts); }
    public static void info(Object message) { write(Log.INFO, message); }
    public static void info(String tag, Object... parts) { write(Log.INFO, tag, parts); }
    public static void i(Object message) { write(Log.INFO, message); }
    public static void i(String tag, Object... parts) { write(Log.INFO, tag, parts); }
    public static void print(Object message) { write(Log.INFO, message); }
    public static void print(String tag, Object... parts) { write(Log.INFO, tag, parts); }
    public static void printLog(String tag, Object... parts) { write(Log.INFO, tag, parts); }
    public static void writeLog(String tag, Object... parts) { write(Log.INFO, tag, parts); }
    public static void logInfo(Object message) { write(Log.INFO, message); }
    public static void logInfo(String tag, Object... parts) { write(Log.INFO, tag, parts); }
    public static void logMessage(Object message) { write(Log.INFO, message); }
    public static void logMessage(String tag, Object... parts) { write(Log.INFO, tag, parts); }
    public static void logTag(String tag, Object... parts) { write(Log.INFO, tag, parts); }
    public static void logTagged(Object message) { write(Log.INFO, message); }
    public static void logTagged(String tag, Object... parts) { write(Log.INFO, tag, parts); }
    public static void logWithTag(Object message) { write(Log.INFO, message); }
    public static void logWithTag(String tag, Object... parts) { write(Log.INFO, tag, parts); }
    public static void logDetail(Object message) { write(Log.INFO, message); }
    public static void logSummary(Object message) { write(Log.INFO, message); }
    public static void logNetwork(Object message) { write(Log.INFO, message); }
    public static void logResponse(Object message) { write(Log.INFO, message); }
    public static void debug(Object message) { write(Log.DEBUG, message); }
    public static void debug(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
    public static void d(Object message) { write(Log.DEBUG, message); }
    public static void d(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
    public static void warn(Object message) { write(Log.WARN, message); }
    public static void warn(String tag, Object... parts) { write(Log.WARN, tag, parts); }
    public static void w(Object message) { write(Log.WARN, message); }
    public static void w(String tag, Object... parts) { write(Log.WARN, tag, parts); }
    public static void error(Object message) { write(Log.ERROR, message); }
    public static void error(String tag, Object... parts) { write(Log.ERROR, tag, parts); }
    public static void e(Object message) { write(Log.ERROR, message); }
    public static void e(String tag, Object... parts) { write(Log.ERROR, tag, parts); }
    public static void logError(Object message) { write(Log.ERROR, message); }
    public static void logError(String tag, Object... parts) { write(Log.ERROR, tag, parts); }
    public static void logException(Object message) { write(Log.ERROR, message); }
    public static void logException(String tag, Object... parts) { write(Log.ERROR, tag, parts); }
    public static void logErrorWithThrowable(String tag, Object... parts) { write(Log.ERROR, tag, parts); }
    public static void logThrowable(Object message) { write(Log.ERROR, message); }
    public static void logThrowable(String tag, Object... parts) { write(Log.ERROR, tag, parts); }

    /**
     * The directories the file loggers write to: log1 under the root dir (log4j), log2 under the
     * external dir (Logan).
     */
    public static List<String> getLogsDirPath() {
        // A new list on each call, so callers may change it; the paths are only concatenated here,
        // not checked or created.
        List<String> dirs = new ArrayList<>();
        dirs.add(storage.Logger2.getRootDir() + File.separator + "log1");
        dirs.add(app.storage.Logger2.getExternalDir() + File.separator + "log2");
        return dirs;
    }

    public static boolean isUploading() {
        return uploading;
    }

    public static void setUploading(boolean value) {
        uploading = value;
    }

    /**
     * A Throwable message prints as its full stack trace; anything else goes through
     * String.valueOf, so a null message prints as "null".
     */
    private static void write(int priority, Object message) {
        if (message instanceof Throwable) {
            Log.println(priority, DEFAULT_TAG, Log.getStackTraceString((Throwable) message));
        } else {
            Log.println(priority, DEFAULT_TAG, String.valueOf(message));
        }
    }

    /**
     * Example: d("Net", "code", 404, ex) prints "code 404", a newline and ex's stack trace under
     * the tag Net at DEBUG.
     */
    private static void write(int priority, String tag, Object... parts) {
        StringBuilder text = new StringBuilder();
        Throwable error = null;
        // A null parts array, as from passing (Object[]) null, gives an empty message instead of
        // an exception.
        if (parts != null) {
            for (Object part : parts) {
                // Only the first Throwable is set aside for its stack trace; any later one falls
                // through and is appended through its toString like an ordinary part.
                if (part instanceof Throwable && error == null) {
                    error = (Throwable) part;
                    continue;
                }
                if (text.length() > 0) {
                    text.append(' ');
                }
                // StringBuilder.append(Object) writes "null" for a null part, so null parts still
                // show in the text.
                text.append(part);
            }
        }
        if (error != null) {
            text.append('\n').append(Log.getStackTraceString(error));
        }
        // Empty-tag check lets callers pass "" or null and still land under DEFAULT_TAG.
        Log.println(priority, tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, text.toString());
    }
}
