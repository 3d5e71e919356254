package resource;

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
        public static final int color_1AFFFFFF = ResourceLookup.id("color", "color_1AFFFFFF");
        public static final int color_7FA6FA = ResourceLookup.id("color", "color_7FA6FA");
        public static final int color_FFFFFF = com.belvazo.novels.R.color.color_FFFFFF;
        public static final int color_text = com.belvazo.novels.R.color.color_text;
        public static final int white = ResourceLookup.id("color", "white");
    }

    public static final class ColorRes {
        private ColorRes() {
        }
        public static final int app_main_color = com.belvazo.novels.R.color.app_main_color;
        public static final int color_989A9B = ResourceLookup.id("color", "color_989A9B");
        public static final int color_background = com.belvazo.novels.R.color.color_background;
        public static final int radio_color_A4A4A4 = ResourceLookup.id("color", "radio_color_A4A4A4");
        public static final int radio_color_C3B292 = ResourceLookup.id("color", "radio_color_C3B292");
        public static final int radio_color_F0B53F = ResourceLookup.id("color", "radio_color_F0B53F");
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }
        public static final int bg_skin_f5f5f5_corner4 = ResourceLookup.id("drawable", "bg_skin_f5f5f5_corner4");
        public static final int rect_2c2a2a_c6 = ResourceLookup.id("drawable", "rect_2c2a2a_c6");
    }

    public static final class IdRes {
        private IdRes() {
        }
        public static final int aiv_rank_head = ResourceLookup.id("id", "aiv_rank_head");
        public static final int comment_pic = ResourceLookup.id("id", "comment_pic");
        public static final int empty_tv = com.belvazo.novels.R.id.empty_tv;
        public static final int empty_view = com.belvazo.novels.R.id.empty_view;
        public static final int fl_extral_header_view_container = ResourceLookup.id("id", "fl_extral_header_view_container");
        public static final int header_comment_sort_view = ResourceLookup.id("id", "header_comment_sort_view");
        public static final int interaction_card_comment = ResourceLookup.id("id", "interaction_card_comment");
        public static final int iv_comment_like_icon = ResourceLookup.id("id", "iv_comment_like_icon");
        public static final int iv_comment_response = ResourceLookup.id("id", "iv_comment_response");
        public static final int iv_comment_user_avatar = ResourceLookup.id("id", "iv_comment_user_avatar");
        public static final int iv_comment_user_tag = ResourceLookup.id("id", "iv_comment_user_tag");
        public static final int line_comment = ResourceLookup.id("id", "line_comment");
        public static final int ll_blank_layout = ResourceLookup.id("id", "ll_blank_layout");
        public static final int ll_comment_like_container = ResourceLookup.id("id", "ll_comment_like_container");
        public static final int ll_comment_response_container = ResourceLookup.id("id", "ll_comment_response_container");
        public static final int radio_leaderboard_item_mark = ResourceLookup.id("id", "radio_leaderboard_item_mark");
        public static final int radio_leaderboard_item_pic = ResourceLookup.id("id", "radio_leaderboard_item_pic");
        public static final int radio_leaderboard_item_title = ResourceLookup.id("id", "radio_leaderboard_item_title");
        public static final int tv_author_like = ResourceLookup.id("id", "tv_author_like");
        public static final int tv_comment = ResourceLookup.id("id", "tv_comment");
        public static final int tv_comment_content = ResourceLookup.id("id", "tv_comment_content");
        public static final int tv_comment_like_num = ResourceLookup.id("id", "tv_comment_like_num");
        public static final int tv_comment_publish_time = ResourceLookup.id("id", "tv_comment_publish_time");
        public static final int tv_comment_user_nickname = ResourceLookup.id("id", "tv_comment_user_nickname");
        public static final int tv_content = com.belvazo.novels.R.id.tv_content;
        public static final int tv_count = com.belvazo.novels.R.id.tv_count;
        public static final int tv_name = com.belvazo.novels.R.id.tv_name;
        public static final int tv_rank = ResourceLookup.id("id", "tv_rank");
        public static final int tv_role_count = ResourceLookup.id("id", "tv_role_count");
        public static final int tv_total_comment_count = ResourceLookup.id("id", "tv_total_comment_count");
        public static final int tv_work_count = com.belvazo.novels.R.id.tv_work_count;
        public static final int ul_user_identification = ResourceLookup.id("id", "ul_user_identification");
        public static final int user_identify = ResourceLookup.id("id", "user_identify");
        public static final int view_more_count = ResourceLookup.id("id", "view_more_count");
        public static final int wcmv_wonderful_comment_view = ResourceLookup.id("id", "wcmv_wonderful_comment_view");
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }
        public static final int comment_item_common_comment = ResourceLookup.id("layout", "comment_item_common_comment");
        public static final int dynamic_layout_comment_child = ResourceLookup.id("layout", "dynamic_layout_comment_child");
        public static final int include_empty_view = ResourceLookup.id("layout", "include_empty_view");
        public static final int item_blank_layout = ResourceLookup.id("layout", "item_blank_layout");
        public static final int item_comment_count = ResourceLookup.id("layout", "item_comment_count");
        public static final int rank_item_feeding_rank_list = ResourceLookup.id("layout", "rank_item_feeding_rank_list");
        public static final int rank_item_leaderboard_category = ResourceLookup.id("layout", "rank_item_leaderboard_category");
    }

    public static final class StringRes {
        private StringRes() {
        }
        public static final int comment_check_all_comment_response = ResourceLookup.id("string", "comment_check_all_comment_response");
        public static final int common_comment_txt = ResourceLookup.id("string", "common_comment_txt");
        public static final int empty_view_text_comment = ResourceLookup.id("string", "empty_view_text_comment");
    }
}
