/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The Material views' inflater: leaves every tag to the platform. */
public class SkinMaterialViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
