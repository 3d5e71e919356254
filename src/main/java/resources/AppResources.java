package resources;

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
        public static final int black_989A9B = ResourceLookup.id("color", "black_989A9B");
        public static final int color_common_red = ResourceLookup.id("color", "color_common_red");
        public static final int color_f4f4f4 = ResourceLookup.id("color", "color_f4f4f4");
        public static final int color_hot_search_number_text = ResourceLookup.id("color", "color_hot_search_number_text");
        public static final int color_skin_4D4848 = ResourceLookup.id("color", "color_skin_4D4848");
        public static final int color_skin_7FA6FA = ResourceLookup.id("color", "color_skin_7FA6FA");
        public static final int color_skin_989A9B = ResourceLookup.id("color", "color_skin_989A9B");
        public static final int color_skin_e9e8e8 = ResourceLookup.id("color", "color_skin_e9e8e8");
        public static final int color_text = com.belvazo.novels.R.color.color_text;
        public static final int color_text_2nd = ResourceLookup.id("color", "color_text_2nd");
        public static final int comment_like_color = ResourceLookup.id("color", "comment_like_color");
        public static final int gray_hint = ResourceLookup.id("color", "gray_hint");
        public static final int transparent = com.belvazo.novels.R.color.transparent;
    }

    public static final class ColorRes {
        private ColorRes() {
        }
        public static final int app_main_color = com.belvazo.novels.R.color.app_main_color;
        public static final int color_1A1C22 = ResourceLookup.id("color", "color_1A1C22");
        public static final int color_99FFFFFF = ResourceLookup.id("color", "color_99FFFFFF");
        public static final int color_background = com.belvazo.novels.R.color.color_background;
        public static final int color_skin_363636 = ResourceLookup.id("color", "color_skin_363636");
        public static final int color_skin_e9e8e8 = ResourceLookup.id("color", "color_skin_e9e8e8");
        public static final int white = ResourceLookup.id("color", "white");
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }
        public static final int base_icon_empty_dynamic = ResourceLookup.id("drawable", "base_icon_empty_dynamic");
        public static final int base_rect_skin_ededed_c6 = ResourceLookup.id("drawable", "base_rect_skin_ededed_c6");
        public static final int base_rect_skin_f2f2f3_c3 = ResourceLookup.id("drawable", "base_rect_skin_f2f2f3_c3");
        public static final int bg_placeholder_94_53 = ResourceLookup.id("drawable", "bg_placeholder_94_53");
        public static final int bg_skin_f5f5f5_corner4 = ResourceLookup.id("drawable", "bg_skin_f5f5f5_corner4");
        public static final int bg_skin_white_corner3 = ResourceLookup.id("drawable", "bg_skin_white_corner3");
        public static final int comment_icon_like_n = ResourceLookup.id("drawable", "comment_icon_like_n");
        public static final int comment_icon_like_s = ResourceLookup.id("drawable", "comment_icon_like_s");
        public static final int decor_rect_0fffffff_c9 = ResourceLookup.id("drawable", "decor_rect_0fffffff_c9");
        public static final int decor_rect_21ffffff_c13 = ResourceLookup.id("drawable", "decor_rect_21ffffff_c13");
        public static final int decor_rect_ccff8383_c13 = ResourceLookup.id("drawable", "decor_rect_ccff8383_c13");
        public static final int decor_rect_ccff8383_c17 = ResourceLookup.id("drawable", "decor_rect_ccff8383_c17");
        public static final int decor_rect_ccffffff_c17_st1_d9ffffff = ResourceLookup.id("drawable", "decor_rect_ccffffff_c17_st1_d9ffffff");
        public static final int decor_rect_ff8383_str1_0fff8383_c9 = ResourceLookup.id("drawable", "decor_rect_ff8383_str1_0fff8383_c9");
        public static final int icon_close_full_webview = ResourceLookup.id("drawable", "icon_close_full_webview");
        public static final int icon_comment_small_comment_details = ResourceLookup.id("drawable", "icon_comment_small_comment_details");
        public static final int icon_fold_arrow_down = ResourceLookup.id("drawable", "icon_fold_arrow_down");
        public static final int icon_fold_arrow_up = ResourceLookup.id("drawable", "icon_fold_arrow_up");
        public static final int icon_members_return = ResourceLookup.id("drawable", "icon_members_return");
        public static final int pic_me_avatar = ResourceLookup.id("drawable", "pic_me_avatar");
        public static final int rank_icon_album_small = ResourceLookup.id("drawable", "rank_icon_album_small");
        public static final int rank_icon_list_null_small_sofa = ResourceLookup.id("drawable", "rank_icon_list_null_small_sofa");
        public static final int rank_icon_sale_day_one = ResourceLookup.id("drawable", "rank_icon_sale_day_one");
        public static final int rank_icon_sale_day_three = ResourceLookup.id("drawable", "rank_icon_sale_day_three");
        public static final int rank_icon_sale_day_two = ResourceLookup.id("drawable", "rank_icon_sale_day_two");
        public static final int rank_icon_sale_hour_one = ResourceLookup.id("drawable", "rank_icon_sale_hour_one");
        public static final int rank_icon_sale_hour_three = ResourceLookup.id("drawable", "rank_icon_sale_hour_three");
        public static final int rank_icon_sale_hour_two = ResourceLookup.id("drawable", "rank_icon_sale_hour_two");
        public static final int rank_icon_sale_week_one = ResourceLookup.id("drawable", "rank_icon_sale_week_one");
        public static final int rank_icon_sale_week_three = ResourceLookup.id("drawable", "rank_icon_sale_week_three");
        public static final int rank_icon_sale_week_two = ResourceLookup.id("drawable", "rank_icon_sale_week_two");
        public static final int rank_leaderboard_hot_top1 = ResourceLookup.id("drawable", "rank_leaderboard_hot_top1");
        public static final int rank_leaderboard_hot_top2 = ResourceLookup.id("drawable", "rank_leaderboard_hot_top2");
        public static final int rank_leaderboard_hot_top3 = ResourceLookup.id("drawable", "rank_leaderboard_hot_top3");
        public static final int rect_00_sizew1h15 = ResourceLookup.id("drawable", "rect_00_sizew1h15");
        public static final int rect_11ffffff_c9 = ResourceLookup.id("drawable", "rect_11ffffff_c9");
        public static final int rect_1a1c22_c20_top = ResourceLookup.id("drawable", "rect_1a1c22_c20_top");
        public static final int selector_regift_background_indicator = ResourceLookup.id("drawable", "selector_regift_background_indicator");
    }

    public static final class IdRes {
        private IdRes() {
        }
        public static final int aiv_home_anchor_head = ResourceLookup.id("id", "aiv_home_anchor_head");
        public static final int aiv_user_header_info_rank = ResourceLookup.id("id", "aiv_user_header_info_rank");
        public static final int btn_buy = com.belvazo.novels.R.id.btn_buy;
        public static final int btn_enabled = ResourceLookup.id("id", "btn_enabled");
        public static final int btn_operate = ResourceLookup.id("id", "btn_operate");
        public static final int btn_renew = ResourceLookup.id("id", "btn_renew");
        public static final int cl_card_shell_mall = ResourceLookup.id("id", "cl_card_shell_mall");
        public static final int cl_container = ResourceLookup.id("id", "cl_container");
        public static final int cl_root_view = ResourceLookup.id("id", "cl_root_view");
        public static final int comment_pic = ResourceLookup.id("id", "comment_pic");
        public static final int comment_sort_view = ResourceLookup.id("id", "comment_sort_view");
        public static final int empty_tv = com.belvazo.novels.R.id.empty_tv;
        public static final int empty_view = com.belvazo.novels.R.id.empty_view;
        public static final int et_live_comment = ResourceLookup.id("id", "et_live_comment");
        public static final int fl_avg_novel_symbol_container = com.belvazo.novels.R.id.fl_avg_novel_symbol_container;
        public static final int fl_extral_header_view_container = ResourceLookup.id("id", "fl_extral_header_view_container");
        public static final int fl_nine_grid = ResourceLookup.id("id", "fl_nine_grid");
        public static final int gift_introduce_parent = ResourceLookup.id("id", "gift_introduce_parent");
        public static final int guide_line = com.belvazo.novels.R.id.guide_line;
        public static final int icon_voice_sign = com.belvazo.novels.R.id.icon_voice_sign;
        public static final int include_live_send_area = ResourceLookup.id("id", "include_live_send_area");
        public static final int interaction_card_comment = ResourceLookup.id("id", "interaction_card_comment");
        public static final int iv_avatar = com.belvazo.novels.R.id.iv_avatar;
        public static final int iv_avatar_decor = ResourceLookup.id("id", "iv_avatar_decor");
        public static final int iv_avg_novel_symbol = com.belvazo.novels.R.id.iv_avg_novel_symbol;
        public static final int iv_comment_like_icon = ResourceLookup.id("id", "iv_comment_like_icon");
        public static final int iv_comment_response = ResourceLookup.id("id", "iv_comment_response");
        public static final int iv_comment_user_avatar = ResourceLookup.id("id", "iv_comment_user_avatar");
        public static final int iv_comment_user_tag = ResourceLookup.id("id", "iv_comment_user_tag");
        public static final int iv_desc = ResourceLookup.id("id", "iv_desc");
        public static final int iv_label_icon = ResourceLookup.id("id", "iv_label_icon");
        public static final int iv_loading_icon = com.belvazo.novels.R.id.iv_loading_icon;
        public static final int iv_recommend_cover = ResourceLookup.id("id", "iv_recommend_cover");
        public static final int iv_room_status = com.belvazo.novels.R.id.iv_room_status;
        public static final int iv_search_room_cover = ResourceLookup.id("id", "iv_search_room_cover");
        public static final int iv_shell_avatar = ResourceLookup.id("id", "iv_shell_avatar");
        public static final int iv_shell_goods = ResourceLookup.id("id", "iv_shell_goods");
        public static final int iv_shell_goods_duration = ResourceLookup.id("id", "iv_shell_goods_duration");
        public static final int iv_shell_goods_instructions = ResourceLookup.id("id", "iv_shell_goods_instructions");
        public static final int layout_search_room_status = ResourceLookup.id("id", "layout_search_room_status");
        public static final int line_comment = ResourceLookup.id("id", "line_comment");
        public static final int ll_comment_like_container = ResourceLookup.id("id", "ll_comment_like_container");
        public static final int ll_comment_response_container = ResourceLookup.id("id", "ll_comment_response_container");
        public static final int ll_head = ResourceLookup.id("id", "ll_head");
        public static final int ll_loading = com.belvazo.novels.R.id.ll_loading;
        public static final int ll_new_send_area = ResourceLookup.id("id", "ll_new_send_area");
        public static final int ll_search_item = ResourceLookup.id("id", "ll_search_item");
        public static final int ll_search_room_item = ResourceLookup.id("id", "ll_search_room_item");
        public static final int mRecyclerView = ResourceLookup.id("id", "mRecyclerView");
        public static final int normal_gift_view_pager = ResourceLookup.id("id", "normal_gift_view_pager");
        public static final int personal_gift_view_pager = ResourceLookup.id("id", "personal_gift_view_pager");
        public static final int radio_item_leaderboard_hot_container = ResourceLookup.id("id", "radio_item_leaderboard_hot_container");
        public static final int radio_item_leaderboard_hot_rank_icon = ResourceLookup.id("id", "radio_item_leaderboard_hot_rank_icon");
        public static final int radio_item_leaderboard_hot_rank_textview = ResourceLookup.id("id", "radio_item_leaderboard_hot_rank_textview");
        public static final int radio_item_leaderboard_hot_tag = ResourceLookup.id("id", "radio_item_leaderboard_hot_tag");
        public static final int radio_item_leaderboard_hot_title = ResourceLookup.id("id", "radio_item_leaderboard_hot_title");
        public static final int rank_tabLayout = ResourceLookup.id("id", "rank_tabLayout");
        public static final int rank_viewpager = ResourceLookup.id("id", "rank_viewpager");
        public static final int rb_normal_tab_title = ResourceLookup.id("id", "rb_normal_tab_title");
        public static final int rb_personal_tab_title = ResourceLookup.id("id", "rb_personal_tab_title");
        public static final int rb_vip_tab_title = ResourceLookup.id("id", "rb_vip_tab_title");
        public static final int recommend_cover_layout = ResourceLookup.id("id", "recommend_cover_layout");
        public static final int regift_list_view = ResourceLookup.id("id", "regift_list_view");
        public static final int rg_gift_tab_title = ResourceLookup.id("id", "rg_gift_tab_title");
        public static final int rl_bottom = ResourceLookup.id("id", "rl_bottom");
        public static final int rl_gift_area = ResourceLookup.id("id", "rl_gift_area");
        public static final int rl_gift_charge_area = ResourceLookup.id("id", "rl_gift_charge_area");
        public static final int rl_gift_num = ResourceLookup.id("id", "rl_gift_num");
        public static final int rl_gift_tab = ResourceLookup.id("id", "rl_gift_tab");
        public static final int rl_root = ResourceLookup.id("id", "rl_root");
        public static final int rv_effect_icon = ResourceLookup.id("id", "rv_effect_icon");
        public static final int search_recycler_view = ResourceLookup.id("id", "search_recycler_view");
        public static final int search_tv_keyword_content = ResourceLookup.id("id", "search_tv_keyword_content");
        public static final int search_tv_keyword_icon = ResourceLookup.id("id", "search_tv_keyword_icon");
        public static final int search_tv_keyword_index = ResourceLookup.id("id", "search_tv_keyword_index");
        public static final int shell_mall_consume_record_num = ResourceLookup.id("id", "shell_mall_consume_record_num");
        public static final int shell_mall_consume_record_space = ResourceLookup.id("id", "shell_mall_consume_record_space");
        public static final int shell_mall_consume_record_time = ResourceLookup.id("id", "shell_mall_consume_record_time");
        public static final int shell_mall_consume_record_title = ResourceLookup.id("id", "shell_mall_consume_record_title");
        public static final int skeleton_container = com.belvazo.novels.R.id.skeleton_container;
        public static final int skin_buyer_anim_view = ResourceLookup.id("id", "skin_buyer_anim_view");
        public static final int title_bar = com.belvazo.novels.R.id.title_bar;
        public static final int tv_author_like = ResourceLookup.id("id", "tv_author_like");
        public static final int tv_avg_novel_symbol = com.belvazo.novels.R.id.tv_avg_novel_symbol;
        public static final int tv_comment_content = ResourceLookup.id("id", "tv_comment_content");
        public static final int tv_comment_like_num = ResourceLookup.id("id", "tv_comment_like_num");
        public static final int tv_comment_origin = ResourceLookup.id("id", "tv_comment_origin");
        public static final int tv_comment_publish_time = ResourceLookup.id("id", "tv_comment_publish_time");
        public static final int tv_comment_user_nickname = ResourceLookup.id("id", "tv_comment_user_nickname");
        public static final int tv_content = com.belvazo.novels.R.id.tv_content;
        public static final int tv_from = ResourceLookup.id("id", "tv_from");
        public static final int tv_gift_num = ResourceLookup.id("id", "tv_gift_num");
        public static final int tv_host_nick = ResourceLookup.id("id", "tv_host_nick");
        public static final int tv_medal_serialno = ResourceLookup.id("id", "tv_medal_serialno");
        public static final int tv_name = com.belvazo.novels.R.id.tv_name;
        public static final int tv_origin_price = com.belvazo.novels.R.id.tv_origin_price;
        public static final int tv_rank_history = ResourceLookup.id("id", "tv_rank_history");
        public static final int tv_rank_time = ResourceLookup.id("id", "tv_rank_time");
        public static final int tv_recommend_author = ResourceLookup.id("id", "tv_recommend_author");
        public static final int tv_recommend_looker_num = ResourceLookup.id("id", "tv_recommend_looker_num");
        public static final int tv_recommend_title = ResourceLookup.id("id", "tv_recommend_title");
        public static final int tv_remain = ResourceLookup.id("id", "tv_remain");
        public static final int tv_sale_time = ResourceLookup.id("id", "tv_sale_time");
        public static final int tv_search_room_is_pay = ResourceLookup.id("id", "tv_search_room_is_pay");
        public static final int tv_search_room_title = ResourceLookup.id("id", "tv_search_room_title");
        public static final int tv_search_title = ResourceLookup.id("id", "tv_search_title");
        public static final int tv_send = ResourceLookup.id("id", "tv_send");
        public static final int tv_send_gift = ResourceLookup.id("id", "tv_send_gift");
        public static final int tv_send_gift_1 = ResourceLookup.id("id", "tv_send_gift_1");
        public static final int tv_shell_goods_description = ResourceLookup.id("id", "tv_shell_goods_description");
        public static final int tv_shell_goods_name = ResourceLookup.id("id", "tv_shell_goods_name");
        public static final int tv_shell_price = ResourceLookup.id("id", "tv_shell_price");
        public static final int tv_stock = ResourceLookup.id("id", "tv_stock");
        public static final int tv_tag_arrow = ResourceLookup.id("id", "tv_tag_arrow");
        public static final int tv_tag_name = ResourceLookup.id("id", "tv_tag_name");
        public static final int tv_total_comment_count = ResourceLookup.id("id", "tv_total_comment_count");
        public static final int tv_validity_time = ResourceLookup.id("id", "tv_validity_time");
        public static final int tv_view_number = ResourceLookup.id("id", "tv_view_number");
        public static final int ul_user_identification = ResourceLookup.id("id", "ul_user_identification");
        public static final int view_bg = com.belvazo.novels.R.id.view_bg;
        public static final int view_fix = ResourceLookup.id("id", "view_fix");
        public static final int view_list_line = ResourceLookup.id("id", "view_list_line");
        public static final int view_price_delete = ResourceLookup.id("id", "view_price_delete");
        public static final int view_question = ResourceLookup.id("id", "view_question");
        public static final int view_title = ResourceLookup.id("id", "view_title");
        public static final int vip_gift_view_pager = ResourceLookup.id("id", "vip_gift_view_pager");
        public static final int vp2_effect = ResourceLookup.id("id", "vp2_effect");
        public static final int vs_empty_layout = ResourceLookup.id("id", "vs_empty_layout");
        public static final int vs_empty_view = com.belvazo.novels.R.id.vs_empty_view;
        public static final int wcmv_wonderful_comment_view = ResourceLookup.id("id", "wcmv_wonderful_comment_view");
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }
        public static final int activity_webview_fullscreen = ResourceLookup.id("layout", "activity_webview_fullscreen");
        public static final int comment_item_common_comment = ResourceLookup.id("layout", "comment_item_common_comment");
        public static final int comment_item_common_comment_header = ResourceLookup.id("layout", "comment_item_common_comment_header");
        public static final int comment_skeleton_layout_comment_list = ResourceLookup.id("layout", "comment_skeleton_layout_comment_list");
        public static final int comment_skeleton_layout_comment_list_no_title = ResourceLookup.id("layout", "comment_skeleton_layout_comment_list_no_title");
        public static final int decor_fragment_suit_detail = ResourceLookup.id("layout", "decor_fragment_suit_detail");
        public static final int decor_item_layout = ResourceLookup.id("layout", "decor_item_layout");
        public static final int decor_skeleton_suit_detail = ResourceLookup.id("layout", "decor_skeleton_suit_detail");
        public static final int dynamic_layout_comment_child = ResourceLookup.id("layout", "dynamic_layout_comment_child");
        public static final int item_blank_layout = ResourceLookup.id("layout", "item_blank_layout");
        public static final int item_empty_view = ResourceLookup.id("layout", "item_empty_view");
        public static final int item_no_more_footer = ResourceLookup.id("layout", "item_no_more_footer");
        public static final int item_search_keyword_layout = ResourceLookup.id("layout", "item_search_keyword_layout");
        public static final int item_search_recommend_novel_radio = ResourceLookup.id("layout", "item_search_recommend_novel_radio");
        public static final int item_search_recommend_room = ResourceLookup.id("layout", "item_search_recommend_room");
        public static final int item_tag_history_recommend = ResourceLookup.id("layout", "item_tag_history_recommend");
        public static final int layout_nine_grid_item = ResourceLookup.id("layout", "layout_nine_grid_item");
        public static final int rank_activity_history_rank_layout = ResourceLookup.id("layout", "rank_activity_history_rank_layout");
        public static final int rank_activity_rank_layout = ResourceLookup.id("layout", "rank_activity_rank_layout");
        public static final int rank_item_leaderboard_hot = ResourceLookup.id("layout", "rank_item_leaderboard_hot");
        public static final int rank_item_live_anchor_rank_normal = ResourceLookup.id("layout", "rank_item_live_anchor_rank_normal");
        public static final int rank_item_live_anchor_rank_top3 = ResourceLookup.id("layout", "rank_item_live_anchor_rank_top3");
        public static final int rank_tab_text = ResourceLookup.id("layout", "rank_tab_text");
        public static final int regifts_fragment = ResourceLookup.id("layout", "regifts_fragment");
        public static final int shell_item_mall_consume_record = ResourceLookup.id("layout", "shell_item_mall_consume_record");
        public static final int shell_item_mall_consume_record_footer = ResourceLookup.id("layout", "shell_item_mall_consume_record_footer");
        public static final int shell_layout_mall_item = ResourceLookup.id("layout", "shell_layout_mall_item");
        public static final int suit_fragment_mall_detail = ResourceLookup.id("layout", "suit_fragment_mall_detail");
        public static final int suit_skeleton_mall_fragment = ResourceLookup.id("layout", "suit_skeleton_mall_fragment");
        public static final int view_search_list_layout = ResourceLookup.id("layout", "view_search_list_layout");
    }

    public static final class PluralRes {
        private PluralRes() {
        }
        public static final int gold_coin = ResourceLookup.id("plurals", "gold_coin");
        public static final int suit_day = ResourceLookup.id("plurals", "suit_day");
        public static final int suit_mall_origin_price = ResourceLookup.id("plurals", "suit_mall_origin_price");
        public static final int text_hong_dou = ResourceLookup.id("plurals", "text_hong_dou");
    }

    public static final class StringRes {
        private StringRes() {
        }
        public static final int album = ResourceLookup.id("string", "album");
        public static final int app_name = com.belvazo.novels.R.string.app_name;
        public static final int base_nine_grid_count = ResourceLookup.id("string", "base_nine_grid_count");
        public static final int buy = ResourceLookup.id("string", "buy");
        public static final int combina_goods_not_support = ResourceLookup.id("string", "combina_goods_not_support");
        public static final int comment_check_all_comment_response = ResourceLookup.id("string", "comment_check_all_comment_response");
        public static final int comment_common_comment = ResourceLookup.id("string", "comment_common_comment");
        public static final int comment_common_comment_num = ResourceLookup.id("string", "comment_common_comment_num");
        public static final int comment_empty_comment = ResourceLookup.id("string", "comment_empty_comment");
        public static final int comment_kindly_reminder = ResourceLookup.id("string", "comment_kindly_reminder");
        public static final int comment_origin_comment = ResourceLookup.id("string", "comment_origin_comment");
        public static final int common_cancel = ResourceLookup.id("string", "common_cancel");
        public static final int common_empty_no_data = ResourceLookup.id("string", "common_empty_no_data");
        public static final int decor_enabled = ResourceLookup.id("string", "decor_enabled");
        public static final int decor_get_date = ResourceLookup.id("string", "decor_get_date");
        public static final int decor_suit_decor_expire = ResourceLookup.id("string", "decor_suit_decor_expire");
        public static final int decor_suit_detail = ResourceLookup.id("string", "decor_suit_detail");
        public static final int decor_suit_remove = ResourceLookup.id("string", "decor_suit_remove");
        public static final int decor_suit_wear = ResourceLookup.id("string", "decor_suit_wear");
        public static final int decor_title_bar_setting = ResourceLookup.id("string", "decor_title_bar_setting");
        public static final int decor_unenabled = ResourceLookup.id("string", "decor_unenabled");
        public static final int decor_valid_time = ResourceLookup.id("string", "decor_valid_time");
        public static final int delete_comment_confirm = ResourceLookup.id("string", "delete_comment_confirm");
        public static final int dynamic_delete_confirm = ResourceLookup.id("string", "dynamic_delete_confirm");
        public static final int gift_num_input_use_hint = ResourceLookup.id("string", "gift_num_input_use_hint");
        public static final int member_gift_notify_msg = ResourceLookup.id("string", "member_gift_notify_msg");
        public static final int not_select_gift_to_send = ResourceLookup.id("string", "not_select_gift_to_send");
        public static final int please_input_search_content = ResourceLookup.id("string", "please_input_search_content");
        public static final int publish_live_net_disconnect = ResourceLookup.id("string", "publish_live_net_disconnect");
        public static final int rank_data_empty_text = ResourceLookup.id("string", "rank_data_empty_text");
        public static final int rank_guard_ranking_item_num = ResourceLookup.id("string", "rank_guard_ranking_item_num");
        public static final int rank_no_introduction = ResourceLookup.id("string", "rank_no_introduction");
        public static final int regift_send = ResourceLookup.id("string", "regift_send");
        public static final int regift_tv_balance_low_confirmt = ResourceLookup.id("string", "regift_tv_balance_low_confirmt");
        public static final int regift_tv_balance_low_content = ResourceLookup.id("string", "regift_tv_balance_low_content");
        public static final int regift_tv_balance_low_title = ResourceLookup.id("string", "regift_tv_balance_low_title");
        public static final int replying = ResourceLookup.id("string", "replying");
        public static final int say_something = ResourceLookup.id("string", "say_something");
        public static final int shell_mall_consume_record_footer_desc = ResourceLookup.id("string", "shell_mall_consume_record_footer_desc");
        public static final int shell_mall_consume_record_item_minus = ResourceLookup.id("string", "shell_mall_consume_record_item_minus");
        public static final int shell_mall_consume_record_item_plus = ResourceLookup.id("string", "shell_mall_consume_record_item_plus");
        public static final int suit_know_it = ResourceLookup.id("string", "suit_know_it");
        public static final int suit_mall_buy = ResourceLookup.id("string", "suit_mall_buy");
        public static final int suit_mall_buy_success = ResourceLookup.id("string", "suit_mall_buy_success");
        public static final int suit_mall_goods_sale_time = ResourceLookup.id("string", "suit_mall_goods_sale_time");
        public static final int suit_mall_goods_sold_out = ResourceLookup.id("string", "suit_mall_goods_sold_out");
        public static final int suit_mall_goods_stock = ResourceLookup.id("string", "suit_mall_goods_stock");
        public static final int suit_mall_goods_unavailable = ResourceLookup.id("string", "suit_mall_goods_unavailable");
        public static final int suit_mall_had_buy = ResourceLookup.id("string", "suit_mall_had_buy");
        public static final int suit_mall_permanent = ResourceLookup.id("string", "suit_mall_permanent");
        public static final int suit_mall_renew = ResourceLookup.id("string", "suit_mall_renew");
        public static final int suit_sale_start_time = ResourceLookup.id("string", "suit_sale_start_time");
        public static final int underage_ban_consumption = ResourceLookup.id("string", "underage_ban_consumption");
    }

    public static final class StyleRes {
        private StyleRes() {
        }
        public static final int LibraryAnimFade = com.belvazo.novels.R.style.LibraryAnimFade;
        public static final int LibraryDialog = com.belvazo.novels.R.style.LibraryDialog;
        public static final int pop_regift_num_list_animation = ResourceLookup.id("style", "pop_regift_num_list_animation");
    }

    public static final class color {
        private color() {
        }
        public static final int color_f4f4f4 = ResourceLookup.id("color", "color_f4f4f4");
    }

    public static final class drawable {
        private drawable() {
        }
        public static final int bg_placeholder_160_222 = ResourceLookup.id("drawable", "bg_placeholder_160_222");
        public static final int user_living_anim = ResourceLookup.id("drawable", "user_living_anim");
    }

    public static final class id {
        private id() {
        }
        public static final int fl_nine_grid = ResourceLookup.id("id", "fl_nine_grid");
        public static final int item_video_view = ResourceLookup.id("id", "item_video_view");
        public static final int iv_dynamic_living = ResourceLookup.id("id", "iv_dynamic_living");
    }

    public static final class layout {
        private layout() {
        }
        public static final int dynamic_layout_video_view = ResourceLookup.id("layout", "dynamic_layout_video_view");
        public static final int dynamic_nine_grid_item = ResourceLookup.id("layout", "dynamic_nine_grid_item");
        public static final int layout_dynamic_live_view = ResourceLookup.id("layout", "layout_dynamic_live_view");
    }

    public static final class string {
        private string() {
        }
        public static final int base_nine_grid_count = ResourceLookup.id("string", "base_nine_grid_count");
    }
}
