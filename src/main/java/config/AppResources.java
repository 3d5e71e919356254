package config;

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

    public static final class Anim {
        private Anim() {
        }
        public static final int anim_bottom_out_alpha = ResourceLookup.id("anim", "anim_bottom_out_alpha");
    }

    public static final class ArrayRes {
        private ArrayRes() {
        }
        public static final int collect_shut_up_id_list = ResourceLookup.id("array", "collect_shut_up_id_list");
        public static final int collect_shut_up_list = ResourceLookup.id("array", "collect_shut_up_list");
    }

    public static final class Color {
        private Color() {
        }
        public static final int color_B77F47 = ResourceLookup.id("color", "color_B77F47");
    }

    public static final class Color2 {
        private Color2() {
        }
        public static final int color_26E9E8E8 = ResourceLookup.id("color", "color_26E9E8E8");
        public static final int color_27292B = com.belvazo.novels.R.color.color_27292B;
        public static final int color_2B2727 = ResourceLookup.id("color", "color_2B2727");
        public static final int color_4D4848 = ResourceLookup.id("color", "color_4D4848");
        public static final int color_6627292B = ResourceLookup.id("color", "color_6627292B");
        public static final int color_989A9B = ResourceLookup.id("color", "color_989A9B");
        public static final int color_9B9898 = ResourceLookup.id("color", "color_9B9898");
        public static final int color_B3FFFFFF = ResourceLookup.id("color", "color_B3FFFFFF");
        public static final int color_FF8383 = com.belvazo.novels.R.color.color_FF8383;
        public static final int color_FFFFFF = com.belvazo.novels.R.color.color_FFFFFF;
        public static final int color_background = com.belvazo.novels.R.color.color_background;
        public static final int color_fragment_anchor_check_rules = ResourceLookup.id("color", "color_fragment_anchor_check_rules");
        public static final int color_skin_4D4848 = ResourceLookup.id("color", "color_skin_4D4848");
        public static final int color_skin_7FA6FA = ResourceLookup.id("color", "color_skin_7FA6FA");
        public static final int color_skin_989A9B = ResourceLookup.id("color", "color_skin_989A9B");
        public static final int color_skin_e9e8e8 = ResourceLookup.id("color", "color_skin_e9e8e8");
        public static final int color_text = com.belvazo.novels.R.color.color_text;
        public static final int color_text_2nd = ResourceLookup.id("color", "color_text_2nd");
        public static final int color_transparent = ResourceLookup.id("color", "color_transparent");
        public static final int color_white = com.belvazo.novels.R.color.color_white;
        public static final int comment_color_68A1DF = ResourceLookup.id("color", "comment_color_68A1DF");
        public static final int comment_like_color = ResourceLookup.id("color", "comment_like_color");
        public static final int comment_reply_like_color = ResourceLookup.id("color", "comment_reply_like_color");
        public static final int comment_reply_unlike_color = ResourceLookup.id("color", "comment_reply_unlike_color");
        public static final int login_color_B327292B = ResourceLookup.id("color", "login_color_B327292B");
        public static final int transparent = com.belvazo.novels.R.color.transparent;
    }

    public static final class ColorRes {
        private ColorRes() {
        }
        public static final int color_9EBBFB = ResourceLookup.id("color", "color_9EBBFB");
        public static final int video_color_F7A15F = ResourceLookup.id("color", "video_color_F7A15F");
        public static final int white = ResourceLookup.id("color", "white");
    }

    public static final class DimenRes {
        private DimenRes() {
        }
        public static final int item_decoration_title_height = ResourceLookup.id("dimen", "item_decoration_title_height");
        public static final int item_decoration_title_size = ResourceLookup.id("dimen", "item_decoration_title_size");
        public static final int item_index_bar_tv_height = ResourceLookup.id("dimen", "item_index_bar_tv_height");
        public static final int item_index_bar_tv_size = ResourceLookup.id("dimen", "item_index_bar_tv_size");
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }
        public static final int base_rect_skin_ededed_c6 = ResourceLookup.id("drawable", "base_rect_skin_ededed_c6");
        public static final int base_rect_skin_f2f2f3_c3 = ResourceLookup.id("drawable", "base_rect_skin_f2f2f3_c3");
        public static final int bg_placeholder_375_375 = ResourceLookup.id("drawable", "bg_placeholder_375_375");
        public static final int bg_placeholder_64_64 = ResourceLookup.id("drawable", "bg_placeholder_64_64");
        public static final int bg_placeholder_94_53 = ResourceLookup.id("drawable", "bg_placeholder_94_53");
        public static final int bg_placeholder_94_94 = ResourceLookup.id("drawable", "bg_placeholder_94_94");
        public static final int bg_skin_f5f5f5_corner4 = ResourceLookup.id("drawable", "bg_skin_f5f5f5_corner4");
        public static final int bg_skin_white_corner3 = ResourceLookup.id("drawable", "bg_skin_white_corner3");
        public static final int collect_skin_list_line_e9e8e8 = ResourceLookup.id("drawable", "collect_skin_list_line_e9e8e8");
        public static final int comment_icon_comment_author = ResourceLookup.id("drawable", "comment_icon_comment_author");
        public static final int comment_icon_comment_novel_author = ResourceLookup.id("drawable", "comment_icon_comment_novel_author");
        public static final int comment_icon_comment_team = ResourceLookup.id("drawable", "comment_icon_comment_team");
        public static final int comment_icon_like_n = ResourceLookup.id("drawable", "comment_icon_like_n");
        public static final int comment_icon_like_s = ResourceLookup.id("drawable", "comment_icon_like_s");
        public static final int comment_icon_reply_like_n = ResourceLookup.id("drawable", "comment_icon_reply_like_n");
        public static final int comment_icon_reply_like_s = ResourceLookup.id("drawable", "comment_icon_reply_like_s");
        public static final int dynamic_detail_image_indicator = ResourceLookup.id("drawable", "dynamic_detail_image_indicator");
        public static final int dynamic_icon_active_big = ResourceLookup.id("drawable", "dynamic_icon_active_big");
        public static final int dynamic_icon_topic_big = ResourceLookup.id("drawable", "dynamic_icon_topic_big");
        public static final int gift_refining_confirm_dialog_checked = ResourceLookup.id("drawable", "gift_refining_confirm_dialog_checked");
        public static final int gift_refining_confirm_dialog_unchecked = ResourceLookup.id("drawable", "gift_refining_confirm_dialog_unchecked");
        public static final int icon_bg_placeholder_52_48 = ResourceLookup.id("drawable", "icon_bg_placeholder_52_48");
        public static final int icon_black_music = ResourceLookup.id("drawable", "icon_black_music");
        public static final int icon_comment_small_comment_details = ResourceLookup.id("drawable", "icon_comment_small_comment_details");
        public static final int icon_dynamic_flow_well_n = ResourceLookup.id("drawable", "icon_dynamic_flow_well_n");
        public static final int icon_group_party_lable = ResourceLookup.id("drawable", "icon_group_party_lable");
        public static final int icon_mis_default_error = ResourceLookup.id("drawable", "icon_mis_default_error");
        public static final int icon_publish_item_arrow = ResourceLookup.id("drawable", "icon_publish_item_arrow");
        public static final int icon_publish_item_cancel = ResourceLookup.id("drawable", "icon_publish_item_cancel");
        public static final int icon_publish_item_group = ResourceLookup.id("drawable", "icon_publish_item_group");
        public static final int icon_search_card_gray_play = ResourceLookup.id("drawable", "icon_search_card_gray_play");
        public static final int icon_search_card_gray_right_arrows = ResourceLookup.id("drawable", "icon_search_card_gray_right_arrows");
        public static final int icon_share_book_detail = ResourceLookup.id("drawable", "icon_share_book_detail");
        public static final int icon_share_qq = ResourceLookup.id("drawable", "icon_share_qq");
        public static final int icon_share_qzone = ResourceLookup.id("drawable", "icon_share_qzone");
        public static final int icon_share_wechat = ResourceLookup.id("drawable", "icon_share_wechat");
        public static final int icon_share_wechat_circle = ResourceLookup.id("drawable", "icon_share_wechat_circle");
        public static final int icon_share_weibo = ResourceLookup.id("drawable", "icon_share_weibo");
        public static final int live_icon_kila_rank_value_gray = ResourceLookup.id("drawable", "live_icon_kila_rank_value_gray");
        public static final int login_rect_f7f7f7_c9 = ResourceLookup.id("drawable", "login_rect_f7f7f7_c9");
        public static final int pic_me_avatar = ResourceLookup.id("drawable", "pic_me_avatar");
        public static final int rank_icon_guard_grade_1 = ResourceLookup.id("drawable", "rank_icon_guard_grade_1");
        public static final int rank_icon_guard_grade_2 = ResourceLookup.id("drawable", "rank_icon_guard_grade_2");
        public static final int rank_icon_guard_grade_3 = ResourceLookup.id("drawable", "rank_icon_guard_grade_3");
        public static final int rank_item_guard_ranking_selector = ResourceLookup.id("drawable", "rank_item_guard_ranking_selector");
        public static final int rect_000000_c50 = ResourceLookup.id("drawable", "rect_000000_c50");
        public static final int shell_icon_exchange = ResourceLookup.id("drawable", "shell_icon_exchange");
        public static final int shell_icon_exchange_result = ResourceLookup.id("drawable", "shell_icon_exchange_result");
    }

    public static final class IdRes {
        private IdRes() {
        }
        public static final int aiv_guard_head = ResourceLookup.id("id", "aiv_guard_head");
        public static final int aiv_guard_user_head_info = ResourceLookup.id("id", "aiv_guard_user_head_info");
        public static final int base_ad_swipe_click_title = ResourceLookup.id("id", "base_ad_swipe_click_title");
        public static final int base_ad_swipe_click_title_container = ResourceLookup.id("id", "base_ad_swipe_click_title_container");
        public static final int bind_phone_container = ResourceLookup.id("id", "bind_phone_container");
        public static final int btn_shell_cancel = ResourceLookup.id("id", "btn_shell_cancel");
        public static final int btn_shell_confirm = ResourceLookup.id("id", "btn_shell_confirm");
        public static final int btn_shell_known = ResourceLookup.id("id", "btn_shell_known");
        public static final int card_more = ResourceLookup.id("id", "card_more");
        public static final int cl_info = ResourceLookup.id("id", "cl_info");
        public static final int cl_ta_works = ResourceLookup.id("id", "cl_ta_works");
        public static final int cl_text_container = ResourceLookup.id("id", "cl_text_container");
        public static final int comment_pic = ResourceLookup.id("id", "comment_pic");
        public static final int comment_tv = ResourceLookup.id("id", "comment_tv");
        public static final int div_guard_ranking = ResourceLookup.id("id", "div_guard_ranking");
        public static final int double_style_image_container = ResourceLookup.id("id", "double_style_image_container");
        public static final int empty_icon = com.belvazo.novels.R.id.empty_icon;
        public static final int empty_tv = com.belvazo.novels.R.id.empty_tv;
        public static final int empty_view = com.belvazo.novels.R.id.empty_view;
        public static final int et_search_input = com.belvazo.novels.R.id.et_search_input;
        public static final int fl_ad_content_container = ResourceLookup.id("id", "fl_ad_content_container");
        public static final int fl_container = com.belvazo.novels.R.id.fl_container;
        public static final int fl_pop = com.belvazo.novels.R.id.fl_pop;
        public static final int fragment_anchor_rank_container = ResourceLookup.id("id", "fragment_anchor_rank_container");
        public static final int fragment_anchor_rank_countdown_container = ResourceLookup.id("id", "fragment_anchor_rank_countdown_container");
        public static final int fragment_anchor_rank_countdown_time = ResourceLookup.id("id", "fragment_anchor_rank_countdown_time");
        public static final int fragment_anchor_rank_tabLayout = ResourceLookup.id("id", "fragment_anchor_rank_tabLayout");
        public static final int fragment_anchor_rank_tab_container = ResourceLookup.id("id", "fragment_anchor_rank_tab_container");
        public static final int fragment_anchor_rank_viewPager = ResourceLookup.id("id", "fragment_anchor_rank_viewPager");
        public static final int guard_group_view = com.belvazo.novels.R.id.guard_group_view;
        public static final int index_bar = ResourceLookup.id("id", "index_bar");
        public static final int interaction_card_reply_comment = ResourceLookup.id("id", "interaction_card_reply_comment");
        public static final int item_view = ResourceLookup.id("id", "item_view");
        public static final int iv_ad_arrow_bottom = ResourceLookup.id("id", "iv_ad_arrow_bottom");
        public static final int iv_ad_arrow_top = ResourceLookup.id("id", "iv_ad_arrow_top");
        public static final int iv_ad_avatar = ResourceLookup.id("id", "iv_ad_avatar");
        public static final int iv_ad_shake = ResourceLookup.id("id", "iv_ad_shake");
        public static final int iv_album_symbol = ResourceLookup.id("id", "iv_album_symbol");
        public static final int iv_avatar = com.belvazo.novels.R.id.iv_avatar;
        public static final int iv_bg_interaction = ResourceLookup.id("id", "iv_bg_interaction");
        public static final int iv_bind_cover = ResourceLookup.id("id", "iv_bind_cover");
        public static final int iv_bind_icon_end = ResourceLookup.id("id", "iv_bind_icon_end");
        public static final int iv_bind_icon_start = ResourceLookup.id("id", "iv_bind_icon_start");
        public static final int iv_card_avatar = ResourceLookup.id("id", "iv_card_avatar");
        public static final int iv_close = com.belvazo.novels.R.id.iv_close;
        public static final int iv_comment_reply_comment_btn = ResourceLookup.id("id", "iv_comment_reply_comment_btn");
        public static final int iv_comment_reply_like_num = ResourceLookup.id("id", "iv_comment_reply_like_num");
        public static final int iv_comment_reply_user_avatar = ResourceLookup.id("id", "iv_comment_reply_user_avatar");
        public static final int iv_comment_reply_user_tag = ResourceLookup.id("id", "iv_comment_reply_user_tag");
        public static final int iv_connect_tag = ResourceLookup.id("id", "iv_connect_tag");
        public static final int iv_cost_check = ResourceLookup.id("id", "iv_cost_check");
        public static final int iv_cover = com.belvazo.novels.R.id.iv_cover;
        public static final int iv_guard_rank_num = ResourceLookup.id("id", "iv_guard_rank_num");
        public static final int iv_icon = com.belvazo.novels.R.id.iv_icon;
        public static final int iv_icon_interaction = ResourceLookup.id("id", "iv_icon_interaction");
        public static final int iv_image = com.belvazo.novels.R.id.iv_image;
        public static final int iv_item_bind_drama_cover = ResourceLookup.id("id", "iv_item_bind_drama_cover");
        public static final int iv_level_check = ResourceLookup.id("id", "iv_level_check");
        public static final int iv_play_arrows = ResourceLookup.id("id", "iv_play_arrows");
        public static final int iv_play_record = ResourceLookup.id("id", "iv_play_record");
        public static final int iv_preIcon = ResourceLookup.id("id", "iv_preIcon");
        public static final int iv_preImage = ResourceLookup.id("id", "iv_preImage");
        public static final int iv_publish_type = ResourceLookup.id("id", "iv_publish_type");
        public static final int iv_room_status = com.belvazo.novels.R.id.iv_room_status;
        public static final int iv_search_clear_content = com.belvazo.novels.R.id.iv_search_clear_content;
        public static final int iv_semicircle = ResourceLookup.id("id", "iv_semicircle");
        public static final int iv_shard = ResourceLookup.id("id", "iv_shard");
        public static final int iv_shell_gift_icon = ResourceLookup.id("id", "iv_shell_gift_icon");
        public static final int iv_shell_gift_image = ResourceLookup.id("id", "iv_shell_gift_image");
        public static final int iv_shell_title = ResourceLookup.id("id", "iv_shell_title");
        public static final int iv_success_avatar = ResourceLookup.id("id", "iv_success_avatar");
        public static final int iv_symbol = com.belvazo.novels.R.id.iv_symbol;
        public static final int iv_wake_success_icon = ResourceLookup.id("id", "iv_wake_success_icon");
        public static final int iv_wake_success_icon_light = ResourceLookup.id("id", "iv_wake_success_icon_light");
        public static final int iv_wake_success_particle = ResourceLookup.id("id", "iv_wake_success_particle");
        public static final int level_tv = ResourceLookup.id("id", "level_tv");
        public static final int line_comment = ResourceLookup.id("id", "line_comment");
        public static final int liner_comment_reply = ResourceLookup.id("id", "liner_comment_reply");
        public static final int live_anchor_rank_check_rules = ResourceLookup.id("id", "live_anchor_rank_check_rules");
        public static final int ll_dynamic_indicator = ResourceLookup.id("id", "ll_dynamic_indicator");
        public static final int ll_privilege = ResourceLookup.id("id", "ll_privilege");
        public static final int ll_publish_type = ResourceLookup.id("id", "ll_publish_type");
        public static final int login_tv = ResourceLookup.id("id", "login_tv");
        public static final int more_iv = ResourceLookup.id("id", "more_iv");
        public static final int more_tv = ResourceLookup.id("id", "more_tv");
        public static final int name_tv = com.belvazo.novels.R.id.name_tv;
        public static final int np_shell_count = ResourceLookup.id("id", "np_shell_count");
        public static final int recycler = ResourceLookup.id("id", "recycler");
        public static final int rl_area_code_root_view = ResourceLookup.id("id", "rl_area_code_root_view");
        public static final int rl_container = ResourceLookup.id("id", "rl_container");
        public static final int rl_top_country = ResourceLookup.id("id", "rl_top_country");
        public static final int rv_area_code = ResourceLookup.id("id", "rv_area_code");
        public static final int rv_main = ResourceLookup.id("id", "rv_main");
        public static final int rv_publish_type = ResourceLookup.id("id", "rv_publish_type");
        public static final int rv_search_result = ResourceLookup.id("id", "rv_search_result");
        public static final int shell_exchange_container = ResourceLookup.id("id", "shell_exchange_container");
        public static final int shell_result_stub = ResourceLookup.id("id", "shell_result_stub");
        public static final int shell_result_top_view = ResourceLookup.id("id", "shell_result_top_view");
        public static final int shell_top_view = ResourceLookup.id("id", "shell_top_view");
        public static final int shell_user_info_view = ResourceLookup.id("id", "shell_user_info_view");
        public static final int shell_user_top_view = ResourceLookup.id("id", "shell_user_top_view");
        public static final int skeleton_placeholder = com.belvazo.novels.R.id.skeleton_placeholder;
        public static final int title_bar = com.belvazo.novels.R.id.title_bar;
        public static final int tv_ad_attention = ResourceLookup.id("id", "tv_ad_attention");
        public static final int tv_ad_content = ResourceLookup.id("id", "tv_ad_content");
        public static final int tv_ad_copy = ResourceLookup.id("id", "tv_ad_copy");
        public static final int tv_ad_nick_name = ResourceLookup.id("id", "tv_ad_nick_name");
        public static final int tv_author_like = ResourceLookup.id("id", "tv_author_like");
        public static final int tv_back = com.belvazo.novels.R.id.tv_back;
        public static final int tv_bind_desc = ResourceLookup.id("id", "tv_bind_desc");
        public static final int tv_bind_title = ResourceLookup.id("id", "tv_bind_title");
        public static final int tv_comment_reply_content = ResourceLookup.id("id", "tv_comment_reply_content");
        public static final int tv_comment_reply_content_origin = ResourceLookup.id("id", "tv_comment_reply_content_origin");
        public static final int tv_comment_reply_like_num = ResourceLookup.id("id", "tv_comment_reply_like_num");
        public static final int tv_comment_reply_publish_time = ResourceLookup.id("id", "tv_comment_reply_publish_time");
        public static final int tv_comment_reply_user_nickname = ResourceLookup.id("id", "tv_comment_reply_user_nickname");
        public static final int tv_content = com.belvazo.novels.R.id.tv_content;
        public static final int tv_cost = ResourceLookup.id("id", "tv_cost");
        public static final int tv_current_user_uid = com.belvazo.novels.R.id.tv_current_user_uid;
        public static final int tv_customer_service = ResourceLookup.id("id", "tv_customer_service");
        public static final int tv_desc = com.belvazo.novels.R.id.tv_desc;
        public static final int tv_dynamic_index = ResourceLookup.id("id", "tv_dynamic_index");
        public static final int tv_dynamic_title = ResourceLookup.id("id", "tv_dynamic_title");
        public static final int tv_go_to_live_room = ResourceLookup.id("id", "tv_go_to_live_room");
        public static final int tv_guard_amount = ResourceLookup.id("id", "tv_guard_amount");
        public static final int tv_guard_days = ResourceLookup.id("id", "tv_guard_days");
        public static final int tv_guard_name = com.belvazo.novels.R.id.tv_guard_name;
        public static final int tv_guard_rank_num = ResourceLookup.id("id", "tv_guard_rank_num");
        public static final int tv_guide = ResourceLookup.id("id", "tv_guide");
        public static final int tv_i_know = com.belvazo.novels.R.id.tv_i_know;
        public static final int tv_item_tag = ResourceLookup.id("id", "tv_item_tag");
        public static final int tv_main = ResourceLookup.id("id", "tv_main");
        public static final int tv_more_talk = ResourceLookup.id("id", "tv_more_talk");
        public static final int tv_new_gift_anim = ResourceLookup.id("id", "tv_new_gift_anim");
        public static final int tv_new_gift_card = ResourceLookup.id("id", "tv_new_gift_card");
        public static final int tv_new_gift_icon = ResourceLookup.id("id", "tv_new_gift_icon");
        public static final int tv_nickname = com.belvazo.novels.R.id.tv_nickname;
        public static final int tv_num_interaction = ResourceLookup.id("id", "tv_num_interaction");
        public static final int tv_ok = ResourceLookup.id("id", "tv_ok");
        public static final int tv_play_record = ResourceLookup.id("id", "tv_play_record");
        public static final int tv_publish_type_desc = ResourceLookup.id("id", "tv_publish_type_desc");
        public static final int tv_publish_type_title = ResourceLookup.id("id", "tv_publish_type_title");
        public static final int tv_search_word = ResourceLookup.id("id", "tv_search_word");
        public static final int tv_shell_exchange_result = ResourceLookup.id("id", "tv_shell_exchange_result");
        public static final int tv_shell_gift_name = ResourceLookup.id("id", "tv_shell_gift_name");
        public static final int tv_shell_gift_type = ResourceLookup.id("id", "tv_shell_gift_type");
        public static final int tv_shell_have_number = ResourceLookup.id("id", "tv_shell_have_number");
        public static final int tv_shell_msg = ResourceLookup.id("id", "tv_shell_msg");
        public static final int tv_shell_use_number = ResourceLookup.id("id", "tv_shell_use_number");
        public static final int tv_success_user_name = ResourceLookup.id("id", "tv_success_user_name");
        public static final int tv_switch_acc = ResourceLookup.id("id", "tv_switch_acc");
        public static final int tv_tab_right = ResourceLookup.id("id", "tv_tab_right");
        public static final int tv_title = com.belvazo.novels.R.id.tv_title;
        public static final int tv_word_bar = ResourceLookup.id("id", "tv_word_bar");
        public static final int ul_user_identification = ResourceLookup.id("id", "ul_user_identification");
        public static final int user_identify = ResourceLookup.id("id", "user_identify");
        public static final int user_identify_host = ResourceLookup.id("id", "user_identify_host");
        public static final int view_button_group = ResourceLookup.id("id", "view_button_group");
        public static final int view_close = ResourceLookup.id("id", "view_close");
        public static final int view_high_light = ResourceLookup.id("id", "view_high_light");
        public static final int view_scroll_container = ResourceLookup.id("id", "view_scroll_container");
        public static final int view_shell_bg = ResourceLookup.id("id", "view_shell_bg");
        public static final int view_shell_status = ResourceLookup.id("id", "view_shell_status");
        public static final int view_star = ResourceLookup.id("id", "view_star");
        public static final int vp_dynamic_image = ResourceLookup.id("id", "vp_dynamic_image");
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }
        public static final int activity_black_list = ResourceLookup.id("layout", "activity_black_list");
        public static final int activity_publish_select = ResourceLookup.id("layout", "activity_publish_select");
        public static final int activity_select_area_code = ResourceLookup.id("layout", "activity_select_area_code");
        public static final int ad_layout_attention_unlock = ResourceLookup.id("layout", "ad_layout_attention_unlock");
        public static final int ad_layout_scroll_unlock = ResourceLookup.id("layout", "ad_layout_scroll_unlock");
        public static final int ad_layout_shake_unlock = ResourceLookup.id("layout", "ad_layout_shake_unlock");
        public static final int ad_layout_swipe_click = ResourceLookup.id("layout", "ad_layout_swipe_click");
        public static final int ad_layout_up_scroll_content = ResourceLookup.id("layout", "ad_layout_up_scroll_content");
        public static final int base_gift_wake_success_fg_view = ResourceLookup.id("layout", "base_gift_wake_success_fg_view");
        public static final int base_view_card_wake = ResourceLookup.id("layout", "base_view_card_wake");
        public static final int base_view_card_wake_privilege = ResourceLookup.id("layout", "base_view_card_wake_privilege");
        public static final int collect_shut_up_add_block_dialog_layout = ResourceLookup.id("layout", "collect_shut_up_add_block_dialog_layout");
        public static final int comment_item_comment_reply_header = ResourceLookup.id("layout", "comment_item_comment_reply_header");
        public static final int comment_item_comment_reply_normal = ResourceLookup.id("layout", "comment_item_comment_reply_normal");
        public static final int comment_layout_interaction_card_view = ResourceLookup.id("layout", "comment_layout_interaction_card_view");
        public static final int comment_view_detail_group_dynamic = ResourceLookup.id("layout", "comment_view_detail_group_dynamic");
        public static final int dialog_bind_phone = ResourceLookup.id("layout", "dialog_bind_phone");
        public static final int dynamic_detail_double_image = ResourceLookup.id("layout", "dynamic_detail_double_image");
        public static final int fragment_shutup_range_select = ResourceLookup.id("layout", "fragment_shutup_range_select");
        public static final int item_flow_bind_drama = ResourceLookup.id("layout", "item_flow_bind_drama");
        public static final int item_living_connected_list = ResourceLookup.id("layout", "item_living_connected_list");
        public static final int item_nomore_footer_2 = ResourceLookup.id("layout", "item_nomore_footer_2");
        public static final int item_publish_bind = ResourceLookup.id("layout", "item_publish_bind");
        public static final int item_publish_type = ResourceLookup.id("layout", "item_publish_type");
        public static final int item_search_topic_list = ResourceLookup.id("layout", "item_search_topic_list");
        public static final int item_search_work_list = ResourceLookup.id("layout", "item_search_work_list");
        public static final int layout_dialog_gift_wake_confirm = ResourceLookup.id("layout", "layout_dialog_gift_wake_confirm");
        public static final int layout_quick_bind_phone = ResourceLookup.id("layout", "layout_quick_bind_phone");
        public static final int layout_quick_login = ResourceLookup.id("layout", "layout_quick_login");
        public static final int layout_virtual_boyfriend_widget = ResourceLookup.id("layout", "layout_virtual_boyfriend_widget");
        public static final int login_layout_protocol = ResourceLookup.id("layout", "login_layout_protocol");
        public static final int online_chat_comment_item = ResourceLookup.id("layout", "online_chat_comment_item");
        public static final int rank_fragment_live_anchor_rank = ResourceLookup.id("layout", "rank_fragment_live_anchor_rank");
        public static final int rank_item_guard_intimacy_normal = ResourceLookup.id("layout", "rank_item_guard_intimacy_normal");
        public static final int rank_item_guard_intimacy_rank = ResourceLookup.id("layout", "rank_item_guard_intimacy_rank");
        public static final int rank_skeleton_layout_live_rank = ResourceLookup.id("layout", "rank_skeleton_layout_live_rank");
        public static final int rank_skeleton_layout_live_rank_dark = ResourceLookup.id("layout", "rank_skeleton_layout_live_rank_dark");
        public static final int search_correlation_guide_bar = ResourceLookup.id("layout", "search_correlation_guide_bar");
        public static final int search_correlation_word_bar = ResourceLookup.id("layout", "search_correlation_word_bar");
        public static final int search_item_banner = ResourceLookup.id("layout", "search_item_banner");
        public static final int search_pop_follow_guide = ResourceLookup.id("layout", "search_pop_follow_guide");
        public static final int search_result_lane_item_more_layout = ResourceLookup.id("layout", "search_result_lane_item_more_layout");
        public static final int search_result_lane_item_ta_playlet = ResourceLookup.id("layout", "search_result_lane_item_ta_playlet");
        public static final int shell_activity_mall_container = ResourceLookup.id("layout", "shell_activity_mall_container");
        public static final int shell_dialog_exchange_confirm = ResourceLookup.id("layout", "shell_dialog_exchange_confirm");
        public static final int shell_dialog_exchange_top = ResourceLookup.id("layout", "shell_dialog_exchange_top");
        public static final int skeleton_layout_select_area_code = ResourceLookup.id("layout", "skeleton_layout_select_area_code");
        public static final int suit_layout_decor_preview_icon = ResourceLookup.id("layout", "suit_layout_decor_preview_icon");
        public static final int suit_layout_decor_preview_image = ResourceLookup.id("layout", "suit_layout_decor_preview_image");
        public static final int view_search_correlation_radio_card = ResourceLookup.id("layout", "view_search_correlation_radio_card");
        public static final int visitor_empty_layout = ResourceLookup.id("layout", "visitor_empty_layout");
        public static final int visitor_id_layout = ResourceLookup.id("layout", "visitor_id_layout");
    }

    public static final class PluralRes {
        private PluralRes() {
        }
        public static final int base_wake_gift_shard_tips = ResourceLookup.id("plurals", "base_wake_gift_shard_tips");
        public static final int several_hours_before = ResourceLookup.id("plurals", "several_hours_before");
        public static final int several_minutes_before = ResourceLookup.id("plurals", "several_minutes_before");
    }

    public static final class StringRes {
        private StringRes() {
        }
        public static final int ad_go_button_empty = ResourceLookup.id("string", "ad_go_button_empty");
        public static final int ad_swipe_click_empty = ResourceLookup.id("string", "ad_swipe_click_empty");
        public static final int ali_audit_equipment_problem = ResourceLookup.id("string", "ali_audit_equipment_problem");
        public static final int ali_audit_face_brushing_timeout = ResourceLookup.id("string", "ali_audit_face_brushing_timeout");
        public static final int ali_audit_fail = ResourceLookup.id("string", "ali_audit_fail");
        public static final int ali_audit_living_algorithm_anomaly = ResourceLookup.id("string", "ali_audit_living_algorithm_anomaly");
        public static final int ali_audit_network_error = ResourceLookup.id("string", "ali_audit_network_error");
        public static final int ali_audit_no_camera_permission = ResourceLookup.id("string", "ali_audit_no_camera_permission");
        public static final int ali_audit_no_front_camera = ResourceLookup.id("string", "ali_audit_no_front_camera");
        public static final int ali_audit_no_record_permission = ResourceLookup.id("string", "ali_audit_no_record_permission");
        public static final int ali_audit_no_screen_permission = ResourceLookup.id("string", "ali_audit_no_screen_permission");
        public static final int ali_audit_open_camera_fail = ResourceLookup.id("string", "ali_audit_open_camera_fail");
        public static final int ali_audit_open_microphone_fail = ResourceLookup.id("string", "ali_audit_open_microphone_fail");
        public static final int ali_audit_open_screen_fail = ResourceLookup.id("string", "ali_audit_open_screen_fail");
        public static final int ali_audit_pass = ResourceLookup.id("string", "ali_audit_pass");
        public static final int ali_audit_phone_network_time_out_of_sync = ResourceLookup.id("string", "ali_audit_phone_network_time_out_of_sync");
        public static final int ali_audit_screen_recording_not_supported = ResourceLookup.id("string", "ali_audit_screen_recording_not_supported");
        public static final int ali_audit_sys_underversion = ResourceLookup.id("string", "ali_audit_sys_underversion");
        public static final int ali_audit_the_process_is_ongoing = ResourceLookup.id("string", "ali_audit_the_process_is_ongoing");
        public static final int ali_audit_time_overrun = ResourceLookup.id("string", "ali_audit_time_overrun");
        public static final int ali_audit_un_cpu_architecture = ResourceLookup.id("string", "ali_audit_un_cpu_architecture");
        public static final int ali_audit_uploading_network_timeout = ResourceLookup.id("string", "ali_audit_uploading_network_timeout");
        public static final int ali_audit_user_cancel = ResourceLookup.id("string", "ali_audit_user_cancel");
        public static final int ali_audit_user_invalid_token = ResourceLookup.id("string", "ali_audit_user_invalid_token");
        public static final int ali_audit_user_processing_failure = ResourceLookup.id("string", "ali_audit_user_processing_failure");
        public static final int ali_audit_user_storage_space = ResourceLookup.id("string", "ali_audit_user_storage_space");
        public static final int area_input_search_content = ResourceLookup.id("string", "area_input_search_content");
        public static final int base_back = ResourceLookup.id("string", "base_back");
        public static final int base_number = ResourceLookup.id("string", "base_number");
        public static final int base_quick_bind_phone_number = ResourceLookup.id("string", "base_quick_bind_phone_number");
        public static final int base_radio_num_info_one = ResourceLookup.id("string", "base_radio_num_info_one");
        public static final int base_tip_keep_play_placeholder = ResourceLookup.id("string", "base_tip_keep_play_placeholder");
        public static final int base_wake_gift_ok = ResourceLookup.id("string", "base_wake_gift_ok");
        public static final int change_to_password_login = ResourceLookup.id("string", "change_to_password_login");
        public static final int comment_author_like = ResourceLookup.id("string", "comment_author_like");
        public static final int comment_colon = ResourceLookup.id("string", "comment_colon");
        public static final int comment_origin_comment = ResourceLookup.id("string", "comment_origin_comment");
        public static final int comment_reply_third_text = ResourceLookup.id("string", "comment_reply_third_text");
        public static final int comment_response = ResourceLookup.id("string", "comment_response");
        public static final int comment_up_like = ResourceLookup.id("string", "comment_up_like");
        public static final int comment_writer_like = ResourceLookup.id("string", "comment_writer_like");
        public static final int common_cancel = ResourceLookup.id("string", "common_cancel");
        public static final int common_no_data = ResourceLookup.id("string", "common_no_data");
        public static final int dynamic_comment_sending = ResourceLookup.id("string", "dynamic_comment_sending");
        public static final int footer_no_more = ResourceLookup.id("string", "footer_no_more");
        public static final int group_image_index = ResourceLookup.id("string", "group_image_index");
        public static final int guard_ranking_tab_1 = ResourceLookup.id("string", "guard_ranking_tab_1");
        public static final int guard_ranking_tab_2 = ResourceLookup.id("string", "guard_ranking_tab_2");
        public static final int guard_ranking_title_total = ResourceLookup.id("string", "guard_ranking_title_total");
        public static final int just_now = ResourceLookup.id("string", "just_now");
        public static final int login_copy_uid_to_cliboad = ResourceLookup.id("string", "login_copy_uid_to_cliboad");
        public static final int mobile_login_resend_identify_msg = ResourceLookup.id("string", "mobile_login_resend_identify_msg");
        public static final int no_search_result = ResourceLookup.id("string", "no_search_result");
        public static final int normal_bind_phone = ResourceLookup.id("string", "normal_bind_phone");
        public static final int online_chat_comment_audio = ResourceLookup.id("string", "online_chat_comment_audio");
        public static final int online_chat_comment_img = ResourceLookup.id("string", "online_chat_comment_img");
        public static final int online_chat_comment_video = ResourceLookup.id("string", "online_chat_comment_video");
        public static final int person_search_load_more = ResourceLookup.id("string", "person_search_load_more");
        public static final int person_search_load_more_novel = ResourceLookup.id("string", "person_search_load_more_novel");
        public static final int person_search_load_more_virtual_boy_friend = ResourceLookup.id("string", "person_search_load_more_virtual_boy_friend");
        public static final int person_search_look_more = ResourceLookup.id("string", "person_search_look_more");
        public static final int person_search_look_more_goods = ResourceLookup.id("string", "person_search_look_more_goods");
        public static final int person_search_think_radio_card_play = ResourceLookup.id("string", "person_search_think_radio_card_play");
        public static final int publish_live_net_disconnect = ResourceLookup.id("string", "publish_live_net_disconnect");
        public static final int ql_and = ResourceLookup.id("string", "ql_and");
        public static final int ql_minor_privacy_policy = ResourceLookup.id("string", "ql_minor_privacy_policy");
        public static final int ql_privacy_policy = ResourceLookup.id("string", "ql_privacy_policy");
        public static final int ql_service_agreement = ResourceLookup.id("string", "ql_service_agreement");
        public static final int quick_bindPhone_error_msg = ResourceLookup.id("string", "quick_bindPhone_error_msg");
        public static final int quick_login = ResourceLookup.id("string", "quick_login");
        public static final int quick_login_error_msg = ResourceLookup.id("string", "quick_login_error_msg");
        public static final int rank_guard_ranking_item_num = ResourceLookup.id("string", "rank_guard_ranking_item_num");
        public static final int search_detail = ResourceLookup.id("string", "search_detail");
        public static final int share_book_detail = ResourceLookup.id("string", "share_book_detail");
        public static final int share_qq = ResourceLookup.id("string", "share_qq");
        public static final int share_qq_qzone = ResourceLookup.id("string", "share_qq_qzone");
        public static final int share_wechat = ResourceLookup.id("string", "share_wechat");
        public static final int share_wechat_circle = ResourceLookup.id("string", "share_wechat_circle");
        public static final int share_weibo = ResourceLookup.id("string", "share_weibo");
        public static final int shell_exchange_check_not_enough = ResourceLookup.id("string", "shell_exchange_check_not_enough");
        public static final int shell_exchange_goods = ResourceLookup.id("string", "shell_exchange_goods");
        public static final int tv_party_tag = ResourceLookup.id("string", "tv_party_tag");
        public static final int unselected_checkbox_privacy_mag = ResourceLookup.id("string", "unselected_checkbox_privacy_mag");
        public static final int yesterday = ResourceLookup.id("string", "yesterday");
    }

    public static final class StyleRes {
        private StyleRes() {
        }
        public static final int LibraryAnimFade = com.belvazo.novels.R.style.LibraryAnimFade;
        public static final int LibraryDialog = com.belvazo.novels.R.style.LibraryDialog;
        public static final int customDialog = com.belvazo.novels.R.style.customDialog;
        public static final int dialog_style = ResourceLookup.id("style", "dialog_style");
        public static final int live_LibraryDialog = ResourceLookup.id("style", "live_LibraryDialog");
        public static final int login_protocol_pop_animator = ResourceLookup.id("style", "login_protocol_pop_animator");
        public static final int main_menu_animstyle = ResourceLookup.id("style", "main_menu_animstyle");
        public static final int search_follow_guide_pop = ResourceLookup.id("style", "search_follow_guide_pop");
    }

    public static final class StyleableRes {
        private StyleableRes() {
        }
        public static final int[] PublishBindItemView = ResourceLookup.ids("PublishBindItemView");
        public static final int PublishBindItemView_publish_bind_item_desc = ResourceLookup.id("styleable", "PublishBindItemView_publish_bind_item_desc");
        public static final int PublishBindItemView_publish_bind_item_icon_start = ResourceLookup.id("styleable", "PublishBindItemView_publish_bind_item_icon_start");
        public static final int PublishBindItemView_publish_bind_item_title = ResourceLookup.id("styleable", "PublishBindItemView_publish_bind_item_title");
    }

    public static final class color {
        private color() {
        }
        public static final int login_color_B327292B = ResourceLookup.id("color", "login_color_B327292B");
    }

    public static final class id {
        private id() {
        }
        public static final int content_et = ResourceLookup.id("id", "content_et");
        public static final int count_tv = ResourceLookup.id("id", "count_tv");
        public static final int ll_container = com.belvazo.novels.R.id.ll_container;
        public static final int notice_tv = ResourceLookup.id("id", "notice_tv");
        public static final int title = com.belvazo.novels.R.id.title;
    }

    public static final class layout {
        private layout() {
        }
        public static final int activity_common_input = ResourceLookup.id("layout", "activity_common_input");
        public static final int activity_login_register_dialog = ResourceLookup.id("layout", "activity_login_register_dialog");
    }

    public static final class string {
        private string() {
        }
        public static final int ci_edit_text_complete = ResourceLookup.id("string", "ci_edit_text_complete");
    }
}
