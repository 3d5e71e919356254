/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.res;

import android.content.Context;

public class SkinResourceUtils extends SkinCompatResources {

    public static int getColor(Context context, int resId) {
        return SkinCompatResources.getColor(context, resId);
    }
}
