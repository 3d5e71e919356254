/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.content.Context;

import skin.support.SkinCompatManager;
import skin.support.res.SkinCompatResources;

/** Base of the skin helpers: applySkin() re-applies the skin. */
public abstract class SkinCompatHelper {

    public static final int INVALID_ID = 0;

    /** Whether the id names no resource, so there is nothing to re-apply. */
    public static boolean isInvalidResId(int resId) {
        return resId == INVALID_ID;
    }

    /** The skin's colour for a tint colour resource. */
    public static int getTintColor(int resId) {
        Context context = SkinCompatManager.getInstance().getContext();
        return SkinCompatResources.getColor(context, resId);
    }

    static int attrResourceId(android.util.AttributeSet attrs, String name) {
        if (attrs == null) {
            return INVALID_ID;
        }
        return attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", name, INVALID_ID);
    }

    public abstract void applySkin();
}
