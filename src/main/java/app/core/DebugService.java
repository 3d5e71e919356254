package app.core;

import android.app.Activity;

/**
 * The hidden debug switch and page, opened from the about page.
 */
public interface DebugService {

    boolean isDebugEnabled();

    void openDebugPage(Activity activity);
}
