package resources;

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

    public static final class AttrRes {
        private AttrRes() {
        }
        public static final int bottomSheetDialogTheme = com.belvazo.novels.R.attr.bottomSheetDialogTheme;
    }

    public static final class ColorRes {
        private ColorRes() {
        }
        public static final int color_FF8383 = com.belvazo.novels.R.color.color_FF8383;
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }
        public static final int icon_page_select = ResourceLookup.id("drawable", "icon_page_select");
        public static final int icon_page_unselect = ResourceLookup.id("drawable", "icon_page_unselect");
    }

    public static final class StringRes {
        private StringRes() {
        }
        public static final int common_loading = com.belvazo.novels.R.string.common_loading;
    }

    public static final class StyleRes {
        private StyleRes() {
        }
        public static final int TransparentBottomSheetStyle = ResourceLookup.id("style", "TransparentBottomSheetStyle");
        public static final int gift_bottom_sheet_dialog = ResourceLookup.id("style", "gift_bottom_sheet_dialog");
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
    }

    public static final class id {
        private id() {
        }
        public static final int wavy_line_view = ResourceLookup.id("id", "wavy_line_view");
    }
}
