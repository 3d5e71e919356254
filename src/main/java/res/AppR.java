/*
 * Groups the app's resource ids into nested classes by resource type. Each field is a plain copy
 * of the id that R holds. The ids are integers that aapt assigns when the app is built, so they
 * can differ from one build to the next and must not be stored across installs or compared with
 * saved values. A resource's value is obtained by resolving its id through a Context or Resources.
 */
package res;

/**
 * R-alias: the resource ids of the app's R under the nested names this package's callers use.
 * Kept by hand: each entry names the R field itself, so a missing resource fails the build; a name
 * that a caller needs is added here.
 */
@SuppressWarnings("unused")
public final class AppR {

    /**
     * AppR has no fields of its own, only the nested groups. The private constructor keeps it from
     * being instantiated, and each nested group does the same with its own private constructor.
     */
    private AppR() {
    }

    /**
     * These are color resource ids, not ARGB values. The actual color comes from passing one to
     * ContextCompat.getColor or Resources.getColor, and handing the raw id to setTextColor or
     * setBackgroundColor would use the id itself as the color.
     */
    public static final class ColorRes {
        private ColorRes() {
        }
        public static final int color_9D46F9 = com.belvazo.novels.R.color.color_9D46F9;
        public static final int color_FF8383 = com.belvazo.novels.R.color.color_FF8383;
        public static final int transparent = com.belvazo.novels.R.color.transparent;
        public static final int color_text = com.belvazo.novels.R.color.color_text;
    }

    /**
     * Drawable ids are loaded with ContextCompat.getDrawable, or set on a view with
     * setImageResource or setBackgroundResource.
     */
    public static final class DrawableRes {
        private DrawableRes() {
        }
        public static final int corner_double_left_bg = com.belvazo.novels.R.drawable.corner_double_left_bg;
        public static final int corner_double_right_bg = com.belvazo.novels.R.drawable.corner_double_right_bg;
        public static final int library_icon_call_record_select = com.belvazo.novels.R.drawable.library_icon_call_record_select;
        public static final int library_icon_cancel_live_cpm_second = com.belvazo.novels.R.drawable.library_icon_cancel_live_cpm_second;
        public static final int icon_page_select = com.belvazo.novels.R.drawable.icon_page_select;
        public static final int icon_page_unselect = com.belvazo.novels.R.drawable.icon_page_unselect;
    }

    /**
     * These are view ids declared in layouts. findViewById returns null when the inflated layout
     * does not contain the id.
     */
    public static final class IdRes {
        private IdRes() {
        }
        public static final int Verticalloading = com.belvazo.novels.R.id.Verticalloading;
        public static final int bigMessage = com.belvazo.novels.R.id.bigMessage;
        public static final int bigViewGroup = com.belvazo.novels.R.id.bigViewGroup;
        public static final int btnGroup = com.belvazo.novels.R.id.btnGroup;
        public static final int fill_view = com.belvazo.novels.R.id.fill_view;
        public static final int iv_close = com.belvazo.novels.R.id.iv_close;
        public static final int iv_screen_shot = com.belvazo.novels.R.id.iv_screen_shot;
        public static final int line_b_view = com.belvazo.novels.R.id.line_b_view;
        public static final int line_fill_view = com.belvazo.novels.R.id.line_fill_view;
        public static final int line_t_view = com.belvazo.novels.R.id.line_t_view;
        public static final int line_view = com.belvazo.novels.R.id.line_view;
        public static final int ll_custom_dialog = com.belvazo.novels.R.id.ll_custom_dialog;
        public static final int loadGroup = com.belvazo.novels.R.id.loadGroup;
        public static final int loadGroupVertical = com.belvazo.novels.R.id.loadGroupVertical;
        public static final int loading = com.belvazo.novels.R.id.loading;
        public static final int message = com.belvazo.novels.R.id.message;
        public static final int percent = com.belvazo.novels.R.id.percent;
        public static final int percentGroup = com.belvazo.novels.R.id.percentGroup;
        public static final int progressBar = com.belvazo.novels.R.id.progressBar;
        public static final int rl_screenshot_container = com.belvazo.novels.R.id.rl_screenshot_container;
        public static final int select_call_layout = com.belvazo.novels.R.id.select_call_layout;
        public static final int title = com.belvazo.novels.R.id.title;
        public static final int tv_cancel = com.belvazo.novels.R.id.tv_cancel;
        public static final int tv_item = com.belvazo.novels.R.id.tv_item;
        public static final int tv_notify_info = com.belvazo.novels.R.id.tv_notify_info;
        public static final int tv_ok = com.belvazo.novels.R.id.tv_ok;
        public static final int tv_send_button = com.belvazo.novels.R.id.tv_send_button;
        public static final int viewGroup = com.belvazo.novels.R.id.viewGroup;
        public static final int date_wheel_curved = com.belvazo.novels.R.id.date_wheel_curved;
        public static final int time_wheel_curved = com.belvazo.novels.R.id.time_wheel_curved;
    }

