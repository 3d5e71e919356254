/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.view.View;

/** The background helper of the skin-aware views that set a background colour by id. */
public class SkinBackgroundHelper extends SkinCompatBackgroundHelper {

    public SkinBackgroundHelper() {
        super(null);
    }

    public SkinBackgroundHelper(View view) {
        super(view);
    }
}
