// Stand-in for the ethanhua Skeleton library's screen helper (the library is not served): isLandscape(context)
// tells whether the screen is in landscape, where skeleton lists use their landscape span count.
package com.ethanhua.skeleton;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {

    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
