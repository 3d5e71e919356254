/*
 * A process-wide singleton that replaces the default uncaught-exception handler. init must be
 * called first: it saves whatever default handler was installed, registers this instance in its
 * place and keeps the application context. An uncaught exception is then forwarded to the saved
 * handler. If no handler had been installed, the process is killed outright instead.
 */
package app.crash;

import android.content.Context;
import android.os.Process;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    // Default exception handler
    private Thread.UncaughtExceptionHandler defaultHandler;

    // CrashHandler instance
    private static CrashHandler INSTANCE = new CrashHandler();

    // application Context
    private Context appContext;

    private CrashHandler() {

    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Get default UncaughtExceptionHandler
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Register current CrashHandler instance as default UncaughtExceptionHandler
        Thread.setDefaultUncaughtExceptionHandler(this);
        appContext = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if(defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
        }
    }
}
