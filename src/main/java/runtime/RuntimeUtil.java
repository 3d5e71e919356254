package runtime;

import android.content.Context;

import app.shared.AppContextHolder;

/**
 * The running app as the base helpers see it.
 */
public class RuntimeUtil {

    private static final RuntimeUtil INSTANCE = new RuntimeUtil();

    public static RuntimeUtil getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppContextHolder.getInstance().getContext();
    }
}
