// Stand-in for the ethanhua Skeleton library (not served by Maven Central): entry point.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
