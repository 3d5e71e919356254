package res;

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
        public static final int color_9D46F9 = ResourceLookup.id("color", "color_9D46F9");
        public static final int color_FF8383 = com.belvazo.novels.R.color.color_FF8383;
        public static final int transparent = com.belvazo.novels.R.color.transparent;
        public static final int color_text = com.belvazo.novels.R.color.color_text;
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }
        public static final int corner_double_left_bg = ResourceLookup.id("drawable", "corner_double_left_bg");
        public static final int corner_double_right_bg = ResourceLookup.id("drawable", "corner_double_right_bg");
        public static final int library_icon_call_record_select = ResourceLookup.id("drawable", "library_icon_call_record_select");
        public static final int library_icon_cancel_live_cpm_second = ResourceLookup.id("drawable", "library_icon_cancel_live_cpm_second");
        public static final int icon_page_select = ResourceLookup.id("drawable", "icon_page_select");
        public static final int icon_page_unselect = ResourceLookup.id("drawable", "icon_page_unselect");
    }

    public static final class IdRes {
        private IdRes() {
        }
        public static final int Verticalloading = ResourceLookup.id("id", "Verticalloading");
        public static final int bigMessage = ResourceLookup.id("id", "bigMessage");
        public static final int bigViewGroup = ResourceLookup.id("id", "bigViewGroup");
        public static final int btnGroup = ResourceLookup.id("id", "btnGroup");
        public static final int fill_view = ResourceLookup.id("id", "fill_view");
        public static final int iv_close = com.belvazo.novels.R.id.iv_close;
        public static final int iv_screen_shot = ResourceLookup.id("id", "iv_screen_shot");
        public static final int line_b_view = ResourceLookup.id("id", "line_b_view");
        public static final int line_fill_view = ResourceLookup.id("id", "line_fill_view");
        public static final int line_t_view = ResourceLookup.id("id", "line_t_view");
        public static final int line_view = ResourceLookup.id("id", "line_view");
        public static final int ll_custom_dialog = ResourceLookup.id("id", "ll_custom_dialog");
        public static final int loadGroup = ResourceLookup.id("id", "loadGroup");
        public static final int loadGroupVertical = ResourceLookup.id("id", "loadGroupVertical");
        public static final int loading = ResourceLookup.id("id", "loading");
        public static final int message = com.belvazo.novels.R.id.message;
        public static final int percent = com.belvazo.novels.R.id.percent;
        public static final int percentGroup = ResourceLookup.id("id", "percentGroup");
        public static final int progressBar = com.belvazo.novels.R.id.progressBar;
        public static final int rl_screenshot_container = ResourceLookup.id("id", "rl_screenshot_container");
        public static final int select_call_layout = ResourceLookup.id("id", "select_call_layout");
        public static final int title = com.belvazo.novels.R.id.title;
        public static final int tv_cancel = com.belvazo.novels.R.id.tv_cancel;
        public static final int tv_item = ResourceLookup.id("id", "tv_item");
        public static final int tv_notify_info = ResourceLookup.id("id", "tv_notify_info");
        public static final int tv_ok = ResourceLookup.id("id", "tv_ok");
        public static final int tv_send_button = ResourceLookup.id("id", "tv_send_button");
        public static final int viewGroup = ResourceLookup.id("id", "viewGroup");
        public static final int date_wheel_curved = ResourceLookup.id("id", "date_wheel_curved");
        public static final int time_wheel_curved = ResourceLookup.id("id", "time_wheel_curved");
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }
        public static final int common_custom_dialog = ResourceLookup.id("layout", "common_custom_dialog");
        public static final int custom_dialog_single_view = ResourceLookup.id("layout", "custom_dialog_single_view");
        public static final int screen_shot_dialog = ResourceLookup.id("layout", "screen_shot_dialog");
        public static final int select_call_view = ResourceLookup.id("layout", "select_call_view");
        public static final int whell_date_ex = ResourceLookup.id("layout", "whell_date_ex");
    }

    public static final class StyleRes {
        private StyleRes() {
        }
        public static final int customDialog = com.belvazo.novels.R.style.customDialog;
        public static final int liveDialog = com.belvazo.novels.R.style.liveDialog;
        public static final int TransparentBottomSheetStyle = ResourceLookup.id("style", "TransparentBottomSheetStyle");
        public static final int gift_bottom_sheet_dialog = ResourceLookup.id("style", "gift_bottom_sheet_dialog");
    }

    public static final class DimenRes {
        private DimenRes() {
        }
        public static final int ItemSpaceLarge = ResourceLookup.id("dimen", "ItemSpaceLarge");
    }

    public static final class StringRes {
        private StringRes() {
        }
        public static final int common_loading = com.belvazo.novels.R.string.common_loading;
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
        public static final int[] CircleImageView = ResourceLookup.ids("CircleImageView");
        public static final int CircleImageView_border_width = ResourceLookup.id("styleable", "CircleImageView_border_width");
        public static final int[] CropImageView = ResourceLookup.ids("CropImageView");
        public static final int CropImageView_cropType = ResourceLookup.id("styleable", "CropImageView_cropType");
        public static final int[] CustomSizeImageView = ResourceLookup.ids("CustomSizeImageView");
        public static final int CustomSizeImageView_csiv_heightWeight = ResourceLookup.id("styleable", "CustomSizeImageView_csiv_heightWeight");
        public static final int CustomSizeImageView_csiv_widthWeight = ResourceLookup.id("styleable", "CustomSizeImageView_csiv_widthWeight");
        public static final int[] MaskImageView = ResourceLookup.ids("MaskImageView");
        public static final int MaskImageView_above_l_mask = ResourceLookup.id("styleable", "MaskImageView_above_l_mask");
        public static final int MaskImageView_mask = ResourceLookup.id("styleable", "MaskImageView_mask");
        public static final int[] WheelDateEx = ResourceLookup.ids("WheelDateEx");
        public static final int WheelDateEx_wheel_time_current_text_color = ResourceLookup.id("styleable", "WheelDateEx_wheel_time_current_text_color");
        public static final int WheelDateEx_wheel_time_text_color = ResourceLookup.id("styleable", "WheelDateEx_wheel_time_text_color");
    }

    public static final class AttrRes {
        private AttrRes() {
        }
        public static final int bottomSheetDialogTheme = com.belvazo.novels.R.attr.bottomSheetDialogTheme;
    }

    public static final class id {
        private id() {
        }
        public static final int wavy_line_view = ResourceLookup.id("id", "wavy_line_view");
    }
}
