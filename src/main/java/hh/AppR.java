package hh;

import app.res.ResourceLookup;

/**
 * R-alias: the resource ids of the app's R under the nested names this package's callers use.
 * Kept by hand: each id is looked up by type and name in the app's R (app.res.ResourceLookup) when
 * the class loads; a name that a caller needs is added here.
 */
@SuppressWarnings("unused")
public final class AppR {

    private AppR() {
    }

    public static final class ColorRes {
        private ColorRes() {
        }
        public static final int color_text = com.belvazo.novels.R.color.color_text;
    }

    public static final class DimenRes {
        private DimenRes() {
        }
        public static final int ItemSpaceLarge = ResourceLookup.id("dimen", "ItemSpaceLarge");
    }

    public static final class IdRes {
        private IdRes() {
        }
        public static final int date_wheel_curved = ResourceLookup.id("id", "date_wheel_curved");
        public static final int time_wheel_curved = ResourceLookup.id("id", "time_wheel_curved");
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }
        public static final int whell_date_ex = ResourceLookup.id("layout", "whell_date_ex");
    }

    public static final class StringRes {
        private StringRes() {
        }
        public static final int date_format = ResourceLookup.id("string", "date_format");
        public static final int now = ResourceLookup.id("string", "now");
        public static final int time_am = ResourceLookup.id("string", "time_am");
        public static final int time_est = ResourceLookup.id("string", "time_est");
        public static final int time_pm = ResourceLookup.id("string", "time_pm");
        public static final int today = ResourceLookup.id("string", "today");
    }

    public static final class StyleableRes {
        private StyleableRes() {
        }
        public static final int[] WheelDateEx = ResourceLookup.ids("WheelDateEx");
        public static final int WheelDateEx_wheel_time_current_text_color = ResourceLookup.id("styleable", "WheelDateEx_wheel_time_current_text_color");
        public static final int WheelDateEx_wheel_time_text_color = ResourceLookup.id("styleable", "WheelDateEx_wheel_time_text_color");
    }
}
