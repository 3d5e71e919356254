// Stand-in for the ethanhua Skeleton library (not served by Maven Central): puts a placeholder
// layout in the place of a view until hide() puts the view back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View target;
    private final int layoutRes;
    private View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        this.target = builder.view;
        this.layoutRes = builder.layoutRes;
    }

    @Override
    public void show() {
        if (skeletonView != null || layoutRes == 0 || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        // Unlike the library, which wraps this layout in a shimmering layout tinted and timed by
        // the Builder's colour, angle and duration when shimmer is on, this stub shows the plain
        // inflated layout and never reads those four settings.
        skeletonView = LayoutInflater.from(target.getContext()).inflate(layoutRes, parent, false);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        parent.addView(skeletonView, index, params);
    }

    @Override
    public void hide() {
        if (skeletonView == null || !(skeletonView.getParent() instanceof ViewGroup)) {
            skeletonView = null;
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        int index = parent.indexOfChild(skeletonView);
        ViewGroup.LayoutParams params = skeletonView.getLayoutParams();
        parent.removeView(skeletonView);
        parent.addView(target, index, params);
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        private int color;
        private boolean shimmer = true;
        private int duration = 1000;
        private int angle = 20;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
