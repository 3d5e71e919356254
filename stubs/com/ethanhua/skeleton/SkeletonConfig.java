// Stand-in for the skeleton configuration that the app's pages hand to their base class (the
// ethanhua Skeleton library is not served): the target view or group, the layout, colour,
// angle, duration and shimmer. Builder and GroupBuilder build it.
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

public class SkeletonConfig {
    public View view;
    public ViewGroup group;
    public int layoutRes;
    public int color;
    public int angle = 20;
    public int duration = 1000;
    public boolean shimmer = true;

    public static class Builder {
        protected final SkeletonConfig config = new SkeletonConfig();

        public Builder bind(View view) {
            config.view = view;
            return this;
        }

        public Builder load(int layoutRes) {
            config.layoutRes = layoutRes;
            return this;
        }

        public Builder group(ViewGroup group) {
            config.group = group;
            return this;
        }

        public Builder color(int color) {
            config.color = color;
            return this;
        }

        public Builder angle(int angle) {
            config.angle = angle;
            return this;
        }

        public Builder duration(int duration) {
            config.duration = duration;
            return this;
        }

        public SkeletonConfig build() {
            return config;
        }
    }

    /**
     * Same as Builder; a ViewGroup target is kept as the group.
     */
    public static class GroupBuilder extends Builder {
        @Override
        public GroupBuilder bind(View view) {
            if (view instanceof ViewGroup) {
                config.group = (ViewGroup) view;
            } else {
                config.view = view;
            }
            return this;
        }

        @Override
        public GroupBuilder load(int layoutRes) {
            super.load(layoutRes);
            return this;
        }
    }
}
