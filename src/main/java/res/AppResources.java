package res;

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
        public static final int color_skin_9927292B = ResourceLookup.id("color", "color_skin_9927292B");
        public static final int color_text = com.belvazo.novels.R.color.color_text;
        public static final int transparent = com.belvazo.novels.R.color.transparent;
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }
        public static final int anim_live_hot = ResourceLookup.id("drawable", "anim_live_hot");
        public static final int base_icon_cover_live_playback = ResourceLookup.id("drawable", "base_icon_cover_live_playback");
        public static final int bg_placeholder_375_212 = ResourceLookup.id("drawable", "bg_placeholder_375_212");
        public static final int bg_placeholder_94_53 = ResourceLookup.id("drawable", "bg_placeholder_94_53");
        public static final int bg_placeholder_banner = ResourceLookup.id("drawable", "bg_placeholder_banner");
        public static final int decor_rect_0fffffff_c9 = ResourceLookup.id("drawable", "decor_rect_0fffffff_c9");
        public static final int decor_rect_21ffffff_c13 = ResourceLookup.id("drawable", "decor_rect_21ffffff_c13");
        public static final int decor_rect_ccff8383_c13 = ResourceLookup.id("drawable", "decor_rect_ccff8383_c13");
        public static final int decor_rect_ff8383_str1_0fff8383_c9 = ResourceLookup.id("drawable", "decor_rect_ff8383_str1_0fff8383_c9");
        public static final int icon_cover_live_trailer = ResourceLookup.id("drawable", "icon_cover_live_trailer");
        public static final int icon_live_hot_white_a = ResourceLookup.id("drawable", "icon_live_hot_white_a");
    }

    public static final class IdRes {
        private IdRes() {
        }
        public static final int banner_img = com.belvazo.novels.R.id.banner_img;
        public static final int btn_enabled = ResourceLookup.id("id", "btn_enabled");
        public static final int empty_group = ResourceLookup.id("id", "empty_group");
        public static final int empty_tv = com.belvazo.novels.R.id.empty_tv;
        public static final int gift_info_view = ResourceLookup.id("id", "gift_info_view");
        public static final int iv_avatar = com.belvazo.novels.R.id.iv_avatar;
        public static final int iv_avatar_decor = ResourceLookup.id("id", "iv_avatar_decor");
        public static final int iv_bottom_mask = ResourceLookup.id("id", "iv_bottom_mask");
        public static final int iv_decor_preview = ResourceLookup.id("id", "iv_decor_preview");
        public static final int iv_label_icon = ResourceLookup.id("id", "iv_label_icon");
        public static final int iv_mask = ResourceLookup.id("id", "iv_mask");
        public static final int iv_suit_cover = ResourceLookup.id("id", "iv_suit_cover");
        public static final int live_recommendation_cover_anchor_name = ResourceLookup.id("id", "live_recommendation_cover_anchor_name");
        public static final int live_recommendation_cover_iv_room_status = ResourceLookup.id("id", "live_recommendation_cover_iv_room_status");
        public static final int live_recommendation_cover_view_number = ResourceLookup.id("id", "live_recommendation_cover_view_number");
        public static final int radio_recommendation_cover = ResourceLookup.id("id", "radio_recommendation_cover");
        public static final int radio_recommendation_image_status = ResourceLookup.id("id", "radio_recommendation_image_status");
        public static final int tag_view = ResourceLookup.id("id", "tag_view");
        public static final int tv_content = com.belvazo.novels.R.id.tv_content;
        public static final int tv_decor_desc = ResourceLookup.id("id", "tv_decor_desc");
        public static final int tv_decor_name = ResourceLookup.id("id", "tv_decor_name");
        public static final int tv_name = com.belvazo.novels.R.id.tv_name;
        public static final int tv_rank_date = ResourceLookup.id("id", "tv_rank_date");
        public static final int tv_sub_title = com.belvazo.novels.R.id.tv_sub_title;
        public static final int tv_suit_detail = ResourceLookup.id("id", "tv_suit_detail");
        public static final int tv_suit_name = ResourceLookup.id("id", "tv_suit_name");
        public static final int tv_suit_number = ResourceLookup.id("id", "tv_suit_number");
        public static final int tv_suit_number_title = ResourceLookup.id("id", "tv_suit_number_title");
        public static final int view_bg = com.belvazo.novels.R.id.view_bg;
        public static final int view_question = ResourceLookup.id("id", "view_question");
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }
        public static final int decor_dialog_preview = ResourceLookup.id("layout", "decor_dialog_preview");
        public static final int decor_item_layout = ResourceLookup.id("layout", "decor_item_layout");
        public static final int decor_layout_suit_detail_top = ResourceLookup.id("layout", "decor_layout_suit_detail_top");
        public static final int item_dynamic_double_csj_ad = ResourceLookup.id("layout", "item_dynamic_double_csj_ad");
        public static final int item_layout_banner = ResourceLookup.id("layout", "item_layout_banner");
        public static final int item_layout_full_screen_banner = ResourceLookup.id("layout", "item_layout_full_screen_banner");
        public static final int live_recommendation_cover = ResourceLookup.id("layout", "live_recommendation_cover");
        public static final int rank_header_rank = ResourceLookup.id("layout", "rank_header_rank");
        public static final int rank_skeleton_gift_rank_main = ResourceLookup.id("layout", "rank_skeleton_gift_rank_main");
        public static final int rank_skeleton_gift_rank_main_dark = ResourceLookup.id("layout", "rank_skeleton_gift_rank_main_dark");
    }

    public static final class PluralRes {
        private PluralRes() {
        }
        public static final int live_playback_num_buy_label = ResourceLookup.id("plurals", "live_playback_num_buy_label");
    }

    public static final class StringRes {
        private StringRes() {
        }
        public static final int date_format_without_time = ResourceLookup.id("string", "date_format_without_time");
        public static final int decor_enabled = ResourceLookup.id("string", "decor_enabled");
        public static final int decor_fans_number = ResourceLookup.id("string", "decor_fans_number");
        public static final int decor_medal_time = ResourceLookup.id("string", "decor_medal_time");
        public static final int decor_title_bar_setting = ResourceLookup.id("string", "decor_title_bar_setting");
        public static final int decor_unenabled = ResourceLookup.id("string", "decor_unenabled");
        public static final int gift_rank_empty_content = ResourceLookup.id("string", "gift_rank_empty_content");
    }

    public static final class StyleRes {
        private StyleRes() {
        }
        public static final int EdgeToEdgeDialog = ResourceLookup.id("style", "EdgeToEdgeDialog");
    }

    public static final class StyleableRes {
        private StyleableRes() {
        }
        public static final int[] resolution = ResourceLookup.ids("resolution");
        public static final int resolution_android_layout_height = ResourceLookup.id("styleable", "resolution_android_layout_height");
        public static final int resolution_android_layout_width = ResourceLookup.id("styleable", "resolution_android_layout_width");
    }

    public static final class color {
        private color() {
        }
        public static final int color_8027292B = com.belvazo.novels.R.color.color_8027292B;
        public static final int reader_color_DC7E4A = com.belvazo.novels.R.color.reader_color_DC7E4A;
        public static final int reader_color_DF5B138 = com.belvazo.novels.R.color.reader_color_DF5B138;
        public static final int reader_color_EDA64F = com.belvazo.novels.R.color.reader_color_EDA64F;
        public static final int transparent = com.belvazo.novels.R.color.transparent;
    }

    public static final class drawable {
        private drawable() {
        }
        public static final int bg_placeholder_82_110 = com.belvazo.novels.R.drawable.bg_placeholder_82_110;
        public static final int rect_ffffff_c12 = com.belvazo.novels.R.drawable.rect_ffffff_c12;
    }

    public static final class id {
        private id() {
        }
        public static final int book_type_view = com.belvazo.novels.R.id.book_type_view;
        public static final int cover = com.belvazo.novels.R.id.cover;
        public static final int description = com.belvazo.novels.R.id.description;
        public static final int more = com.belvazo.novels.R.id.more;
        public static final int rank_img_bg = com.belvazo.novels.R.id.rank_img_bg;
        public static final int rank_index = com.belvazo.novels.R.id.rank_index;
        public static final int tab_layout = com.belvazo.novels.R.id.tab_layout;
        public static final int title = com.belvazo.novels.R.id.title;
        public static final int view_pager = com.belvazo.novels.R.id.view_pager;
    }

    public static final class layout {
        private layout() {
        }
        public static final int reader_item_recommend_rank_item = com.belvazo.novels.R.layout.reader_item_recommend_rank_item;
        public static final int reader_layout_recommend_rank = com.belvazo.novels.R.layout.reader_layout_recommend_rank;
        public static final int reader_layout_recommend_rank_indicator = com.belvazo.novels.R.layout.reader_layout_recommend_rank_indicator;
    }

    public static final class string {
        private string() {
        }
        public static final int reader_seperater = com.belvazo.novels.R.string.reader_seperater;
    }
}
