/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import skin.support.SkinCompatManager;

/**
 * Resolves resources against the skin in use: with a skin loaded, from the app's night
 * configuration, else from the plain one.
 */
public class SkinCompatResources {

    protected SkinCompatResources() {
    }

    public static Resources resources(Context context) {
        Resources base = context.getResources();
        if (!SkinCompatManager.getInstance().isSkinLoaded()) {
            return base;
        }
        Configuration night = new Configuration(base.getConfiguration());
        night.uiMode = (night.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_YES;
        return context.createConfigurationContext(night).getResources();
    }

    /** The skin's colour for a colour resource. */
    public static int getColor(Context context, int resId) {
        return resources(context).getColor(resId, context.getTheme());
    }

    /** The skin's colour state list for a colour resource. */
    public static ColorStateList getColorStateList(Context context, int resId) {
        return resources(context).getColorStateList(resId, context.getTheme());
    }

    public static Drawable drawable(Context context, int resId) {
        return resources(context).getDrawable(resId, context.getTheme());
    }
}
