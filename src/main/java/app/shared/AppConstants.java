/*
 * Gathers Android resource ids from the app's generated R class into nested holder classes grouped
 * by resource kind: colors, strings, drawables, view ids, layouts, plurals, styleables and styles.
 * Each field is set straight from the R field of the same name, so AppConstants.Ids.tv_title holds
 * the same int as R.id.tv_title. Nothing here keeps state or runs code beyond those static
 * initialisers. Within each holder the fields run in alphabetical order.
 */
package app.shared;

/**
 * R-alias: the resource ids of the app's R under the nested names this package's callers use.
 * Kept by hand: each entry names the R field itself, so a missing resource fails the build; a name
 * that a caller needs is added here.
 */
@SuppressWarnings("unused")
public final class AppConstants {

    /**
     * The private constructor, like the one in each nested class, means the holder has no
     * instances; every member is static and read through the class name.
     */
    private AppConstants() {
    }

    /**
     * Holds only app_main_color, apart from the other colors in Colors, so a caller must pick the
     * right holder: Color.color_text does not exist.
     */
    public static final class Color {
        private Color() {
        }
        public static final int app_main_color = com.belvazo.novels.R.color.app_main_color;
    }

    /**
     * These are color resource ids, not ARGB values, so they must be resolved through Resources or
     * ContextCompat.getColor before a view can use them.
     */
    public static final class Colors {
        private Colors() {
        }
        public static final int color_background = com.belvazo.novels.R.color.color_background;
        public static final int color_text = com.belvazo.novels.R.color.color_text;
        public static final int color_text_2nd = com.belvazo.novels.R.color.color_text_2nd;
    }

    /**
     * Every field here is an R.string id, and several are not date or time patterns at all, such
     * as lib_loading, guide_home_room_footer_desc and publish_live_net_disconnect.
     */
    public static final class DateFormats {
        private DateFormats() {
        }
        public static final int base_hundred_thousand = com.belvazo.novels.R.string.base_hundred_thousand;
        public static final int base_less_thousand = com.belvazo.novels.R.string.base_less_thousand;
        public static final int base_more_hundred_thousand = com.belvazo.novels.R.string.base_more_hundred_thousand;
        public static final int base_more_million = com.belvazo.novels.R.string.base_more_million;
        public static final int base_more_ten_thousand = com.belvazo.novels.R.string.base_more_ten_thousand;
        public static final int base_novel_read_num_billion = com.belvazo.novels.R.string.base_novel_read_num_billion;
        public static final int base_novel_read_num_hundred_million_exactly = com.belvazo.novels.R.string.base_novel_read_num_hundred_million_exactly;
        public static final int base_novel_read_num_ten_thousand_exactly = com.belvazo.novels.R.string.base_novel_read_num_ten_thousand_exactly;
        public static final int billion = com.belvazo.novels.R.string.billion;
        public static final int common_above_ten_thousand = com.belvazo.novels.R.string.common_above_ten_thousand;
        public static final int common_below_thousand = com.belvazo.novels.R.string.common_below_thousand;
        /**
         * These are string ids, not pattern strings: a caller first reads the text with getString
         * and only then hands it to a formatter. Numbered variants such as
         * date_format_without_time2 are separate resources, each with its own text.
         */
        public static final int date_format_hm = com.belvazo.novels.R.string.date_format_hm;
        public static final int date_format_without_time = com.belvazo.novels.R.string.date_format_without_time;
        public static final int date_format_without_time2 = com.belvazo.novels.R.string.date_format_without_time2;
        public static final int date_format_without_year = com.belvazo.novels.R.string.date_format_without_year;
        public static final int date_format_without_year2 = com.belvazo.novels.R.string.date_format_without_year2;
        public static final int date_yestoday = com.belvazo.novels.R.string.date_yestoday;
        public static final int durationformatlong = com.belvazo.novels.R.string.durationformatlong;
        public static final int durationformatshort = com.belvazo.novels.R.string.durationformatshort;
        /**
         * The seven weekday names sit in alphabetical order, friday through wednesday, not
         * calendar order, so code that needs them by day index has to map each day itself.
         */
        public static final int friday = com.belvazo.novels.R.string.friday;
        public static final int guide_home_room_footer_desc = com.belvazo.novels.R.string.guide_home_room_footer_desc;
        public static final int hundred_million = com.belvazo.novels.R.string.hundred_million;
        public static final int just_now_start = com.belvazo.novels.R.string.just_now_start;
        public static final int just_now_time = com.belvazo.novels.R.string.just_now_time;
        public static final int lib_loading = com.belvazo.novels.R.string.lib_loading;
        public static final int live_start = com.belvazo.novels.R.string.live_start;
        public static final int monday = com.belvazo.novels.R.string.monday;
        public static final int one_thousand = com.belvazo.novels.R.string.one_thousand;
        public static final int publish_live_net_disconnect = com.belvazo.novels.R.string.publish_live_net_disconnect;
        public static final int saturday = com.belvazo.novels.R.string.saturday;
        public static final int str_num_more_99 = com.belvazo.novels.R.string.str_num_more_99;
        public static final int str_num_more_999 = com.belvazo.novels.R.string.str_num_more_999;
        public static final int str_num_more_9999 = com.belvazo.novels.R.string.str_num_more_9999;
        public static final int str_num_more_999999 = com.belvazo.novels.R.string.str_num_more_999999;
        public static final int sunday = com.belvazo.novels.R.string.sunday;
        public static final int ten_thousand = com.belvazo.novels.R.string.ten_thousand;
        public static final int thursday = com.belvazo.novels.R.string.thursday;
        public static final int time_format = com.belvazo.novels.R.string.time_format;
        public static final int time_format2 = com.belvazo.novels.R.string.time_format2;
        public static final int time_format_without_date = com.belvazo.novels.R.string.time_format_without_date;
        public static final int time_format_without_date_and_second = com.belvazo.novels.R.string.time_format_without_date_and_second;
        public static final int time_format_without_second = com.belvazo.novels.R.string.time_format_without_second;
        public static final int time_format_without_second2 = com.belvazo.novels.R.string.time_format_without_second2;
        public static final int time_format_without_second3 = com.belvazo.novels.R.string.time_format_without_second3;
        public static final int time_format_without_year = com.belvazo.novels.R.string.time_format_without_year;
        public static final int time_format_without_year_and_second = com.belvazo.novels.R.string.time_format_without_year_and_second;
        public static final int time_format_without_year_and_second2 = com.belvazo.novels.R.string.time_format_without_year_and_second2;
        public static final int today = com.belvazo.novels.R.string.today;
        public static final int tomorrow = com.belvazo.novels.R.string.tomorrow;
        public static final int tuesday = com.belvazo.novels.R.string.tuesday;
        public static final int wednesday = com.belvazo.novels.R.string.wednesday;
    }

