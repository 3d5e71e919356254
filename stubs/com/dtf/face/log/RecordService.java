/* Stand-in for the DTF face/OCR verification SDK (com.dtf.face), which no registry serves: only the members the app calls. */
package com.dtf.face.log;

import android.util.Log;

/** Records the SDK's events: here, to logcat. */
public class RecordService {

    private static final RecordService INSTANCE = new RecordService();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    /** An event at a level, with key/value pairs after its name. */
    public void recordEvent(int level, String event, String... keyValues) {
        StringBuilder text = new StringBuilder(event);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            text.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        Log.println(level <= 2 ? Log.INFO : Log.WARN, "RecordService", text.toString());
    }

    /** An exception the SDK caught: logged with its stack trace. */
    public void recordException(Throwable throwable) {
        Log.w("RecordService", getStackTraceString(throwable));
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
