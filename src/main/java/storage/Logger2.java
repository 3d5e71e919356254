package storage;

import android.content.Context;

import app.shared.AppContextHolder;

/** Where the file loggers keep their files: the app's own files directory. */
public class Logger2 {

    private Logger2() {
    }

    public static String getRootDir() {
        Context context = AppContextHolder.getInstance().getContext();
        return context.getFilesDir().getAbsolutePath();
    }
}