    /**
     * Drawable resource ids, for setBackgroundResource, setImageResource or
     * ContextCompat.getDrawable; the int itself is not a Drawable.
     */
    public static final class Drawables {
        private Drawables() {
        }
        public static final int bg_loading = com.belvazo.novels.R.drawable.bg_loading;
        public static final int shape_round_rect_dark_gray = com.belvazo.novels.R.drawable.shape_round_rect_dark_gray;
        public static final int shape_round_rect_light_grey_8dp = com.belvazo.novels.R.drawable.shape_round_rect_light_grey_8dp;
    }

    /**
     * View ids, found with findViewById on an inflated view; when the id is not in that view's
     * tree, findViewById returns null.
     */
    public static final class Ids {
        private Ids() {
        }
        public static final int bg_title_bar = com.belvazo.novels.R.id.bg_title_bar;
        public static final int center_view_group = com.belvazo.novels.R.id.center_view_group;
        public static final int iv_loading_icon = com.belvazo.novels.R.id.iv_loading_icon;
        public static final int left_view_group = com.belvazo.novels.R.id.left_view_group;
        public static final int ll_loading = com.belvazo.novels.R.id.ll_loading;
        public static final int right_view_group = com.belvazo.novels.R.id.right_view_group;
        public static final int titlebar_bglayout = com.belvazo.novels.R.id.titlebar_bglayout;
        public static final int tv_back = com.belvazo.novels.R.id.tv_back;
        public static final int tv_close = com.belvazo.novels.R.id.tv_close;
        public static final int tv_loading = com.belvazo.novels.R.id.tv_loading;
        public static final int tv_nomore_des = com.belvazo.novels.R.id.tv_nomore_des;
        public static final int tv_right = com.belvazo.novels.R.id.tv_right;
        public static final int tv_title = com.belvazo.novels.R.id.tv_title;
        public static final int v_bar_bottom_line = com.belvazo.novels.R.id.v_bar_bottom_line;
    }

    /**
     * Layout resource ids, for LayoutInflater.inflate or setContentView.
     */
    public static final class Layouts {
        private Layouts() {
        }
        public static final int item_nomore_footer = com.belvazo.novels.R.layout.item_nomore_footer;
        public static final int layout_loading_dialog = com.belvazo.novels.R.layout.layout_loading_dialog;
        public static final int titlebar = com.belvazo.novels.R.layout.titlebar;
    }

