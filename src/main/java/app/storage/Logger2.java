package app.storage;

import android.content.Context;
import java.io.File;

import app.shared.AppContextHolder;

/** The external directory that the file loggers write to, or the files directory when there is none. */
public class Logger2 {

    private Logger2() {
    }

    public static String getExternalDir() {
        Context context = AppContextHolder.getInstance().getContext();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