    /**
     * Layout ids are passed to LayoutInflater.inflate or setContentView to build the view tree
     * that the ids in IdRes are looked up in.
     */
    public static final class LayoutRes {
        private LayoutRes() {
        }
        public static final int common_custom_dialog = com.belvazo.novels.R.layout.common_custom_dialog;
        public static final int custom_dialog_single_view = com.belvazo.novels.R.layout.custom_dialog_single_view;
        public static final int screen_shot_dialog = com.belvazo.novels.R.layout.screen_shot_dialog;
        public static final int select_call_view = com.belvazo.novels.R.layout.select_call_view;
        public static final int whell_date_ex = com.belvazo.novels.R.layout.whell_date_ex;
    }

    /**
     * Style ids are passed wherever a style or theme resource id is expected, such as a dialog
     * constructor's theme argument.
     */
    public static final class StyleRes {
        private StyleRes() {
        }
        public static final int customDialog = com.belvazo.novels.R.style.customDialog;
        public static final int liveDialog = com.belvazo.novels.R.style.liveDialog;
        public static final int TransparentBottomSheetStyle = com.belvazo.novels.R.style.TransparentBottomSheetStyle;
        public static final int gift_bottom_sheet_dialog = com.belvazo.novels.R.style.gift_bottom_sheet_dialog;
    }

    /**
     * A dimension id is not a size. Resources.getDimensionPixelSize or getDimension converts it to
     * pixels for the current screen density.
     */
    public static final class DimenRes {
        private DimenRes() {
        }
        public static final int ItemSpaceLarge = com.belvazo.novels.R.dimen.ItemSpaceLarge;
    }

    /**
     * String ids are turned into text with Context.getString, which also fills in format arguments
     * when they are passed.
     */
    public static final class StringRes {
        private StringRes() {
        }
        public static final int common_loading = com.belvazo.novels.R.string.common_loading;
        public static final int date_format = com.belvazo.novels.R.string.date_format;
        public static final int now = com.belvazo.novels.R.string.now;
        public static final int time_am = com.belvazo.novels.R.string.time_am;
        public static final int time_est = com.belvazo.novels.R.string.time_est;
        public static final int time_pm = com.belvazo.novels.R.string.time_pm;
        public static final int today = com.belvazo.novels.R.string.today;
    }

    /**
     * Each int[] entry is the attribute set handed to obtainStyledAttributes. Each int entry whose
     * name starts with the same prefix is an index into the TypedArray that call returns. For
     * example, CircleImageView_border_width is read from a TypedArray obtained with
     * CircleImageView.
     */
    public static final class StyleableRes {
        private StyleableRes() {
        }
        /**
         * These fields hold the same array objects that R holds. Writing into one changes it for
         * every reader of that styleable.
         */
        public static final int[] CircleImageView = com.belvazo.novels.R.styleable.CircleImageView;
        public static final int CircleImageView_border_width = com.belvazo.novels.R.styleable.CircleImageView_border_width;
        public static final int[] CropImageView = com.belvazo.novels.R.styleable.CropImageView;
        public static final int CropImageView_cropType = com.belvazo.novels.R.styleable.CropImageView_cropType;
        public static final int[] CustomSizeImageView = com.belvazo.novels.R.styleable.CustomSizeImageView;
        public static final int CustomSizeImageView_csiv_heightWeight = com.belvazo.novels.R.styleable.CustomSizeImageView_csiv_heightWeight;
        public static final int CustomSizeImageView_csiv_widthWeight = com.belvazo.novels.R.styleable.CustomSizeImageView_csiv_widthWeight;
        public static final int[] MaskImageView = com.belvazo.novels.R.styleable.MaskImageView;
        public static final int MaskImageView_above_l_mask = com.belvazo.novels.R.styleable.MaskImageView_above_l_mask;
        public static final int MaskImageView_mask = com.belvazo.novels.R.styleable.MaskImageView_mask;
        public static final int[] WheelDateEx = com.belvazo.novels.R.styleable.WheelDateEx;
        public static final int WheelDateEx_wheel_time_current_text_color = com.belvazo.novels.R.styleable.WheelDateEx_wheel_time_current_text_color;
        public static final int WheelDateEx_wheel_time_text_color = com.belvazo.novels.R.styleable.WheelDateEx_wheel_time_text_color;
    }

    /**
     * An attribute id names a theme slot, not a value. Theme.resolveAttribute gives the value that
     * the current theme assigns to it.
     */
    public static final class AttrRes {
        private AttrRes() {
        }
        public static final int bottomSheetDialogTheme = com.belvazo.novels.R.attr.bottomSheetDialogTheme;
    }

    /**
     * This is a second group over R.id, alongside IdRes. wavy_line_view is reachable only as
     * AppR.id.wavy_line_view, not through IdRes.
     */
    public static final class id {
        private id() {
        }
        public static final int wavy_line_view = com.belvazo.novels.R.id.wavy_line_view;
    }
}
