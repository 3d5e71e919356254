// Stand-in for the ethanhua Skeleton library's shape view contract (the library is not served):
// a skeleton shape that re-resolves its fill colour.
package com.ethanhua.skeleton;

public interface SkeletonShape {
    void refreshColor();
}
