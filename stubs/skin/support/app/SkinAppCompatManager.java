/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.app;

import android.app.Application;

import skin.support.SkinCompatManager;

/** The AppCompat views' skin support: registers the application with the skin manager. */
public class SkinAppCompatManager {

    public static SkinCompatManager init(Application application) {
        return SkinCompatManager.withoutActivity(application);
    }
}
