package app;

import app.res.ResourceLookup;

/**
 * R-alias: the resource ids of the app's R under the nested names this package's callers use.
 * Kept by hand: each id is looked up by type and name in the app's R (app.res.ResourceLookup) when
 * the class loads; a name that a caller needs is added here.
 */
@SuppressWarnings("unused")
public final class AppResources {

    private AppResources() {
    }

    public static final class Color2 {
        private Color2() {
        }
        public static final int app_main_color = com.belvazo.novels.R.color.app_main_color;
        public static final int color_skin_363636 = ResourceLookup.id("color", "color_skin_363636");
        public static final int color_text = com.belvazo.novels.R.color.color_text;
    }

    public static final class IdRes {
        private IdRes() {
        }
        public static final int tab_layout = com.belvazo.novels.R.id.tab_layout;
        public static final int vp_search_content = ResourceLookup.id("id", "vp_search_content");
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }
        public static final int fragment_search_publish_single_container = ResourceLookup.id("layout", "fragment_search_publish_single_container");
        public static final int item_publish_tab_text = ResourceLookup.id("layout", "item_publish_tab_text");
        public static final int rank_tab_text = ResourceLookup.id("layout", "rank_tab_text");
    }
}
