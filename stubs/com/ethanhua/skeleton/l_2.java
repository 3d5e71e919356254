// Stand-in for the skeleton configuration that the app's pages hand to their base class (the
// ethanhua Skeleton library is not served): the target view a or group b, the layout c, colour d,
// angle e, duration f and shimmer g. a_2 and b_2 build it.
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

public class l_2 {
    public View a;
    public ViewGroup b;
    public int c;
    public int d;
    public int e = 20;
    public int f = 1000;
    public boolean g = true;

    public static class a_2 {
        protected final l_2 config = new l_2();

        public a_2 j(View view) {
            config.a = view;
            return this;
        }

        public a_2 i(int layoutRes) {
            config.c = layoutRes;
            return this;
        }

        public a_2 k(ViewGroup group) {
            config.b = group;
            return this;
        }

        public a_2 h(int color) {
            config.d = color;
            return this;
        }

        public a_2 e(int angle) {
            config.e = angle;
            return this;
        }

        public a_2 g(int duration) {
            config.f = duration;
            return this;
        }

        public l_2 d() {
            return config;
        }
    }

    /**
     * Same as a_2; a ViewGroup target is kept as the group b.
     */
    public static class b_2 extends a_2 {
        @Override
        public b_2 j(View view) {
            if (view instanceof ViewGroup) {
                config.b = (ViewGroup) view;
            } else {
                config.a = view;
            }
            return this;
        }

        @Override
        public b_2 i(int layoutRes) {
            super.i(layoutRes);
            return this;
        }
    }
}
