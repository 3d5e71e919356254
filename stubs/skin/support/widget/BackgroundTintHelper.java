/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.view.View;

/** The background helper of the skin-aware layouts: a background drawable or colour resource. */
public class BackgroundTintHelper extends SkinCompatBackgroundHelper {
    public BackgroundTintHelper(View view) {
        super(view);
    }
}