    /**
     * Plural ids go through Resources.getQuantityString with a count, which picks the quantity
     * form for the current locale. If the chosen text holds a %d placeholder, the count is passed
     * again as a format argument, as in getQuantityString(Plurals.time_minute, 5, 5).
     */
    public static final class Plurals {
        private Plurals() {
        }
        public static final int lib_countdown_time_day_hour = com.belvazo.novels.R.plurals.lib_countdown_time_day_hour;
        public static final int lib_countdown_time_hour_minute = com.belvazo.novels.R.plurals.lib_countdown_time_hour_minute;
        public static final int lib_countdown_time_minute_seconds = com.belvazo.novels.R.plurals.lib_countdown_time_minute_seconds;
        public static final int lib_time_hour = com.belvazo.novels.R.plurals.lib_time_hour;
        public static final int lib_time_hour_minute = com.belvazo.novels.R.plurals.lib_time_hour_minute;
        public static final int lib_time_minute = com.belvazo.novels.R.plurals.lib_time_minute;
        public static final int live_guard_countdown_time = com.belvazo.novels.R.plurals.live_guard_countdown_time;
        public static final int live_preview_several_days_after = com.belvazo.novels.R.plurals.live_preview_several_days_after;
        public static final int live_preview_several_hours_after = com.belvazo.novels.R.plurals.live_preview_several_hours_after;
        public static final int live_preview_several_minutes_after = com.belvazo.novels.R.plurals.live_preview_several_minutes_after;
        public static final int recommend_time_day = com.belvazo.novels.R.plurals.recommend_time_day;
        public static final int recommend_time_hour = com.belvazo.novels.R.plurals.recommend_time_hour;
        public static final int recommend_time_minute = com.belvazo.novels.R.plurals.recommend_time_minute;
        public static final int recommend_time_second = com.belvazo.novels.R.plurals.recommend_time_second;
        public static final int several_days_after = com.belvazo.novels.R.plurals.several_days_after;
        public static final int several_days_after_ex = com.belvazo.novels.R.plurals.several_days_after_ex;
        public static final int several_hours_after = com.belvazo.novels.R.plurals.several_hours_after;
        public static final int several_hours_after_ex = com.belvazo.novels.R.plurals.several_hours_after_ex;
        public static final int several_minutes_after = com.belvazo.novels.R.plurals.several_minutes_after;
        public static final int several_minutes_after_ex = com.belvazo.novels.R.plurals.several_minutes_after_ex;
        public static final int time_day = com.belvazo.novels.R.plurals.time_day;
        public static final int time_hour = com.belvazo.novels.R.plurals.time_hour;
        public static final int time_minute = com.belvazo.novels.R.plurals.time_minute;
        public static final int time_second = com.belvazo.novels.R.plurals.time_second;
    }

    /**
     * Attribute ids for the TitleBar custom view, all read from one TypedArray.
     */
    public static final class Styleable {
        private Styleable() {
        }
        /**
         * The attribute array passed to obtainStyledAttributes. Since final covers only the
         * reference, this field shares the same int[] object as R.styleable.TitleBar, and writing
         * into it would change R's array too.
         */
        public static final int[] TitleBar = com.belvazo.novels.R.styleable.TitleBar;
        /**
         * Each TitleBar_ value is the position of its attribute in the TitleBar array. It is only
         * meaningful with the TypedArray that array produced, as in
         * getString(TitleBar_centreTitle); with any other TypedArray it reads the wrong slot.
         */
        public static final int TitleBar_centreTitle = com.belvazo.novels.R.styleable.TitleBar_centreTitle;
        public static final int TitleBar_centreTitleToLeft = com.belvazo.novels.R.styleable.TitleBar_centreTitleToLeft;
        public static final int TitleBar_rightTitle = com.belvazo.novels.R.styleable.TitleBar_rightTitle;
        public static final int TitleBar_showLeft = com.belvazo.novels.R.styleable.TitleBar_showLeft;
        public static final int TitleBar_showRight = com.belvazo.novels.R.styleable.TitleBar_showRight;
        public static final int TitleBar_titleMarginStart = com.belvazo.novels.R.styleable.TitleBar_titleMarginStart;
    }

    /**
     * Style resource ids; custom_loading_dialog is a style, not a layout, so it goes wherever a
     * style or theme id is expected.
     */
    public static final class Styles {
        private Styles() {
        }
        public static final int custom_loading_dialog = com.belvazo.novels.R.style.custom_loading_dialog;
    }
}
