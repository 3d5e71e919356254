// Stand-in for the ethanhua Skeleton library (not served by Maven Central): the screen contract.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
