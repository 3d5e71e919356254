package app.config;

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

    public static final class AnimRes {
        private AnimRes() {
        }
        public static final int anim_scale_f100_t50 = ResourceLookup.id("anim", "anim_scale_f100_t50");
        public static final int anim_scale_f50_t100 = ResourceLookup.id("anim", "anim_scale_f50_t100");
        public static final int es_snack_in = ResourceLookup.id("anim", "es_snack_in");
        public static final int roll_view_in_enter = ResourceLookup.id("anim", "roll_view_in_enter");
        public static final int roll_view_out_enter = ResourceLookup.id("anim", "roll_view_out_enter");
    }

    public static final class Color2 {
        private Color2() {
        }
        public static final int app_main_color = com.belvazo.novels.R.color.app_main_color;
        public static final int collect_color_skin_6627292B = ResourceLookup.id("color", "collect_color_skin_6627292B");
        public static final int collect_color_skin_9B9898 = ResourceLookup.id("color", "collect_color_skin_9B9898");
        public static final int color_000000 = ResourceLookup.id("color", "color_000000");
        public static final int color_1F1A1A = ResourceLookup.id("color", "color_1F1A1A");
        public static final int color_26E9E8E8 = ResourceLookup.id("color", "color_26E9E8E8");
        public static final int color_27292B = com.belvazo.novels.R.color.color_27292B;
        public static final int color_2B2727 = ResourceLookup.id("color", "color_2B2727");
        public static final int color_6000000 = ResourceLookup.id("color", "color_6000000");
        public static final int color_66000000 = ResourceLookup.id("color", "color_66000000");
        public static final int color_848486 = ResourceLookup.id("color", "color_848486");
        public static final int color_989A9B = ResourceLookup.id("color", "color_989A9B");
        public static final int color_99FFFFFF = ResourceLookup.id("color", "color_99FFFFFF");
        public static final int color_9B9898 = ResourceLookup.id("color", "color_9B9898");
        public static final int color_9EFFFFFF = ResourceLookup.id("color", "color_9EFFFFFF");
        public static final int color_B327292B = ResourceLookup.id("color", "color_B327292B");
        public static final int color_B3FFFFFF = ResourceLookup.id("color", "color_B3FFFFFF");
        public static final int color_B77F47 = ResourceLookup.id("color", "color_B77F47");
        public static final int color_B8B8B8 = ResourceLookup.id("color", "color_B8B8B8");
        public static final int color_BBBEC0 = ResourceLookup.id("color", "color_BBBEC0");
        public static final int color_BDBBBB = ResourceLookup.id("color", "color_BDBBBB");
        public static final int color_D4C2A1 = ResourceLookup.id("color", "color_D4C2A1");
        public static final int color_E9E8E8 = ResourceLookup.id("color", "color_E9E8E8");
        public static final int color_F1CE5F = ResourceLookup.id("color", "color_F1CE5F");
        public static final int color_FB5D51 = ResourceLookup.id("color", "color_FB5D51");
        public static final int color_FCF7FF = ResourceLookup.id("color", "color_FCF7FF");
        public static final int color_FF8383 = com.belvazo.novels.R.color.color_FF8383;
        public static final int color_FFCE8D = ResourceLookup.id("color", "color_FFCE8D");
        public static final int color_FFFFFF = com.belvazo.novels.R.color.color_FFFFFF;
        public static final int color_background = com.belvazo.novels.R.color.color_background;
        public static final int color_divider_210537 = ResourceLookup.id("color", "color_divider_210537");
        public static final int color_fragment_anchor_check_rules = ResourceLookup.id("color", "color_fragment_anchor_check_rules");
        public static final int color_login_black = ResourceLookup.id("color", "color_login_black");
        public static final int color_skin_000000 = ResourceLookup.id("color", "color_skin_000000");
        public static final int color_skin_26E9E8E8 = ResourceLookup.id("color", "color_skin_26E9E8E8");
        public static final int color_skin_BBBEC0 = ResourceLookup.id("color", "color_skin_BBBEC0");
        public static final int color_skin_E9E8E8 = ResourceLookup.id("color", "color_skin_E9E8E8");
        public static final int color_skin_e9e8e8 = ResourceLookup.id("color", "color_skin_e9e8e8");
        public static final int color_text = com.belvazo.novels.R.color.color_text;
        public static final int color_text_2nd = ResourceLookup.id("color", "color_text_2nd");
        public static final int color_transparent = ResourceLookup.id("color", "color_transparent");
        public static final int color_white = com.belvazo.novels.R.color.color_white;
        public static final int login_color_27292B = ResourceLookup.id("color", "login_color_27292B");
        public static final int login_color_2B2B27 = ResourceLookup.id("color", "login_color_2B2B27");
        public static final int login_color_5927292B = ResourceLookup.id("color", "login_color_5927292B");
        public static final int login_color_9B9898 = ResourceLookup.id("color", "login_color_9B9898");
        public static final int new_tag_list_text_select = ResourceLookup.id("color", "new_tag_list_text_select");
        public static final int spark_image_tint = ResourceLookup.id("color", "spark_image_tint");
        public static final int spark_primary_color = ResourceLookup.id("color", "spark_primary_color");
        public static final int spark_secondary_color = ResourceLookup.id("color", "spark_secondary_color");
        public static final int transparent = com.belvazo.novels.R.color.transparent;
        public static final int white = ResourceLookup.id("color", "white");
        public static final int white_40alpha = ResourceLookup.id("color", "white_40alpha");
    }

    public static final class ColorRes {
        private ColorRes() {
        }
        public static final int color_27292B = com.belvazo.novels.R.color.color_27292B;
        public static final int color_989A9B = ResourceLookup.id("color", "color_989A9B");
        public static final int color_background = com.belvazo.novels.R.color.color_background;
        public static final int transparent = com.belvazo.novels.R.color.transparent;
    }

    public static final class DimenRes {
        private DimenRes() {
        }
        public static final int dimen_padding_1 = ResourceLookup.id("dimen", "dimen_padding_1");
        public static final int dimen_padding_2 = ResourceLookup.id("dimen", "dimen_padding_2");
        public static final int dimen_padding_5 = ResourceLookup.id("dimen", "dimen_padding_5");
        public static final int youth_protocol_pop_margin_height = ResourceLookup.id("dimen", "youth_protocol_pop_margin_height");
        public static final int youth_protocol_pop_margin_width = ResourceLookup.id("dimen", "youth_protocol_pop_margin_width");
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }
        public static final int anim_live_hot = ResourceLookup.id("drawable", "anim_live_hot");
        public static final int base_bg_default_homecover = ResourceLookup.id("drawable", "base_bg_default_homecover");
        public static final int base_bg_gift_big_card_button = ResourceLookup.id("drawable", "base_bg_gift_big_card_button");
        public static final int base_bg_gift_card = ResourceLookup.id("drawable", "base_bg_gift_card");
        public static final int base_bg_gift_card_collect_number = ResourceLookup.id("drawable", "base_bg_gift_card_collect_number");
        public static final int base_bg_gift_card_frame_big = ResourceLookup.id("drawable", "base_bg_gift_card_frame_big");
        public static final int base_bg_gift_card_frame_big_light = ResourceLookup.id("drawable", "base_bg_gift_card_frame_big_light");
        public static final int base_bg_gift_card_frame_centre = ResourceLookup.id("drawable", "base_bg_gift_card_frame_centre");
        public static final int base_bg_gift_card_mask = ResourceLookup.id("drawable", "base_bg_gift_card_mask");
        public static final int base_bg_gift_card_type = ResourceLookup.id("drawable", "base_bg_gift_card_type");
        public static final int base_bg_gift_sign_cyan = ResourceLookup.id("drawable", "base_bg_gift_sign_cyan");
        public static final int base_bg_gift_sign_red = ResourceLookup.id("drawable", "base_bg_gift_sign_red");
        public static final int base_bg_gift_sign_violet = ResourceLookup.id("drawable", "base_bg_gift_sign_violet");
        public static final int base_bg_gift_sign_yellow = ResourceLookup.id("drawable", "base_bg_gift_sign_yellow");
        public static final int base_bg_gift_un_light_up_progress = ResourceLookup.id("drawable", "base_bg_gift_un_light_up_progress");
        public static final int base_bg_wake_mask = ResourceLookup.id("drawable", "base_bg_wake_mask");
        public static final int base_gift_icon_card_application = ResourceLookup.id("drawable", "base_gift_icon_card_application");
        public static final int base_gift_icon_card_use_pattern = ResourceLookup.id("drawable", "base_gift_icon_card_use_pattern");
        public static final int base_icon_chat_share_voice = ResourceLookup.id("drawable", "base_icon_chat_share_voice");
        public static final int base_icon_empty_dynamic = ResourceLookup.id("drawable", "base_icon_empty_dynamic");
        public static final int base_icon_gift_card_awaken_label = ResourceLookup.id("drawable", "base_icon_gift_card_awaken_label");
        public static final int base_icon_gift_card_count = ResourceLookup.id("drawable", "base_icon_gift_card_count");
        public static final int base_icon_gift_card_diamond = ResourceLookup.id("drawable", "base_icon_gift_card_diamond");
        public static final int base_icon_gift_card_label = ResourceLookup.id("drawable", "base_icon_gift_card_label");
        public static final int base_icon_gift_card_light = ResourceLookup.id("drawable", "base_icon_gift_card_light");
        public static final int base_icon_gift_card_limit = ResourceLookup.id("drawable", "base_icon_gift_card_limit");
        public static final int base_icon_gift_card_star = ResourceLookup.id("drawable", "base_icon_gift_card_star");
        public static final int base_icon_gift_card_sword = ResourceLookup.id("drawable", "base_icon_gift_card_sword");
        public static final int base_icon_gift_level_awake = ResourceLookup.id("drawable", "base_icon_gift_level_awake");
        public static final int base_icon_gift_level_grey = ResourceLookup.id("drawable", "base_icon_gift_level_grey");
        public static final int base_icon_gift_level_light = ResourceLookup.id("drawable", "base_icon_gift_level_light");
        public static final int base_icon_gift_moral_marker = ResourceLookup.id("drawable", "base_icon_gift_moral_marker");
        public static final int base_icon_gift_tab_medal = ResourceLookup.id("drawable", "base_icon_gift_tab_medal");
        public static final int base_icon_left_top_live = ResourceLookup.id("drawable", "base_icon_left_top_live");
        public static final int base_icon_lottery_complete_big = ResourceLookup.id("drawable", "base_icon_lottery_complete_big");
        public static final int base_icon_lottery_wait_big = ResourceLookup.id("drawable", "base_icon_lottery_wait_big");
        public static final int bg_dialog_permission_item_n = ResourceLookup.id("drawable", "bg_dialog_permission_item_n");
        public static final int bg_dialog_permission_item_p = ResourceLookup.id("drawable", "bg_dialog_permission_item_p");
        public static final int bg_placeholder_160_222 = ResourceLookup.id("drawable", "bg_placeholder_160_222");
        public static final int bg_placeholder_160_222_manbo = ResourceLookup.id("drawable", "bg_placeholder_160_222_manbo");
        public static final int bg_placeholder_375_300 = ResourceLookup.id("drawable", "bg_placeholder_375_300");
        public static final int bg_placeholder_375_375 = ResourceLookup.id("drawable", "bg_placeholder_375_375");
        public static final int bg_placeholder_64_64 = ResourceLookup.id("drawable", "bg_placeholder_64_64");
        public static final int bg_placeholder_94_53 = ResourceLookup.id("drawable", "bg_placeholder_94_53");
        public static final int bg_publish_dynamic = ResourceLookup.id("drawable", "bg_publish_dynamic");
        public static final int bg_publish_living = ResourceLookup.id("drawable", "bg_publish_living");
        public static final int bg_publish_post = ResourceLookup.id("drawable", "bg_publish_post");
        public static final int card_live_pay_label = ResourceLookup.id("drawable", "card_live_pay_label");
        public static final int card_live_play_back = ResourceLookup.id("drawable", "card_live_play_back");
        public static final int dynamic_audio_card_pause = ResourceLookup.id("drawable", "dynamic_audio_card_pause");
        public static final int dynamic_audio_card_play = ResourceLookup.id("drawable", "dynamic_audio_card_play");
        public static final int icon_app = com.belvazo.novels.R.drawable.icon_app;
        public static final int icon_community_uploading_audio = ResourceLookup.id("drawable", "icon_community_uploading_audio");
        public static final int icon_community_uploading_img = ResourceLookup.id("drawable", "icon_community_uploading_img");
        public static final int icon_delete_white = ResourceLookup.id("drawable", "icon_delete_white");
        public static final int icon_feed_card_live_foreshow = ResourceLookup.id("drawable", "icon_feed_card_live_foreshow");
        public static final int icon_feed_card_live_replay = ResourceLookup.id("drawable", "icon_feed_card_live_replay");
        public static final int icon_fold_arrow_down = ResourceLookup.id("drawable", "icon_fold_arrow_down");
        public static final int icon_fold_arrow_up = ResourceLookup.id("drawable", "icon_fold_arrow_up");
        public static final int icon_fotomix_selectbox_pitchon = com.belvazo.novels.R.drawable.icon_fotomix_selectbox_pitchon;
        public static final int icon_guard_four = ResourceLookup.id("drawable", "icon_guard_four");
        public static final int icon_guard_one = ResourceLookup.id("drawable", "icon_guard_one");
        public static final int icon_guard_three = ResourceLookup.id("drawable", "icon_guard_three");
        public static final int icon_guard_two = ResourceLookup.id("drawable", "icon_guard_two");
        public static final int icon_index_add_recommend_foreshow = ResourceLookup.id("drawable", "icon_index_add_recommend_foreshow");
        public static final int icon_index_add_recommend_playback = ResourceLookup.id("drawable", "icon_index_add_recommend_playback");
        public static final int icon_label_show = ResourceLookup.id("drawable", "icon_label_show");
        public static final int icon_live_01 = ResourceLookup.id("drawable", "icon_live_01");
        public static final int icon_live_hot_white = ResourceLookup.id("drawable", "icon_live_hot_white");
        public static final int icon_members_return = ResourceLookup.id("drawable", "icon_members_return");
        public static final int icon_playback_pause = ResourceLookup.id("drawable", "icon_playback_pause");
        public static final int icon_playback_play = ResourceLookup.id("drawable", "icon_playback_play");
        public static final int icon_publish_dynamic = ResourceLookup.id("drawable", "icon_publish_dynamic");
        public static final int icon_publish_living = ResourceLookup.id("drawable", "icon_publish_living");
        public static final int icon_publish_post = ResourceLookup.id("drawable", "icon_publish_post");
        public static final int icon_return_left_white = ResourceLookup.id("drawable", "icon_return_left_white");
        public static final int icon_select_group_add = ResourceLookup.id("drawable", "icon_select_group_add");
        public static final int icon_select_group_cover = ResourceLookup.id("drawable", "icon_select_group_cover");
        public static final int icon_skin_delete_gray = ResourceLookup.id("drawable", "icon_skin_delete_gray");
        public static final int icon_video_editing_ball_camera_n = ResourceLookup.id("drawable", "icon_video_editing_ball_camera_n");
        public static final int icon_video_editing_ball_camera_s = ResourceLookup.id("drawable", "icon_video_editing_ball_camera_s");
        public static final int icon_video_editing_ball_photo_n = ResourceLookup.id("drawable", "icon_video_editing_ball_photo_n");
        public static final int icon_video_editing_ball_photo_s = ResourceLookup.id("drawable", "icon_video_editing_ball_photo_s");
        public static final int icon_video_editing_ball_record_n = ResourceLookup.id("drawable", "icon_video_editing_ball_record_n");
        public static final int icon_video_editing_ball_record_s = ResourceLookup.id("drawable", "icon_video_editing_ball_record_s");
        public static final int icon_video_upload = ResourceLookup.id("drawable", "icon_video_upload");
        public static final int kl_icon_me_sofa_unmanned = ResourceLookup.id("drawable", "kl_icon_me_sofa_unmanned");
        public static final int live_anim = ResourceLookup.id("drawable", "live_anim");
        public static final int live_icon_kila_rank_value_red = ResourceLookup.id("drawable", "live_icon_kila_rank_value_red");
        public static final int live_icon_kila_rank_value_white = ResourceLookup.id("drawable", "live_icon_kila_rank_value_white");
        public static final int living_status_01 = ResourceLookup.id("drawable", "living_status_01");
        public static final int living_status_anim = ResourceLookup.id("drawable", "living_status_anim");
        public static final int mb_icon_toast_prompt = ResourceLookup.id("drawable", "mb_icon_toast_prompt");
        public static final int person_best_user_more = ResourceLookup.id("drawable", "person_best_user_more");
        public static final int pic_guan_card = ResourceLookup.id("drawable", "pic_guan_card");
        public static final int pic_guan_enter = ResourceLookup.id("drawable", "pic_guan_enter");
        public static final int pic_guan_medal = ResourceLookup.id("drawable", "pic_guan_medal");
        public static final int pic_jun_card = ResourceLookup.id("drawable", "pic_jun_card");
        public static final int pic_jun_enter = ResourceLookup.id("drawable", "pic_jun_enter");
        public static final int pic_jun_medal = ResourceLookup.id("drawable", "pic_jun_medal");
        public static final int pic_ling_card = ResourceLookup.id("drawable", "pic_ling_card");
        public static final int pic_ling_enter = ResourceLookup.id("drawable", "pic_ling_enter");
        public static final int pic_ling_medal = ResourceLookup.id("drawable", "pic_ling_medal");
        public static final int pic_me_avatar = ResourceLookup.id("drawable", "pic_me_avatar");
        public static final int pic_shen_card = ResourceLookup.id("drawable", "pic_shen_card");
        public static final int pic_shen_enter = ResourceLookup.id("drawable", "pic_shen_enter");
        public static final int pic_shen_medal = ResourceLookup.id("drawable", "pic_shen_medal");
        public static final int pic_shi_card = ResourceLookup.id("drawable", "pic_shi_card");
        public static final int pic_shi_enter = ResourceLookup.id("drawable", "pic_shi_enter");
        public static final int pic_shi_medal = ResourceLookup.id("drawable", "pic_shi_medal");
        public static final int pic_xian_card = ResourceLookup.id("drawable", "pic_xian_card");
        public static final int pic_xian_enter = ResourceLookup.id("drawable", "pic_xian_enter");
        public static final int pic_xian_medal = ResourceLookup.id("drawable", "pic_xian_medal");
        public static final int pic_zhu_card = ResourceLookup.id("drawable", "pic_zhu_card");
        public static final int pic_zhu_enter = ResourceLookup.id("drawable", "pic_zhu_enter");
        public static final int pic_zhu_medal = ResourceLookup.id("drawable", "pic_zhu_medal");
        public static final int radiobtn_bg_gray = ResourceLookup.id("drawable", "radiobtn_bg_gray");
        public static final int rank_bg_circle_black3 = ResourceLookup.id("drawable", "rank_bg_circle_black3");
        public static final int rank_header_avator_empty_dark = ResourceLookup.id("drawable", "rank_header_avator_empty_dark");
        public static final int rank_icon_cloud = ResourceLookup.id("drawable", "rank_icon_cloud");
        public static final int rank_icon_guard_group_rule = ResourceLookup.id("drawable", "rank_icon_guard_group_rule");
        public static final int rank_icon_live_sale_day = ResourceLookup.id("drawable", "rank_icon_live_sale_day");
        public static final int rank_icon_live_sale_hour = ResourceLookup.id("drawable", "rank_icon_live_sale_hour");
        public static final int rank_icon_live_sale_none = ResourceLookup.id("drawable", "rank_icon_live_sale_none");
        public static final int rank_icon_live_sale_week = ResourceLookup.id("drawable", "rank_icon_live_sale_week");
        public static final int rank_icon_sale_day_one = ResourceLookup.id("drawable", "rank_icon_sale_day_one");
        public static final int rank_icon_sale_day_three = ResourceLookup.id("drawable", "rank_icon_sale_day_three");
        public static final int rank_icon_sale_day_two = ResourceLookup.id("drawable", "rank_icon_sale_day_two");
        public static final int rank_icon_sale_hour_one = ResourceLookup.id("drawable", "rank_icon_sale_hour_one");
        public static final int rank_icon_sale_hour_three = ResourceLookup.id("drawable", "rank_icon_sale_hour_three");
        public static final int rank_icon_sale_hour_two = ResourceLookup.id("drawable", "rank_icon_sale_hour_two");
        public static final int rank_icon_sale_week_one = ResourceLookup.id("drawable", "rank_icon_sale_week_one");
        public static final int rank_icon_sale_week_three = ResourceLookup.id("drawable", "rank_icon_sale_week_three");
        public static final int rank_icon_sale_week_two = ResourceLookup.id("drawable", "rank_icon_sale_week_two");
        public static final int rank_item_guard_ranking_selector = ResourceLookup.id("drawable", "rank_item_guard_ranking_selector");
        public static final int rank_li_icon_regift_n = ResourceLookup.id("drawable", "rank_li_icon_regift_n");
        public static final int rank_mini_card_connect_mic_animator = ResourceLookup.id("drawable", "rank_mini_card_connect_mic_animator");
        public static final int rank_more_icon_white = ResourceLookup.id("drawable", "rank_more_icon_white");
        public static final int rank_pic_me_loading01_light = ResourceLookup.id("drawable", "rank_pic_me_loading01_light");
        public static final int rank_rect_14f7f7f7_c9 = ResourceLookup.id("drawable", "rank_rect_14f7f7f7_c9");
        public static final int rank_skin_rank_header_avator_empty_light = ResourceLookup.id("drawable", "rank_skin_rank_header_avator_empty_light");
        public static final int rank_skin_rank_more_icon_black = ResourceLookup.id("drawable", "rank_skin_rank_more_icon_black");
        public static final int rect_363131_c3 = ResourceLookup.id("drawable", "rect_363131_c3");
        public static final int rect_363639_c5 = ResourceLookup.id("drawable", "rect_363639_c5");
        public static final int rect_625f5f_c3 = ResourceLookup.id("drawable", "rect_625f5f_c3");
        public static final int rect_66000000_c3 = ResourceLookup.id("drawable", "rect_66000000_c3");
        public static final int rect_e6fee8ee_c100 = ResourceLookup.id("drawable", "rect_e6fee8ee_c100");
        public static final int rect_e6fef1fc_c100 = ResourceLookup.id("drawable", "rect_e6fef1fc_c100");
        public static final int rect_f2f2f3_c3 = ResourceLookup.id("drawable", "rect_f2f2f3_c3");
        public static final int rect_f7f4fd_c100 = ResourceLookup.id("drawable", "rect_f7f4fd_c100");
        public static final int rect_fcf8ff_c100 = ResourceLookup.id("drawable", "rect_fcf8ff_c100");
        public static final int rect_fee8ee_c100 = ResourceLookup.id("drawable", "rect_fee8ee_c100");
        public static final int rect_fef1fc_c100 = ResourceLookup.id("drawable", "rect_fef1fc_c100");
        public static final int rect_ff8383_c100_pb_pt2_pl_pr5 = ResourceLookup.id("drawable", "rect_ff8383_c100_pb_pt2_pl_pr5");
        public static final int rect_ffffff_c3 = ResourceLookup.id("drawable", "rect_ffffff_c3");
        public static final int rect_skin_f2f2f3_c5 = ResourceLookup.id("drawable", "rect_skin_f2f2f3_c5");
        public static final int rect_skin_f7f7f7_c9 = ResourceLookup.id("drawable", "rect_skin_f7f7f7_c9");
        public static final int search_rect_1a000000_c12 = ResourceLookup.id("drawable", "search_rect_1a000000_c12");
        public static final int search_rect_c7c7c7_c100 = ResourceLookup.id("drawable", "search_rect_c7c7c7_c100");
        public static final int search_rect_ffedde_f1d0b5_c3 = ResourceLookup.id("drawable", "search_rect_ffedde_f1d0b5_c3");
        public static final int search_rect_gradient_db67b9_677ef9_c12 = ResourceLookup.id("drawable", "search_rect_gradient_db67b9_677ef9_c12");
        public static final int selector_background_indicator = ResourceLookup.id("drawable", "selector_background_indicator");
        public static final int selector_begin_del_black = ResourceLookup.id("drawable", "selector_begin_del_black");
        public static final int selector_drawable_pressed_confirm_btn = ResourceLookup.id("drawable", "selector_drawable_pressed_confirm_btn");
        public static final int shape_button_bg_circle = ResourceLookup.id("drawable", "shape_button_bg_circle");
        public static final int shape_corner_9 = ResourceLookup.id("drawable", "shape_corner_9");
        public static final int shape_rect_stroke_27292d_c18 = ResourceLookup.id("drawable", "shape_rect_stroke_27292d_c18");
        public static final int shape_skin_rect_f2f2f3_c18 = ResourceLookup.id("drawable", "shape_skin_rect_f2f2f3_c18");
        public static final int shell_exchange_select_down = ResourceLookup.id("drawable", "shell_exchange_select_down");
        public static final int shell_exchange_select_up = ResourceLookup.id("drawable", "shell_exchange_select_up");
        public static final int youth_icon_service_customer = ResourceLookup.id("drawable", "youth_icon_service_customer");
    }

    public static final class IdRes {
        private IdRes() {
        }
        public static final int aiv_guard_head = ResourceLookup.id("id", "aiv_guard_head");
        public static final int aiv_guard_user_head_info = ResourceLookup.id("id", "aiv_guard_user_head_info");
        public static final int aiv_rank_one = ResourceLookup.id("id", "aiv_rank_one");
        public static final int aiv_rank_three = ResourceLookup.id("id", "aiv_rank_three");
        public static final int aiv_rank_two = ResourceLookup.id("id", "aiv_rank_two");
        public static final int aiv_user_header_info_rank = ResourceLookup.id("id", "aiv_user_header_info_rank");
        public static final int anime_tag_tv = ResourceLookup.id("id", "anime_tag_tv");
        public static final int apk_download_cancle = ResourceLookup.id("id", "apk_download_cancle");
        public static final int apk_download_name = ResourceLookup.id("id", "apk_download_name");
        public static final int apk_download_progress_number = ResourceLookup.id("id", "apk_download_progress_number");
        public static final int apk_download_progressbar = ResourceLookup.id("id", "apk_download_progressbar");
        public static final int apk_download_status = ResourceLookup.id("id", "apk_download_status");
        public static final int bg_episode = ResourceLookup.id("id", "bg_episode");
        public static final int bg_flashing = ResourceLookup.id("id", "bg_flashing");
        public static final int bg_flashing_vice = ResourceLookup.id("id", "bg_flashing_vice");
        public static final int bind_drama_view = ResourceLookup.id("id", "bind_drama_view");
        public static final int book_cover = ResourceLookup.id("id", "book_cover");
        public static final int book_title = ResourceLookup.id("id", "book_title");
        public static final int book_type_view = com.belvazo.novels.R.id.book_type_view;
        public static final int bottom_space = ResourceLookup.id("id", "bottom_space");
        public static final int bt_clear = ResourceLookup.id("id", "bt_clear");
        public static final int bt_search = ResourceLookup.id("id", "bt_search");
        public static final int btn_attention = ResourceLookup.id("id", "btn_attention");
        public static final int btn_back_img_preview = ResourceLookup.id("id", "btn_back_img_preview");
        public static final int btn_close = com.belvazo.novels.R.id.btn_close;
        public static final int card_close = ResourceLookup.id("id", "card_close");
        public static final int card_live = ResourceLookup.id("id", "card_live");
        public static final int card_more = ResourceLookup.id("id", "card_more");
        public static final int cb_protocol = ResourceLookup.id("id", "cb_protocol");
        public static final int center_status_iv = ResourceLookup.id("id", "center_status_iv");
        public static final int circle_in = ResourceLookup.id("id", "circle_in");
        public static final int circle_out = ResourceLookup.id("id", "circle_out");
        public static final int cl_associative = ResourceLookup.id("id", "cl_associative");
        public static final int cl_card_info_star = ResourceLookup.id("id", "cl_card_info_star");
        public static final int cl_container = ResourceLookup.id("id", "cl_container");
        public static final int cl_custom = ResourceLookup.id("id", "cl_custom");
        public static final int cl_goods = ResourceLookup.id("id", "cl_goods");
        public static final int cl_header = ResourceLookup.id("id", "cl_header");
        public static final int cl_parent_rank = ResourceLookup.id("id", "cl_parent_rank");
        public static final int cl_root_view = ResourceLookup.id("id", "cl_root_view");
        public static final int cl_ta_books = ResourceLookup.id("id", "cl_ta_books");
        public static final int cl_ta_works = ResourceLookup.id("id", "cl_ta_works");
        public static final int comment_rev = ResourceLookup.id("id", "comment_rev");
        public static final int container_invisible_mode = ResourceLookup.id("id", "container_invisible_mode");
        public static final int coordinator_layout = ResourceLookup.id("id", "coordinator_layout");
        public static final int core_info_layout = ResourceLookup.id("id", "core_info_layout");
        public static final int cover = com.belvazo.novels.R.id.cover;
        public static final int decor_center_title = ResourceLookup.id("id", "decor_center_title");
        public static final int decoration_center_container = ResourceLookup.id("id", "decoration_center_container");
        public static final int description = com.belvazo.novels.R.id.description;
        public static final int detail_root_view = ResourceLookup.id("id", "detail_root_view");
        public static final int dialog_guard_rules_space = com.belvazo.novels.R.id.dialog_guard_rules_space;
        public static final int dialog_instruction_background = ResourceLookup.id("id", "dialog_instruction_background");
        public static final int dialog_instruction_close = ResourceLookup.id("id", "dialog_instruction_close");
        public static final int dialog_instruction_content = ResourceLookup.id("id", "dialog_instruction_content");
        public static final int dilive_line = com.belvazo.novels.R.id.dilive_line;
        public static final int div_guard_ranking = ResourceLookup.id("id", "div_guard_ranking");
        public static final int divide_line = ResourceLookup.id("id", "divide_line");
        public static final int divider = com.belvazo.novels.R.id.divider;
        public static final int empty_icon = com.belvazo.novels.R.id.empty_icon;
        public static final int empty_tv = com.belvazo.novels.R.id.empty_tv;
        public static final int empty_view = com.belvazo.novels.R.id.empty_view;
        public static final int empty_view_sub = ResourceLookup.id("id", "empty_view_sub");
        public static final int et_input = ResourceLookup.id("id", "et_input");
        public static final int et_shield_word = ResourceLookup.id("id", "et_shield_word");
        public static final int fl = com.belvazo.novels.R.id.fl;
        public static final int fl_bottom_container = com.belvazo.novels.R.id.fl_bottom_container;
        public static final int fl_bottom_index_download_img_preview = ResourceLookup.id("id", "fl_bottom_index_download_img_preview");
        public static final int fl_container = com.belvazo.novels.R.id.fl_container;
        public static final int fl_holder = ResourceLookup.id("id", "fl_holder");
        public static final int fl_living_container = com.belvazo.novels.R.id.fl_living_container;
        public static final int fl_title = ResourceLookup.id("id", "fl_title");
        public static final int follow_tv = ResourceLookup.id("id", "follow_tv");
        public static final int fragment_anchor_rank_countdown_container = ResourceLookup.id("id", "fragment_anchor_rank_countdown_container");
        public static final int fragment_anchor_rank_countdown_time = ResourceLookup.id("id", "fragment_anchor_rank_countdown_time");
        public static final int fragment_anchor_rank_viewPager = ResourceLookup.id("id", "fragment_anchor_rank_viewPager");
        public static final int ftl_not_join_groups = ResourceLookup.id("id", "ftl_not_join_groups");
        public static final int group = ResourceLookup.id("id", "group");
        public static final int group_item_user_layout = ResourceLookup.id("id", "group_item_user_layout");
        public static final int guard_group_view = com.belvazo.novels.R.id.guard_group_view;
        public static final int guide_follow_container = ResourceLookup.id("id", "guide_follow_container");
        public static final int head_iv = ResourceLookup.id("id", "head_iv");
        public static final int hoverContainer = com.belvazo.novels.R.id.hoverContainer;
        public static final int image = com.belvazo.novels.R.id.image;
        public static final int img_comment_pic = ResourceLookup.id("id", "img_comment_pic");
        public static final int img_cover = ResourceLookup.id("id", "img_cover");
        public static final int img_ip_banner = ResourceLookup.id("id", "img_ip_banner");
        public static final int img_stealth = ResourceLookup.id("id", "img_stealth");
        public static final int info = com.belvazo.novels.R.id.info;
        public static final int item_divider = ResourceLookup.id("id", "item_divider");
        public static final int item_parent = ResourceLookup.id("id", "item_parent");
        public static final int item_share_icon = ResourceLookup.id("id", "item_share_icon");
        public static final int item_share_view = ResourceLookup.id("id", "item_share_view");
        public static final int ivArrow = ResourceLookup.id("id", "ivArrow");
        public static final int ivImage = ResourceLookup.id("id", "ivImage");
        public static final int ivRefresh = ResourceLookup.id("id", "ivRefresh");
        public static final int iv_activity_lock_screen_at_back_cover = ResourceLookup.id("id", "iv_activity_lock_screen_at_back_cover");
        public static final int iv_arrow = com.belvazo.novels.R.id.iv_arrow;
        public static final int iv_ask_times = ResourceLookup.id("id", "iv_ask_times");
        public static final int iv_audio_play_card_play = ResourceLookup.id("id", "iv_audio_play_card_play");
        public static final int iv_avatar = com.belvazo.novels.R.id.iv_avatar;
        public static final int iv_bg = com.belvazo.novels.R.id.iv_bg;
        public static final int iv_bg_frame = com.belvazo.novels.R.id.iv_bg_frame;
        public static final int iv_bottom_left_marker = ResourceLookup.id("id", "iv_bottom_left_marker");
        public static final int iv_bottom_right_marker = ResourceLookup.id("id", "iv_bottom_right_marker");
        public static final int iv_button = ResourceLookup.id("id", "iv_button");
        public static final int iv_camera = ResourceLookup.id("id", "iv_camera");
        public static final int iv_card_type_symbol = com.belvazo.novels.R.id.iv_card_type_symbol;
        public static final int iv_champion_avatar = ResourceLookup.id("id", "iv_champion_avatar");
        public static final int iv_champion_mark = ResourceLookup.id("id", "iv_champion_mark");
        public static final int iv_close = com.belvazo.novels.R.id.iv_close;
        public static final int iv_comment = com.belvazo.novels.R.id.iv_comment;
        public static final int iv_cover = com.belvazo.novels.R.id.iv_cover;
        public static final int iv_delete_shield_word = ResourceLookup.id("id", "iv_delete_shield_word");
        public static final int iv_download_img_preview = ResourceLookup.id("id", "iv_download_img_preview");
        public static final int iv_explain = ResourceLookup.id("id", "iv_explain");
        public static final int iv_gif_image = ResourceLookup.id("id", "iv_gif_image");
        public static final int iv_gift_icon = ResourceLookup.id("id", "iv_gift_icon");
        public static final int iv_give_avatar = ResourceLookup.id("id", "iv_give_avatar");
        public static final int iv_group_cover = com.belvazo.novels.R.id.iv_group_cover;
        public static final int iv_guard_rank_num = ResourceLookup.id("id", "iv_guard_rank_num");
        public static final int iv_guard_rules_1 = com.belvazo.novels.R.id.iv_guard_rules_1;
        public static final int iv_head = ResourceLookup.id("id", "iv_head");
        public static final int iv_header = com.belvazo.novels.R.id.iv_header;
        public static final int iv_home_anchor_rank_num_top3 = ResourceLookup.id("id", "iv_home_anchor_rank_num_top3");
        public static final int iv_invisible_mode = ResourceLookup.id("id", "iv_invisible_mode");
        public static final int iv_label = ResourceLookup.id("id", "iv_label");
        public static final int iv_left_banner = ResourceLookup.id("id", "iv_left_banner");
        public static final int iv_level_mark = ResourceLookup.id("id", "iv_level_mark");
        public static final int iv_like = ResourceLookup.id("id", "iv_like");
        public static final int iv_like_icon = ResourceLookup.id("id", "iv_like_icon");
        public static final int iv_living_cover = com.belvazo.novels.R.id.iv_living_cover;
        public static final int iv_living_time = ResourceLookup.id("id", "iv_living_time");
        public static final int iv_lock_screen_play_next = ResourceLookup.id("id", "iv_lock_screen_play_next");
        public static final int iv_lock_screen_play_pause = ResourceLookup.id("id", "iv_lock_screen_play_pause");
        public static final int iv_lock_screen_play_preview = ResourceLookup.id("id", "iv_lock_screen_play_preview");
        public static final int iv_logo = ResourceLookup.id("id", "iv_logo");
        public static final int iv_lottery = ResourceLookup.id("id", "iv_lottery");
        public static final int iv_mark = ResourceLookup.id("id", "iv_mark");
        public static final int iv_medal = com.belvazo.novels.R.id.iv_medal;
        public static final int iv_mike = ResourceLookup.id("id", "iv_mike");
        public static final int iv_more = com.belvazo.novels.R.id.iv_more;
        public static final int iv_pack_tag = ResourceLookup.id("id", "iv_pack_tag");
        public static final int iv_permission_camera_select = ResourceLookup.id("id", "iv_permission_camera_select");
        public static final int iv_permission_mike_select = ResourceLookup.id("id", "iv_permission_mike_select");
        public static final int iv_permission_photo_select = ResourceLookup.id("id", "iv_permission_photo_select");
        public static final int iv_photo = ResourceLookup.id("id", "iv_photo");
        public static final int iv_play_times = ResourceLookup.id("id", "iv_play_times");
        public static final int iv_rank_bg = com.belvazo.novels.R.id.iv_rank_bg;
        public static final int iv_record = ResourceLookup.id("id", "iv_record");
        public static final int iv_right_banner = ResourceLookup.id("id", "iv_right_banner");
        public static final int iv_select_arrow = ResourceLookup.id("id", "iv_select_arrow");
        public static final int iv_share = ResourceLookup.id("id", "iv_share");
        public static final int iv_star_avatar = ResourceLookup.id("id", "iv_star_avatar");
        public static final int iv_star_mark = ResourceLookup.id("id", "iv_star_mark");
        public static final int iv_symbol = com.belvazo.novels.R.id.iv_symbol;
        public static final int iv_talk_times = ResourceLookup.id("id", "iv_talk_times");
        public static final int iv_top_left_marker = ResourceLookup.id("id", "iv_top_left_marker");
        public static final int iv_top_right_marker = ResourceLookup.id("id", "iv_top_right_marker");
        public static final int iv_type = ResourceLookup.id("id", "iv_type");
        public static final int iv_uniuqe_label = ResourceLookup.id("id", "iv_uniuqe_label");
        public static final int iv_upload_icon = ResourceLookup.id("id", "iv_upload_icon");
        public static final int line = com.belvazo.novels.R.id.line;
        public static final int liner_goods = ResourceLookup.id("id", "liner_goods");
        public static final int liner_place_ticket_activity = ResourceLookup.id("id", "liner_place_ticket_activity");
        public static final int liv_top_img_preview = ResourceLookup.id("id", "liv_top_img_preview");
        public static final int live_anchor_rank_check_rules = ResourceLookup.id("id", "live_anchor_rank_check_rules");
        public static final int live_anchor_rank_separator = ResourceLookup.id("id", "live_anchor_rank_separator");
        public static final int live_dialog_anchor_rank_info_rank = ResourceLookup.id("id", "live_dialog_anchor_rank_info_rank");
        public static final int live_dialog_anchor_rank_info_rank_subtitle = ResourceLookup.id("id", "live_dialog_anchor_rank_info_rank_subtitle");
        public static final int live_dialog_anchor_rank_info_rank_text = ResourceLookup.id("id", "live_dialog_anchor_rank_info_rank_text");
        public static final int live_dialog_anchor_rank_info_support = ResourceLookup.id("id", "live_dialog_anchor_rank_info_support");
        public static final int live_dialog_anchor_rank_tab = ResourceLookup.id("id", "live_dialog_anchor_rank_tab");
        public static final int live_dialog_anchor_rank_tab_day = ResourceLookup.id("id", "live_dialog_anchor_rank_tab_day");
        public static final int live_dialog_anchor_rank_tab_hour = ResourceLookup.id("id", "live_dialog_anchor_rank_tab_hour");
        public static final int live_dialog_anchor_rank_tab_week = ResourceLookup.id("id", "live_dialog_anchor_rank_tab_week");
        public static final int ll_bottom_img_preview = ResourceLookup.id("id", "ll_bottom_img_preview");
        public static final int ll_check_box = com.belvazo.novels.R.id.ll_check_box;
        public static final int ll_discount = ResourceLookup.id("id", "ll_discount");
        public static final int ll_func_area = ResourceLookup.id("id", "ll_func_area");
        public static final int ll_guard_ranking_rules = com.belvazo.novels.R.id.ll_guard_ranking_rules;
        public static final int ll_index_container_img_preview = ResourceLookup.id("id", "ll_index_container_img_preview");
        public static final int ll_item_group_tag = ResourceLookup.id("id", "ll_item_group_tag");
        public static final int ll_living_msg = ResourceLookup.id("id", "ll_living_msg");
        public static final int ll_member = ResourceLookup.id("id", "ll_member");
        public static final int ll_pack_container = ResourceLookup.id("id", "ll_pack_container");
        public static final int ll_permission_camera = ResourceLookup.id("id", "ll_permission_camera");
        public static final int ll_permission_mike = ResourceLookup.id("id", "ll_permission_mike");
        public static final int ll_permission_photo = ResourceLookup.id("id", "ll_permission_photo");
        public static final int ll_play_progress_time = ResourceLookup.id("id", "ll_play_progress_time");
        public static final int ll_replay_msg = ResourceLookup.id("id", "ll_replay_msg");
        public static final int ll_title = ResourceLookup.id("id", "ll_title");
        public static final int ll_upload_description = ResourceLookup.id("id", "ll_upload_description");
        public static final int ll_user_info = ResourceLookup.id("id", "ll_user_info");
        public static final int ll_video_play_count = com.belvazo.novels.R.id.ll_video_play_count;
        public static final int lock_screen_seekbar = ResourceLookup.id("id", "lock_screen_seekbar");
        public static final int lr_status_card = ResourceLookup.id("id", "lr_status_card");
        public static final int mainContainer = com.belvazo.novels.R.id.mainContainer;
        public static final int more_give_layout = ResourceLookup.id("id", "more_give_layout");
        public static final int more_iv = ResourceLookup.id("id", "more_iv");
        public static final int more_tv = ResourceLookup.id("id", "more_tv");
        public static final int parent_shield_word = ResourceLookup.id("id", "parent_shield_word");
        public static final int pb_upload_progress = ResourceLookup.id("id", "pb_upload_progress");
        public static final int place_info = ResourceLookup.id("id", "place_info");
        public static final int post_comment_like = ResourceLookup.id("id", "post_comment_like");
        public static final int post_container = ResourceLookup.id("id", "post_container");
        public static final int price_view = ResourceLookup.id("id", "price_view");
        public static final int progressCircle = ResourceLookup.id("id", "progressCircle");
        public static final int rl = ResourceLookup.id("id", "rl");
        public static final int rl_living_card = ResourceLookup.id("id", "rl_living_card");
        public static final int rl_lock_screen_UXVideoView_container = ResourceLookup.id("id", "rl_lock_screen_UXVideoView_container");
        public static final int rl_title_bar_img_preview = ResourceLookup.id("id", "rl_title_bar_img_preview");
        public static final int rl_top_level = ResourceLookup.id("id", "rl_top_level");
        public static final int rl_user_info = ResourceLookup.id("id", "rl_user_info");
        public static final int rl_youth_explain = ResourceLookup.id("id", "rl_youth_explain");
        public static final int root_image_preview = ResourceLookup.id("id", "root_image_preview");
        public static final int rrl_content = ResourceLookup.id("id", "rrl_content");
        public static final int rv_img_preview = ResourceLookup.id("id", "rv_img_preview");
        public static final int rv_shield_word = ResourceLookup.id("id", "rv_shield_word");
        public static final int rv_tag = ResourceLookup.id("id", "rv_tag");
        public static final int scan_fullscreen_view = ResourceLookup.id("id", "scan_fullscreen_view");
        public static final int scan_iv_back = ResourceLookup.id("id", "scan_iv_back");
        public static final int set_password = ResourceLookup.id("id", "set_password");
        public static final int sfl_lock_screen_at_back = ResourceLookup.id("id", "sfl_lock_screen_at_back");
        public static final int shade_image = ResourceLookup.id("id", "shade_image");
        public static final int shell_mall_record_close = ResourceLookup.id("id", "shell_mall_record_close");
        public static final int simple_cover_video = ResourceLookup.id("id", "simple_cover_video");
        public static final int srv_skeleton = ResourceLookup.id("id", "srv_skeleton");
        public static final int suit_mall = ResourceLookup.id("id", "suit_mall");
        public static final int swipe_load_more_footer = com.belvazo.novels.R.id.swipe_load_more_footer;
        public static final int swipe_target = com.belvazo.novels.R.id.swipe_target;
        public static final int swipe_to_load_layout = com.belvazo.novels.R.id.swipe_to_load_layout;
        public static final int tab_layout = com.belvazo.novels.R.id.tab_layout;
        public static final int tab_mask = ResourceLookup.id("id", "tab_mask");
        public static final int tab_rl_content = ResourceLookup.id("id", "tab_rl_content");
        public static final int tab_root = ResourceLookup.id("id", "tab_root");
        public static final int tb_bar = com.belvazo.novels.R.id.tb_bar;
        public static final int tb_comment = ResourceLookup.id("id", "tb_comment");
        public static final int tb_rg = ResourceLookup.id("id", "tb_rg");
        public static final int tb_viewPager = ResourceLookup.id("id", "tb_viewPager");
        public static final int title = com.belvazo.novels.R.id.title;
        public static final int title_bar = com.belvazo.novels.R.id.title_bar;
        public static final int top_recycler_view = ResourceLookup.id("id", "top_recycler_view");
        public static final int tvLoadMore = ResourceLookup.id("id", "tvLoadMore");
        public static final int tv_activity_lock_screen_at_back_date = ResourceLookup.id("id", "tv_activity_lock_screen_at_back_date");
        public static final int tv_activity_lock_screen_at_back_nickName = ResourceLookup.id("id", "tv_activity_lock_screen_at_back_nickName");
        public static final int tv_activity_lock_screen_at_back_time = ResourceLookup.id("id", "tv_activity_lock_screen_at_back_time");
        public static final int tv_activity_lock_screen_at_back_title = ResourceLookup.id("id", "tv_activity_lock_screen_at_back_title");
        public static final int tv_activity_lock_screen_at_back_week = ResourceLookup.id("id", "tv_activity_lock_screen_at_back_week");
        public static final int tv_add = ResourceLookup.id("id", "tv_add");
        public static final int tv_anchor_rank_num_normal = ResourceLookup.id("id", "tv_anchor_rank_num_normal");
        public static final int tv_ask_times = ResourceLookup.id("id", "tv_ask_times");
        public static final int tv_audio_play_card_current_duration = ResourceLookup.id("id", "tv_audio_play_card_current_duration");
        public static final int tv_audio_play_card_total_duration = ResourceLookup.id("id", "tv_audio_play_card_total_duration");
        public static final int tv_author_name = com.belvazo.novels.R.id.tv_author_name;
        public static final int tv_button = ResourceLookup.id("id", "tv_button");
        public static final int tv_camera = com.belvazo.novels.R.id.tv_camera;
        public static final int tv_card_type_symbol = com.belvazo.novels.R.id.tv_card_type_symbol;
        public static final int tv_champion_name = ResourceLookup.id("id", "tv_champion_name");
        public static final int tv_champion_time = ResourceLookup.id("id", "tv_champion_time");
        public static final int tv_check_hint = ResourceLookup.id("id", "tv_check_hint");
        public static final int tv_comment = ResourceLookup.id("id", "tv_comment");
        public static final int tv_common_name = ResourceLookup.id("id", "tv_common_name");
        public static final int tv_common_value = ResourceLookup.id("id", "tv_common_value");
        public static final int tv_content = com.belvazo.novels.R.id.tv_content;
        public static final int tv_current_player_position = ResourceLookup.id("id", "tv_current_player_position");
        public static final int tv_customer_service = ResourceLookup.id("id", "tv_customer_service");
        public static final int tv_cv = ResourceLookup.id("id", "tv_cv");
        public static final int tv_des = com.belvazo.novels.R.id.tv_des;
        public static final int tv_desc = com.belvazo.novels.R.id.tv_desc;
        public static final int tv_details = ResourceLookup.id("id", "tv_details");
        public static final int tv_dialog_message = com.belvazo.novels.R.id.tv_dialog_message;
        public static final int tv_discount = com.belvazo.novels.R.id.tv_discount;
        public static final int tv_distance = ResourceLookup.id("id", "tv_distance");
        public static final int tv_ems_input_error = ResourceLookup.id("id", "tv_ems_input_error");
        public static final int tv_episode = com.belvazo.novels.R.id.tv_episode;
        public static final int tv_experience = ResourceLookup.id("id", "tv_experience");
        public static final int tv_explain = ResourceLookup.id("id", "tv_explain");
        public static final int tv_fans_number = ResourceLookup.id("id", "tv_fans_number");
        public static final int tv_finished_img_preview = ResourceLookup.id("id", "tv_finished_img_preview");
        public static final int tv_first_give_time = ResourceLookup.id("id", "tv_first_give_time");
        public static final int tv_follow_user = ResourceLookup.id("id", "tv_follow_user");
        public static final int tv_gift_name = ResourceLookup.id("id", "tv_gift_name");
        public static final int tv_gift_star = ResourceLookup.id("id", "tv_gift_star");
        public static final int tv_gift_value = ResourceLookup.id("id", "tv_gift_value");
        public static final int tv_give_name = ResourceLookup.id("id", "tv_give_name");
        public static final int tv_group_heat = ResourceLookup.id("id", "tv_group_heat");
        public static final int tv_group_introduce = ResourceLookup.id("id", "tv_group_introduce");
        public static final int tv_group_join = ResourceLookup.id("id", "tv_group_join");
        public static final int tv_group_leader = ResourceLookup.id("id", "tv_group_leader");
        public static final int tv_group_member_count = ResourceLookup.id("id", "tv_group_member_count");
        public static final int tv_group_name = com.belvazo.novels.R.id.tv_group_name;
        public static final int tv_guard_amount = ResourceLookup.id("id", "tv_guard_amount");
        public static final int tv_guard_grade = ResourceLookup.id("id", "tv_guard_grade");
        public static final int tv_guard_name = com.belvazo.novels.R.id.tv_guard_name;
        public static final int tv_guard_rank_num = ResourceLookup.id("id", "tv_guard_rank_num");
        public static final int tv_guard_ranking_introduce = ResourceLookup.id("id", "tv_guard_ranking_introduce");
        public static final int tv_hint = com.belvazo.novels.R.id.tv_hint;
        public static final int tv_home_anchor_diamonds = ResourceLookup.id("id", "tv_home_anchor_diamonds");
        public static final int tv_home_anchor_name = ResourceLookup.id("id", "tv_home_anchor_name");
        public static final int tv_home_anchor_signature = ResourceLookup.id("id", "tv_home_anchor_signature");
        public static final int tv_input_user = ResourceLookup.id("id", "tv_input_user");
        public static final int tv_ip_name = com.belvazo.novels.R.id.tv_ip_name;
        public static final int tv_item_price = com.belvazo.novels.R.id.tv_item_price;
        public static final int tv_item_tag = ResourceLookup.id("id", "tv_item_tag");
        public static final int tv_item_title = com.belvazo.novels.R.id.tv_item_title;
        public static final int tv_jump_ad = ResourceLookup.id("id", "tv_jump_ad");
        public static final int tv_letter_title = ResourceLookup.id("id", "tv_letter_title");
        public static final int tv_level = com.belvazo.novels.R.id.tv_level;
        public static final int tv_like = ResourceLookup.id("id", "tv_like");
        public static final int tv_like_count = ResourceLookup.id("id", "tv_like_count");
        public static final int tv_living_time = ResourceLookup.id("id", "tv_living_time");
        public static final int tv_lock_screen_seekbar_nowseek = ResourceLookup.id("id", "tv_lock_screen_seekbar_nowseek");
        public static final int tv_lock_screen_seekbar_totalseek = ResourceLookup.id("id", "tv_lock_screen_seekbar_totalseek");
        public static final int tv_manual_appeal = ResourceLookup.id("id", "tv_manual_appeal");
        public static final int tv_mike = ResourceLookup.id("id", "tv_mike");
        public static final int tv_moral = ResourceLookup.id("id", "tv_moral");
        public static final int tv_more = com.belvazo.novels.R.id.tv_more;
        public static final int tv_msg_permission = ResourceLookup.id("id", "tv_msg_permission");
        public static final int tv_name = com.belvazo.novels.R.id.tv_name;
        public static final int tv_name_handle = ResourceLookup.id("id", "tv_name_handle");
        public static final int tv_new_comment = ResourceLookup.id("id", "tv_new_comment");
        public static final int tv_nickname = com.belvazo.novels.R.id.tv_nickname;
        public static final int tv_num = com.belvazo.novels.R.id.tv_num;
        public static final int tv_num_detail = ResourceLookup.id("id", "tv_num_detail");
        public static final int tv_num_shield_word = ResourceLookup.id("id", "tv_num_shield_word");
        public static final int tv_pack_name = ResourceLookup.id("id", "tv_pack_name");
        public static final int tv_password_prompt = ResourceLookup.id("id", "tv_password_prompt");
        public static final int tv_photo = ResourceLookup.id("id", "tv_photo");
        public static final int tv_place_address = ResourceLookup.id("id", "tv_place_address");
        public static final int tv_place_type = ResourceLookup.id("id", "tv_place_type");
        public static final int tv_play_count = ResourceLookup.id("id", "tv_play_count");
        public static final int tv_play_times = ResourceLookup.id("id", "tv_play_times");
        public static final int tv_price = com.belvazo.novels.R.id.tv_price;
        public static final int tv_progress = com.belvazo.novels.R.id.tv_progress;
        public static final int tv_protocol_hint = ResourceLookup.id("id", "tv_protocol_hint");
        public static final int tv_quick_cancel = ResourceLookup.id("id", "tv_quick_cancel");
        public static final int tv_race_name = com.belvazo.novels.R.id.tv_race_name;
        public static final int tv_range_text = ResourceLookup.id("id", "tv_range_text");
        public static final int tv_rank_num = ResourceLookup.id("id", "tv_rank_num");
        public static final int tv_read_detail = ResourceLookup.id("id", "tv_read_detail");
        public static final int tv_real_name = ResourceLookup.id("id", "tv_real_name");
        public static final int tv_room_price = com.belvazo.novels.R.id.tv_room_price;
        public static final int tv_seckill_tag = ResourceLookup.id("id", "tv_seckill_tag");
        public static final int tv_select_status = com.belvazo.novels.R.id.tv_select_status;
        public static final int tv_send = ResourceLookup.id("id", "tv_send");
        public static final int tv_share = ResourceLookup.id("id", "tv_share");
        public static final int tv_shield_word = ResourceLookup.id("id", "tv_shield_word");
        public static final int tv_shield_word_tips = ResourceLookup.id("id", "tv_shield_word_tips");
        public static final int tv_shop_name = ResourceLookup.id("id", "tv_shop_name");
        public static final int tv_square_desc = ResourceLookup.id("id", "tv_square_desc");
        public static final int tv_square_title = ResourceLookup.id("id", "tv_square_title");
        public static final int tv_star_name = ResourceLookup.id("id", "tv_star_name");
        public static final int tv_star_progress = ResourceLookup.id("id", "tv_star_progress");
        public static final int tv_start_time = com.belvazo.novels.R.id.tv_start_time;
        public static final int tv_sub_title = com.belvazo.novels.R.id.tv_sub_title;
        public static final int tv_submit = com.belvazo.novels.R.id.tv_submit;
        public static final int tv_subscribe = ResourceLookup.id("id", "tv_subscribe");
        public static final int tv_support_count = ResourceLookup.id("id", "tv_support_count");
        public static final int tv_switch_acc = ResourceLookup.id("id", "tv_switch_acc");
        public static final int tv_tag_arrow = ResourceLookup.id("id", "tv_tag_arrow");
        public static final int tv_tag_name = ResourceLookup.id("id", "tv_tag_name");
        public static final int tv_talk_times = ResourceLookup.id("id", "tv_talk_times");
        public static final int tv_this_account = ResourceLookup.id("id", "tv_this_account");
        public static final int tv_ticket_type = ResourceLookup.id("id", "tv_ticket_type");
        public static final int tv_time_handle = ResourceLookup.id("id", "tv_time_handle");
        public static final int tv_title = com.belvazo.novels.R.id.tv_title;
        public static final int tv_title_permission = ResourceLookup.id("id", "tv_title_permission");
        public static final int tv_title_shield_word = ResourceLookup.id("id", "tv_title_shield_word");
        public static final int tv_topic = ResourceLookup.id("id", "tv_topic");
        public static final int tv_topic_more = ResourceLookup.id("id", "tv_topic_more");
        public static final int tv_topic_title = ResourceLookup.id("id", "tv_topic_title");
        public static final int tv_total_player_position = ResourceLookup.id("id", "tv_total_player_position");
        public static final int tv_type = com.belvazo.novels.R.id.tv_type;
        public static final int tv_upload_tip = ResourceLookup.id("id", "tv_upload_tip");
        public static final int tv_user_name = com.belvazo.novels.R.id.tv_user_name;
        public static final int tv_video_play_count = com.belvazo.novels.R.id.tv_video_play_count;
        public static final int tv_youth_switch = ResourceLookup.id("id", "tv_youth_switch");
        public static final int tv_youth_title = ResourceLookup.id("id", "tv_youth_title");
        public static final int ul_user_identification = ResourceLookup.id("id", "ul_user_identification");
        public static final int update_count_tv = ResourceLookup.id("id", "update_count_tv");
        public static final int user_identification_info_layout = ResourceLookup.id("id", "user_identification_info_layout");
        public static final int user_identify = ResourceLookup.id("id", "user_identify");
        public static final int user_list = ResourceLookup.id("id", "user_list");
        public static final int vCircle = ResourceLookup.id("id", "vCircle");
        public static final int vDotsView = ResourceLookup.id("id", "vDotsView");
        public static final int v_cb_protocol = ResourceLookup.id("id", "v_cb_protocol");
        public static final int v_line = com.belvazo.novels.R.id.v_line;
        public static final int view_bg_container = ResourceLookup.id("id", "view_bg_container");
        public static final int view_btn_share_iv = ResourceLookup.id("id", "view_btn_share_iv");
        public static final int view_btn_share_tv = ResourceLookup.id("id", "view_btn_share_tv");
        public static final int view_gift_button = ResourceLookup.id("id", "view_gift_button");
        public static final int view_gift_info = ResourceLookup.id("id", "view_gift_info");
        public static final int view_gift_label = ResourceLookup.id("id", "view_gift_label");
        public static final int view_gift_moral = ResourceLookup.id("id", "view_gift_moral");
        public static final int view_gift_name = ResourceLookup.id("id", "view_gift_name");
        public static final int view_gift_race = ResourceLookup.id("id", "view_gift_race");
        public static final int view_layer = ResourceLookup.id("id", "view_layer");
        public static final int view_pager = com.belvazo.novels.R.id.view_pager;
        public static final int view_star_level = ResourceLookup.id("id", "view_star_level");
        public static final int view_star_progress = ResourceLookup.id("id", "view_star_progress");
        public static final int view_stub = ResourceLookup.id("id", "view_stub");
        public static final int vp_img_preview = ResourceLookup.id("id", "vp_img_preview");
        public static final int vp_search_content = ResourceLookup.id("id", "vp_search_content");
        public static final int vw_audio_play_card_wave = ResourceLookup.id("id", "vw_audio_play_card_wave");
        public static final int wavy_line_view = ResourceLookup.id("id", "wavy_line_view");
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }
        public static final int activity_adv = ResourceLookup.id("layout", "activity_adv");
        public static final int activity_full_screen_scan = ResourceLookup.id("layout", "activity_full_screen_scan");
        public static final int activity_image_preview = ResourceLookup.id("layout", "activity_image_preview");
        public static final int activity_layout_protocol_hint = ResourceLookup.id("layout", "activity_layout_protocol_hint");
        public static final int activity_lock_screen = ResourceLookup.id("layout", "activity_lock_screen");
        public static final int activity_login_full_screen = ResourceLookup.id("layout", "activity_login_full_screen");
        public static final int activity_tab_container = ResourceLookup.id("layout", "activity_tab_container");
        public static final int activity_youth_model_explain = ResourceLookup.id("layout", "activity_youth_model_explain");
        public static final int activity_youth_set_password = ResourceLookup.id("layout", "activity_youth_set_password");
        public static final int activity_youth_verify_password = ResourceLookup.id("layout", "activity_youth_verify_password");
        public static final int ad_view_splash_container = ResourceLookup.id("layout", "ad_view_splash_container");
        public static final int base_common_comment_layout = ResourceLookup.id("layout", "base_common_comment_layout");
        public static final int base_gift_big_card_button_layout = ResourceLookup.id("layout", "base_gift_big_card_button_layout");
        public static final int base_gift_big_card_champion_layout = ResourceLookup.id("layout", "base_gift_big_card_champion_layout");
        public static final int base_gift_big_card_common_layout = ResourceLookup.id("layout", "base_gift_big_card_common_layout");
        public static final int base_gift_big_card_first_receive_layout = ResourceLookup.id("layout", "base_gift_big_card_first_receive_layout");
        public static final int base_gift_big_card_level_layout = ResourceLookup.id("layout", "base_gift_big_card_level_layout");
        public static final int base_gift_big_card_moral_layout = ResourceLookup.id("layout", "base_gift_big_card_moral_layout");
        public static final int base_gift_big_card_name_horizontal_layout = ResourceLookup.id("layout", "base_gift_big_card_name_horizontal_layout");
        public static final int base_gift_big_card_race_layout = ResourceLookup.id("layout", "base_gift_big_card_race_layout");
        public static final int base_gift_big_card_star_layout = ResourceLookup.id("layout", "base_gift_big_card_star_layout");
        public static final int base_hundred_card_name_vertical_layout = ResourceLookup.id("layout", "base_hundred_card_name_vertical_layout");
        public static final int custom_user_name_view = ResourceLookup.id("layout", "custom_user_name_view");
        public static final int decor_activity_center = ResourceLookup.id("layout", "decor_activity_center");
        public static final int decor_fragment_center = ResourceLookup.id("layout", "decor_fragment_center");
        public static final int decor_layout_pack_tag_view = ResourceLookup.id("layout", "decor_layout_pack_tag_view");
        public static final int decor_tab_avatar_scale_text = ResourceLookup.id("layout", "decor_tab_avatar_scale_text");
        public static final int dynamic_activity_detail = ResourceLookup.id("layout", "dynamic_activity_detail");
        public static final int dynamic_layout_bind_goods = ResourceLookup.id("layout", "dynamic_layout_bind_goods");
        public static final int dynamic_layout_bind_goods_video = ResourceLookup.id("layout", "dynamic_layout_bind_goods_video");
        public static final int dynamic_layout_bind_poi = ResourceLookup.id("layout", "dynamic_layout_bind_poi");
        public static final int dynamic_layout_bind_poi_video = ResourceLookup.id("layout", "dynamic_layout_bind_poi_video");
        public static final int dynamic_layout_bind_radio = ResourceLookup.id("layout", "dynamic_layout_bind_radio");
        public static final int dynamic_layout_bind_radio_video = ResourceLookup.id("layout", "dynamic_layout_bind_radio_video");
        public static final int dynamic_layout_upload_image_view = ResourceLookup.id("layout", "dynamic_layout_upload_image_view");
        public static final int dynamic_topic_layout = ResourceLookup.id("layout", "dynamic_topic_layout");
        public static final int es_view_btn_share = ResourceLookup.id("layout", "es_view_btn_share");
        public static final int fragment_search_publish_associative = ResourceLookup.id("layout", "fragment_search_publish_associative");
        public static final int fragment_search_publish_multi_container = ResourceLookup.id("layout", "fragment_search_publish_multi_container");
        public static final int fragment_shield_word_manager = ResourceLookup.id("layout", "fragment_shield_word_manager");
        public static final int group_dynamic_card_likecomment = ResourceLookup.id("layout", "group_dynamic_card_likecomment");
        public static final int group_dynamic_card_likecomment_small = ResourceLookup.id("layout", "group_dynamic_card_likecomment_small");
        public static final int guard_grade_view = ResourceLookup.id("layout", "guard_grade_view");
        public static final int item_delete_shield_word = ResourceLookup.id("layout", "item_delete_shield_word");
        public static final int item_dynamic_card_room_type = ResourceLookup.id("layout", "item_dynamic_card_room_type");
        public static final int item_dynamic_card_video_type = ResourceLookup.id("layout", "item_dynamic_card_video_type");
        public static final int item_grid_book = ResourceLookup.id("layout", "item_grid_book");
        public static final int item_layout_biserial_banner = ResourceLookup.id("layout", "item_layout_biserial_banner");
        public static final int item_list_book = ResourceLookup.id("layout", "item_list_book");
        public static final int item_nomore_footer_2 = ResourceLookup.id("layout", "item_nomore_footer_2");
        public static final int item_publish_tab_text = ResourceLookup.id("layout", "item_publish_tab_text");
        public static final int item_search_best_radio_drama_sc_view = ResourceLookup.id("layout", "item_search_best_radio_drama_sc_view");
        public static final int item_search_group_layout = ResourceLookup.id("layout", "item_search_group_layout");
        public static final int item_search_ip_header = ResourceLookup.id("layout", "item_search_ip_header");
        public static final int item_shutup_addblock_list = ResourceLookup.id("layout", "item_shutup_addblock_list");
        public static final int item_shutup_range_list_select = ResourceLookup.id("layout", "item_shutup_range_list_select");
        public static final int item_tag_history_recommend = ResourceLookup.id("layout", "item_tag_history_recommend");
        public static final int item_top_image_preview = ResourceLookup.id("layout", "item_top_image_preview");
        public static final int item_youth_model_explain = ResourceLookup.id("layout", "item_youth_model_explain");
        public static final int kgm_topic_layout = ResourceLookup.id("layout", "kgm_topic_layout");
        public static final int layout_audio_play_card = ResourceLookup.id("layout", "layout_audio_play_card");
        public static final int layout_comment_success = ResourceLookup.id("layout", "layout_comment_success");
        public static final int layout_dialog_permission_card_layout = ResourceLookup.id("layout", "layout_dialog_permission_card_layout");
        public static final int layout_full_screen_quick_login = ResourceLookup.id("layout", "layout_full_screen_quick_login");
        public static final int layout_gift_big_card = ResourceLookup.id("layout", "layout_gift_big_card");
        public static final int layout_guide_ripple_view = ResourceLookup.id("layout", "layout_guide_ripple_view");
        public static final int layout_not_join_group_dialog = ResourceLookup.id("layout", "layout_not_join_group_dialog");
        public static final int layout_person_search_result_more = ResourceLookup.id("layout", "layout_person_search_result_more");
        public static final int layout_person_search_result_title = ResourceLookup.id("layout", "layout_person_search_result_title");
        public static final int layout_share_item_view = ResourceLookup.id("layout", "layout_share_item_view");
        public static final int layout_spark_button = ResourceLookup.id("layout", "layout_spark_button");
        public static final int layout_user_group_members = ResourceLookup.id("layout", "layout_user_group_members");
        public static final int notification_apk_download_layout = ResourceLookup.id("layout", "notification_apk_download_layout");
        public static final int person_item_search_album = ResourceLookup.id("layout", "person_item_search_album");
        public static final int person_item_search_goods = ResourceLookup.id("layout", "person_item_search_goods");
        public static final int person_item_search_radio = ResourceLookup.id("layout", "person_item_search_radio");
        public static final int person_item_search_radio_tag = ResourceLookup.id("layout", "person_item_search_radio_tag");
        public static final int person_item_search_radio_tag_extra_info = ResourceLookup.id("layout", "person_item_search_radio_tag_extra_info");
        public static final int person_search_post_item = ResourceLookup.id("layout", "person_search_post_item");
        public static final int person_skeleton_layout_decor_center = ResourceLookup.id("layout", "person_skeleton_layout_decor_center");
        public static final int privacy_not_accepted_hint_layout = ResourceLookup.id("layout", "privacy_not_accepted_hint_layout");
        public static final int progress_bar_upload = ResourceLookup.id("layout", "progress_bar_upload");
        public static final int publish_item_group_tag = ResourceLookup.id("layout", "publish_item_group_tag");
        public static final int quick_login_privacy_policy_dialog = ResourceLookup.id("layout", "quick_login_privacy_policy_dialog");
        public static final int rank_activity_tablayout_container = ResourceLookup.id("layout", "rank_activity_tablayout_container");
        public static final int rank_anchor_rank_dialog_fragment = ResourceLookup.id("layout", "rank_anchor_rank_dialog_fragment");
        public static final int rank_dialog_guard_intimacy_rules = ResourceLookup.id("layout", "rank_dialog_guard_intimacy_rules");
        public static final int rank_head_layout = ResourceLookup.id("layout", "rank_head_layout");
        public static final int rank_header_fragment_guard_ranking_total_diamonds = ResourceLookup.id("layout", "rank_header_fragment_guard_ranking_total_diamonds");
        public static final int rank_item_fairy_master_rank = ResourceLookup.id("layout", "rank_item_fairy_master_rank");
        public static final int rank_item_guard_intimacy_rule = ResourceLookup.id("layout", "rank_item_guard_intimacy_rule");
        public static final int rank_item_guard_rank_normal = ResourceLookup.id("layout", "rank_item_guard_rank_normal");
        public static final int rank_item_guard_rank_top3 = ResourceLookup.id("layout", "rank_item_guard_rank_top3");
        public static final int rank_layout_refresh_header_guard = ResourceLookup.id("layout", "rank_layout_refresh_header_guard");
        public static final int rank_recyclerview_item_guard_group_ranking = ResourceLookup.id("layout", "rank_recyclerview_item_guard_group_ranking");
        public static final int rank_recyclerview_item_sponsor_ranking = ResourceLookup.id("layout", "rank_recyclerview_item_sponsor_ranking");
        public static final int rank_skeleton_layout_guard_group = ResourceLookup.id("layout", "rank_skeleton_layout_guard_group");
        public static final int rank_skeleton_layout_pk_rank = ResourceLookup.id("layout", "rank_skeleton_layout_pk_rank");
        public static final int rank_skeleton_layout_pk_rank_dark = ResourceLookup.id("layout", "rank_skeleton_layout_pk_rank_dark");
        public static final int search_layout_card_place_info = ResourceLookup.id("layout", "search_layout_card_place_info");
        public static final int search_layout_list_place_item = ResourceLookup.id("layout", "search_layout_list_place_item");
        public static final int search_layout_place_event_item = ResourceLookup.id("layout", "search_layout_place_event_item");
        public static final int search_layout_place_ticket_item = ResourceLookup.id("layout", "search_layout_place_ticket_item");
        public static final int search_layout_skeleton_combine_result = ResourceLookup.id("layout", "search_layout_skeleton_combine_result");
        public static final int search_layout_skeleton_goods = ResourceLookup.id("layout", "search_layout_skeleton_goods");
        public static final int search_layout_wavy_indicator = ResourceLookup.id("layout", "search_layout_wavy_indicator");
        public static final int search_result_lane_item_look_more = ResourceLookup.id("layout", "search_result_lane_item_look_more");
        public static final int search_result_lane_item_more_layout = ResourceLookup.id("layout", "search_result_lane_item_more_layout");
        public static final int search_result_lane_item_radio_set = ResourceLookup.id("layout", "search_result_lane_item_radio_set");
        public static final int search_result_lane_item_ta_book = ResourceLookup.id("layout", "search_result_lane_item_ta_book");
        public static final int search_result_lane_item_ta_works = ResourceLookup.id("layout", "search_result_lane_item_ta_works");
        public static final int search_room_status_view_layout = ResourceLookup.id("layout", "search_room_status_view_layout");
        public static final int shell_dialog_exchange_select_user = ResourceLookup.id("layout", "shell_dialog_exchange_select_user");
        public static final int shell_exchange_select_user_top = ResourceLookup.id("layout", "shell_exchange_select_user_top");
        public static final int shell_layout_instruction = ResourceLookup.id("layout", "shell_layout_instruction");
        public static final int shell_layout_mall_consume_record = ResourceLookup.id("layout", "shell_layout_mall_consume_record");
        public static final int skeleton_layout_comment_haeder_layout = ResourceLookup.id("layout", "skeleton_layout_comment_haeder_layout");
        public static final int skeleton_layout_comment_land_scape = ResourceLookup.id("layout", "skeleton_layout_comment_land_scape");
        public static final int skeleton_layout_comment_portrait_scape = ResourceLookup.id("layout", "skeleton_layout_comment_portrait_scape");
        public static final int suit_activity_mall_container = ResourceLookup.id("layout", "suit_activity_mall_container");
        public static final int tab_scale_text = ResourceLookup.id("layout", "tab_scale_text");
        public static final int view_aggregation_text_img = ResourceLookup.id("layout", "view_aggregation_text_img");
        public static final int view_search_correlation_layout_goods_card = ResourceLookup.id("layout", "view_search_correlation_layout_goods_card");
        public static final int view_search_correlation_layout_poi_card = ResourceLookup.id("layout", "view_search_correlation_layout_poi_card");
        public static final int view_search_correlation_playlet_card = ResourceLookup.id("layout", "view_search_correlation_playlet_card");
        public static final int view_search_playlet_card = ResourceLookup.id("layout", "view_search_playlet_card");
        public static final int view_search_playlet_set_card = ResourceLookup.id("layout", "view_search_playlet_set_card");
        public static final int view_star_animator_layout = ResourceLookup.id("layout", "view_star_animator_layout");
        public static final int widget_tab_viewpager = ResourceLookup.id("layout", "widget_tab_viewpager");
        public static final int youth_item_protocol_dialog = ResourceLookup.id("layout", "youth_item_protocol_dialog");
    }

    public static final class PluralRes {
        private PluralRes() {
        }
        public static final int guard_ranking_fragment_single = ResourceLookup.id("plurals", "guard_ranking_fragment_single");
        public static final int guard_ranking_fragment_total = ResourceLookup.id("plurals", "guard_ranking_fragment_total");
        public static final int guard_ranking_fragment_weekly = ResourceLookup.id("plurals", "guard_ranking_fragment_weekly");
        public static final int rank_gold_coin = ResourceLookup.id("plurals", "rank_gold_coin");
    }

    public static final class PluralsRes {
        private PluralsRes() {
        }
        public static final int several_days_after = ResourceLookup.id("plurals", "several_days_after");
        public static final int several_days_before = ResourceLookup.id("plurals", "several_days_before");
        public static final int several_hours_after = ResourceLookup.id("plurals", "several_hours_after");
        public static final int several_hours_before = ResourceLookup.id("plurals", "several_hours_before");
        public static final int several_minutes_after = ResourceLookup.id("plurals", "several_minutes_after");
        public static final int several_minutes_before = ResourceLookup.id("plurals", "several_minutes_before");
    }

    public static final class StringRes {
        private StringRes() {
        }
        public static final int ad_jump_to = ResourceLookup.id("string", "ad_jump_to");
        public static final int app_down_load_fail = ResourceLookup.id("string", "app_down_load_fail");
        public static final int audit_continue = ResourceLookup.id("string", "audit_continue");
        public static final int audit_dialog_agree_face_protocol = ResourceLookup.id("string", "audit_dialog_agree_face_protocol");
        public static final int audit_dialog_content = ResourceLookup.id("string", "audit_dialog_content");
        public static final int back_and_modify = ResourceLookup.id("string", "back_and_modify");
        public static final int base_audio_bluetooth_off_toast = ResourceLookup.id("string", "base_audio_bluetooth_off_toast");
        public static final int base_audio_network_off_toast = ResourceLookup.id("string", "base_audio_network_off_toast");
        public static final int base_choose_style = ResourceLookup.id("string", "base_choose_style");
        public static final int base_collect_gift_number = ResourceLookup.id("string", "base_collect_gift_number");
        public static final int base_collect_gift_number_detail = ResourceLookup.id("string", "base_collect_gift_number_detail");
        public static final int base_collect_gift_number_not_support = ResourceLookup.id("string", "base_collect_gift_number_not_support");
        public static final int base_collect_gift_number_support = ResourceLookup.id("string", "base_collect_gift_number_support");
        public static final int base_comment_success = ResourceLookup.id("string", "base_comment_success");
        public static final int base_gift_awaken = ResourceLookup.id("string", "base_gift_awaken");
        public static final int base_gift_big_card_name_empty = ResourceLookup.id("string", "base_gift_big_card_name_empty");
        public static final int base_gift_card_light_up_value = ResourceLookup.id("string", "base_gift_card_light_up_value");
        public static final int base_gift_go_light_up = ResourceLookup.id("string", "base_gift_go_light_up");
        public static final int base_gift_info_application = ResourceLookup.id("string", "base_gift_info_application");
        public static final int base_gift_info_count = ResourceLookup.id("string", "base_gift_info_count");
        public static final int base_gift_info_mode = ResourceLookup.id("string", "base_gift_info_mode");
        public static final int base_gift_info_pet_skill = ResourceLookup.id("string", "base_gift_info_pet_skill");
        public static final int base_gift_info_rarity = ResourceLookup.id("string", "base_gift_info_rarity");
        public static final int base_gift_info_use_pattern = ResourceLookup.id("string", "base_gift_info_use_pattern");
        public static final int base_gift_info_value = ResourceLookup.id("string", "base_gift_info_value");
        public static final int base_gift_on_awaken = ResourceLookup.id("string", "base_gift_on_awaken");
        public static final int base_gift_star_info = ResourceLookup.id("string", "base_gift_star_info");
        public static final int base_gift_un_awaken = ResourceLookup.id("string", "base_gift_un_awaken");
        public static final int base_gift_un_light_up = ResourceLookup.id("string", "base_gift_un_light_up");
        public static final int base_gift_waken_cancel_text = ResourceLookup.id("string", "base_gift_waken_cancel_text");
        public static final int base_gift_waken_confirm_message = ResourceLookup.id("string", "base_gift_waken_confirm_message");
        public static final int base_gift_waken_confirm_text = ResourceLookup.id("string", "base_gift_waken_confirm_text");
        public static final int base_gift_waken_confirm_title = ResourceLookup.id("string", "base_gift_waken_confirm_title");
        public static final int base_give = ResourceLookup.id("string", "base_give");
        public static final int base_help_light_up = ResourceLookup.id("string", "base_help_light_up");
        public static final int base_no_net_work_tips = ResourceLookup.id("string", "base_no_net_work_tips");
        public static final int base_title_info = ResourceLookup.id("string", "base_title_info");
        public static final int base_wake_gift_level = ResourceLookup.id("string", "base_wake_gift_level");
        public static final int base_wake_gift_upgrade_level = ResourceLookup.id("string", "base_wake_gift_upgrade_level");
        public static final int base_wake_gift_upgrade_level_tips = ResourceLookup.id("string", "base_wake_gift_upgrade_level_tips");
        public static final int change_to_password_login = ResourceLookup.id("string", "change_to_password_login");
        public static final int check_real_name_unlock_dialog_center_info = ResourceLookup.id("string", "check_real_name_unlock_dialog_center_info");
        public static final int close_youth_model = ResourceLookup.id("string", "close_youth_model");
        public static final int collect_forbid_handle_tip = ResourceLookup.id("string", "collect_forbid_handle_tip");
        public static final int collect_forbid_user_remove = ResourceLookup.id("string", "collect_forbid_user_remove");
        public static final int collect_shield_word_added = ResourceLookup.id("string", "collect_shield_word_added");
        public static final int collect_shield_word_delete = ResourceLookup.id("string", "collect_shield_word_delete");
        public static final int collect_shield_word_empty = ResourceLookup.id("string", "collect_shield_word_empty");
        public static final int collect_shield_word_max_input_tips = ResourceLookup.id("string", "collect_shield_word_max_input_tips");
        public static final int collect_shield_word_not_support_single_text = ResourceLookup.id("string", "collect_shield_word_not_support_single_text");
        public static final int collect_shield_word_total = ResourceLookup.id("string", "collect_shield_word_total");
        public static final int collect_shut_down_close = ResourceLookup.id("string", "collect_shut_down_close");
        public static final int comment_common_comment = ResourceLookup.id("string", "comment_common_comment");
        public static final int comment_common_zan = ResourceLookup.id("string", "comment_common_zan");
        public static final int comment_response = ResourceLookup.id("string", "comment_response");
        public static final int common_cancel = ResourceLookup.id("string", "common_cancel");
        public static final int common_share = ResourceLookup.id("string", "common_share");
        public static final int copy_uid_to_cliboad = ResourceLookup.id("string", "copy_uid_to_cliboad");
        public static final int date_format_without_time2 = ResourceLookup.id("string", "date_format_without_time2");
        public static final int decor_center_title = ResourceLookup.id("string", "decor_center_title");
        public static final int decor_fans_number = ResourceLookup.id("string", "decor_fans_number");
        public static final int delete_comment_confirm = ResourceLookup.id("string", "delete_comment_confirm");
        public static final int dialog_per_msg_limit_first_btn = ResourceLookup.id("string", "dialog_per_msg_limit_first_btn");
        public static final int dialog_per_msg_limit_second_btn = ResourceLookup.id("string", "dialog_per_msg_limit_second_btn");
        public static final int dialog_privacy_ok_btn_text = ResourceLookup.id("string", "dialog_privacy_ok_btn_text");
        public static final int dialog_privacy_policy_title = ResourceLookup.id("string", "dialog_privacy_policy_title");
        public static final int discount_coming_soon = ResourceLookup.id("string", "discount_coming_soon");
        public static final int down_load_fail = com.belvazo.novels.R.string.down_load_fail;
        public static final int download_downLoading = ResourceLookup.id("string", "download_downLoading");
        public static final int download_failure_reason_one = ResourceLookup.id("string", "download_failure_reason_one");
        public static final int download_failure_reason_two = ResourceLookup.id("string", "download_failure_reason_two");
        public static final int download_start = ResourceLookup.id("string", "download_start");
        public static final int dy_copy = ResourceLookup.id("string", "dy_copy");
        public static final int dynamic_delete_confirm = ResourceLookup.id("string", "dynamic_delete_confirm");
        public static final int footer_no_more = ResourceLookup.id("string", "footer_no_more");
        public static final int gift_wall_pet_feed = ResourceLookup.id("string", "gift_wall_pet_feed");
        public static final int gift_wall_pet_summon = ResourceLookup.id("string", "gift_wall_pet_summon");
        public static final int gift_wall_pet_view = ResourceLookup.id("string", "gift_wall_pet_view");
        public static final int group_product_price = ResourceLookup.id("string", "group_product_price");
        public static final int guard_ranking_fragment_single_zero = ResourceLookup.id("string", "guard_ranking_fragment_single_zero");
        public static final int guard_ranking_fragment_total_zero = ResourceLookup.id("string", "guard_ranking_fragment_total_zero");
        public static final int guard_ranking_fragment_weekly_zero = ResourceLookup.id("string", "guard_ranking_fragment_weekly_zero");
        public static final int guard_ranking_right_title = ResourceLookup.id("string", "guard_ranking_right_title");
        public static final int guard_ranking_tab_2 = ResourceLookup.id("string", "guard_ranking_tab_2");
        public static final int has_been_ended = ResourceLookup.id("string", "has_been_ended");
        public static final int i_want_to_join = ResourceLookup.id("string", "i_want_to_join");
        public static final int image_preview_confirm = ResourceLookup.id("string", "image_preview_confirm");
        public static final int invisible_enter_tip = ResourceLookup.id("string", "invisible_enter_tip");
        public static final int join_and_publish = ResourceLookup.id("string", "join_and_publish");
        public static final int joined = ResourceLookup.id("string", "joined");
        public static final int just_now = ResourceLookup.id("string", "just_now");
        public static final int just_now_end = ResourceLookup.id("string", "just_now_end");
        public static final int just_now_start = ResourceLookup.id("string", "just_now_start");
        public static final int limit_discount = ResourceLookup.id("string", "limit_discount");
        public static final int live_enter_play_back_room = ResourceLookup.id("string", "live_enter_play_back_room");
        public static final int live_experience_in_app = ResourceLookup.id("string", "live_experience_in_app");
        public static final int live_host_intercept = ResourceLookup.id("string", "live_host_intercept");
        public static final int live_noble_intercept_notice = ResourceLookup.id("string", "live_noble_intercept_notice");
        public static final int login_failure = ResourceLookup.id("string", "login_failure");
        public static final int login_password_empty = ResourceLookup.id("string", "login_password_empty");
        public static final int login_phone_empty = ResourceLookup.id("string", "login_phone_empty");
        public static final int member = ResourceLookup.id("string", "member");
        public static final int mobile_login_resend_identify_msg = ResourceLookup.id("string", "mobile_login_resend_identify_msg");
        public static final int mobile_login_string_is_loading_msg = ResourceLookup.id("string", "mobile_login_string_is_loading_msg");
        public static final int msg_had_withdraw = ResourceLookup.id("string", "msg_had_withdraw");
        public static final int no_group_leader = ResourceLookup.id("string", "no_group_leader");
        public static final int open_youth_model = ResourceLookup.id("string", "open_youth_model");
        public static final int person_book_tag = com.belvazo.novels.R.string.person_book_tag;
        public static final int person_currency_unit = ResourceLookup.id("string", "person_currency_unit");
        public static final int person_delimiter = com.belvazo.novels.R.string.person_delimiter;
        public static final int person_paly_count_end_status = ResourceLookup.id("string", "person_paly_count_end_status");
        public static final int person_search_look_more = ResourceLookup.id("string", "person_search_look_more");
        public static final int person_search_post_like_comment = ResourceLookup.id("string", "person_search_post_like_comment");
        public static final int person_tag_rank = ResourceLookup.id("string", "person_tag_rank");
        public static final int publish_live_net_disconnect = ResourceLookup.id("string", "publish_live_net_disconnect");
        public static final int publish_type_dynamic_desc = ResourceLookup.id("string", "publish_type_dynamic_desc");
        public static final int publish_type_dynamic_title = ResourceLookup.id("string", "publish_type_dynamic_title");
        public static final int publish_type_living_title = ResourceLookup.id("string", "publish_type_living_title");
        public static final int publish_type_post_desc_fox = ResourceLookup.id("string", "publish_type_post_desc_fox");
        public static final int publish_type_post_title = ResourceLookup.id("string", "publish_type_post_title");
        public static final int ql_and = ResourceLookup.id("string", "ql_and");
        public static final int ql_minor_privacy_policy = ResourceLookup.id("string", "ql_minor_privacy_policy");
        public static final int ql_privacy_policy = ResourceLookup.id("string", "ql_privacy_policy");
        public static final int ql_service_agreement = ResourceLookup.id("string", "ql_service_agreement");
        public static final int quick_login = ResourceLookup.id("string", "quick_login");
        public static final int quick_login_error_msg = ResourceLookup.id("string", "quick_login_error_msg");
        public static final int radio_sponsor_support_count = ResourceLookup.id("string", "radio_sponsor_support_count");
        public static final int rank_data_empty_text = ResourceLookup.id("string", "rank_data_empty_text");
        public static final int rank_guard_ranking_item_num = ResourceLookup.id("string", "rank_guard_ranking_item_num");
        public static final int rank_rules = ResourceLookup.id("string", "rank_rules");
        public static final int replying = ResourceLookup.id("string", "replying");
        public static final int report = ResourceLookup.id("string", "report");
        public static final int save_image_failure = ResourceLookup.id("string", "save_image_failure");
        public static final int save_image_success = ResourceLookup.id("string", "save_image_success");
        public static final int scan_back = ResourceLookup.id("string", "scan_back");
        public static final int scan_not_our_own_tip_msg = ResourceLookup.id("string", "scan_not_our_own_tip_msg");
        public static final int scan_ok = ResourceLookup.id("string", "scan_ok");
        public static final int search_empty_des = ResourceLookup.id("string", "search_empty_des");
        public static final int search_has_finished = ResourceLookup.id("string", "search_has_finished");
        public static final int search_in_the_serial = ResourceLookup.id("string", "search_in_the_serial");
        public static final int search_ip_subscribe_plus = ResourceLookup.id("string", "search_ip_subscribe_plus");
        public static final int search_number_easter_egg = ResourceLookup.id("string", "search_number_easter_egg");
        public static final int search_number_episodes = ResourceLookup.id("string", "search_number_episodes");
        public static final int search_radio_num_info_one = ResourceLookup.id("string", "search_radio_num_info_one");
        public static final int search_subscribed = ResourceLookup.id("string", "search_subscribed");
        public static final int search_update_finished = ResourceLookup.id("string", "search_update_finished");
        public static final int search_update_to_episodes = ResourceLookup.id("string", "search_update_to_episodes");
        public static final int select_image_finished = ResourceLookup.id("string", "select_image_finished");
        public static final int select_publish_group = ResourceLookup.id("string", "select_publish_group");
        public static final int share_cancel = ResourceLookup.id("string", "share_cancel");
        public static final int share_fail = ResourceLookup.id("string", "share_fail");
        public static final int shell_mall_consume_record_empty_desc = ResourceLookup.id("string", "shell_mall_consume_record_empty_desc");
        public static final int shell_mall_instruction = ResourceLookup.id("string", "shell_mall_instruction");
        public static final int start_live = ResourceLookup.id("string", "start_live");
        public static final int str_live_ing = ResourceLookup.id("string", "str_live_ing");
        public static final int str_live_preview = ResourceLookup.id("string", "str_live_preview");
        public static final int str_num_more_99 = ResourceLookup.id("string", "str_num_more_99");
        public static final int str_play_back = ResourceLookup.id("string", "str_play_back");
        public static final int suit_skin_buyer = ResourceLookup.id("string", "suit_skin_buyer");
        public static final int title_fans_rank = ResourceLookup.id("string", "title_fans_rank");
        public static final int title_guard_group_rank = ResourceLookup.id("string", "title_guard_group_rank");
        public static final int title_join_group_publish_dialog = ResourceLookup.id("string", "title_join_group_publish_dialog");
        public static final int today = ResourceLookup.id("string", "today");
        public static final int tomorrow = ResourceLookup.id("string", "tomorrow");
        public static final int upload_audio_tip = ResourceLookup.id("string", "upload_audio_tip");
        public static final int upload_img_txt_tip = ResourceLookup.id("string", "upload_img_txt_tip");
        public static final int upload_video_tip = ResourceLookup.id("string", "upload_video_tip");
        public static final int user_birthday_default = ResourceLookup.id("string", "user_birthday_default");
        public static final int video_common_delete = ResourceLookup.id("string", "video_common_delete");
        public static final int warm_tips = ResourceLookup.id("string", "warm_tips");
        public static final int yesterday = ResourceLookup.id("string", "yesterday");
        public static final int youth_forget_password_desc1 = ResourceLookup.id("string", "youth_forget_password_desc1");
        public static final int youth_forget_password_desc2 = ResourceLookup.id("string", "youth_forget_password_desc2");
        public static final int youth_forget_password_desc_appeal = ResourceLookup.id("string", "youth_forget_password_desc_appeal");
        public static final int youth_forget_password_desc_realname = ResourceLookup.id("string", "youth_forget_password_desc_realname");
        public static final int youth_forget_password_desc_unlock_head = ResourceLookup.id("string", "youth_forget_password_desc_unlock_head");
        public static final int youth_forget_password_desc_unlock_tail = ResourceLookup.id("string", "youth_forget_password_desc_unlock_tail");
        public static final int youth_model_close = ResourceLookup.id("string", "youth_model_close");
        public static final int youth_model_explain_defalut_copywriting_1 = ResourceLookup.id("string", "youth_model_explain_defalut_copywriting_1");
        public static final int youth_model_explain_defalut_copywriting_2 = ResourceLookup.id("string", "youth_model_explain_defalut_copywriting_2");
        public static final int youth_model_explain_defalut_copywriting_3 = ResourceLookup.id("string", "youth_model_explain_defalut_copywriting_3");
        public static final int youth_model_explain_defalut_copywriting_4 = ResourceLookup.id("string", "youth_model_explain_defalut_copywriting_4");
        public static final int youth_model_explain_defalut_copywriting_5 = ResourceLookup.id("string", "youth_model_explain_defalut_copywriting_5");
        public static final int youth_model_has_close = ResourceLookup.id("string", "youth_model_has_close");
        public static final int youth_model_open = ResourceLookup.id("string", "youth_model_open");
    }

    public static final class StyleRes {
        private StyleRes() {
        }
        public static final int customDialog = com.belvazo.novels.R.style.customDialog;
        public static final int dialog_style = ResourceLookup.id("style", "dialog_style");
        public static final int protocol_pop_animator = ResourceLookup.id("style", "protocol_pop_animator");
    }

    public static final class Styleable {
        private Styleable() {
        }
        public static final int[] ElipsisIconTextView = ResourceLookup.ids("ElipsisIconTextView");
        public static final int ElipsisIconTextView_elipsis_EllipsisHint = ResourceLookup.id("styleable", "ElipsisIconTextView_elipsis_EllipsisHint");
        public static final int ElipsisIconTextView_elipsis_IconAlwaysShow = ResourceLookup.id("styleable", "ElipsisIconTextView_elipsis_IconAlwaysShow");
        public static final int ElipsisIconTextView_elipsis_IconDrawable = ResourceLookup.id("styleable", "ElipsisIconTextView_elipsis_IconDrawable");
        public static final int ElipsisIconTextView_elipsis_IconLocation = ResourceLookup.id("styleable", "ElipsisIconTextView_elipsis_IconLocation");
        public static final int ElipsisIconTextView_elipsis_MaxLinesOnShrink = ResourceLookup.id("styleable", "ElipsisIconTextView_elipsis_MaxLinesOnShrink");
        public static final int[] GuardGradeView = ResourceLookup.ids("GuardGradeView");
        public static final int GuardGradeView_grade_view_height = ResourceLookup.id("styleable", "GuardGradeView_grade_view_height");
        public static final int GuardGradeView_tv_grade_text_size = ResourceLookup.id("styleable", "GuardGradeView_tv_grade_text_size");
        public static final int GuardGradeView_tv_name_text_size = ResourceLookup.id("styleable", "GuardGradeView_tv_name_text_size");
        public static final int[] RCAttrs = ResourceLookup.ids("RCAttrs");
        public static final int RCAttrs_round_as_circle = ResourceLookup.id("styleable", "RCAttrs_round_as_circle");
        public static final int RCAttrs_round_corner = ResourceLookup.id("styleable", "RCAttrs_round_corner");
        public static final int RCAttrs_round_corner_bottom_left = ResourceLookup.id("styleable", "RCAttrs_round_corner_bottom_left");
        public static final int RCAttrs_round_corner_bottom_right = ResourceLookup.id("styleable", "RCAttrs_round_corner_bottom_right");
        public static final int RCAttrs_round_corner_top_left = ResourceLookup.id("styleable", "RCAttrs_round_corner_top_left");
        public static final int RCAttrs_round_corner_top_right = ResourceLookup.id("styleable", "RCAttrs_round_corner_top_right");
        public static final int RCAttrs_stroke_color = ResourceLookup.id("styleable", "RCAttrs_stroke_color");
        public static final int RCAttrs_stroke_width = ResourceLookup.id("styleable", "RCAttrs_stroke_width");
        public static final int[] ShareLikeCommentView = ResourceLookup.ids("ShareLikeCommentView");
        public static final int ShareLikeCommentView_show_share_view = ResourceLookup.id("styleable", "ShareLikeCommentView_show_share_view");
        public static final int[] sparkbutton = ResourceLookup.ids("sparkbutton");
        public static final int sparkbutton_sparkbutton_activeImage = ResourceLookup.id("styleable", "sparkbutton_sparkbutton_activeImage");
        public static final int sparkbutton_sparkbutton_activeImageTint = ResourceLookup.id("styleable", "sparkbutton_sparkbutton_activeImageTint");
        public static final int sparkbutton_sparkbutton_animationSpeed = ResourceLookup.id("styleable", "sparkbutton_sparkbutton_animationSpeed");
        public static final int sparkbutton_sparkbutton_iconSize = ResourceLookup.id("styleable", "sparkbutton_sparkbutton_iconSize");
        public static final int sparkbutton_sparkbutton_inActiveImage = ResourceLookup.id("styleable", "sparkbutton_sparkbutton_inActiveImage");
        public static final int sparkbutton_sparkbutton_inActiveImageTint = ResourceLookup.id("styleable", "sparkbutton_sparkbutton_inActiveImageTint");
        public static final int sparkbutton_sparkbutton_padding = ResourceLookup.id("styleable", "sparkbutton_sparkbutton_padding");
        public static final int sparkbutton_sparkbutton_pressOnTouch = ResourceLookup.id("styleable", "sparkbutton_sparkbutton_pressOnTouch");
        public static final int sparkbutton_sparkbutton_primaryColor = ResourceLookup.id("styleable", "sparkbutton_sparkbutton_primaryColor");
        public static final int sparkbutton_sparkbutton_secondaryColor = ResourceLookup.id("styleable", "sparkbutton_sparkbutton_secondaryColor");
    }

    public static final class StyleableRes {
        private StyleableRes() {
        }
        public static final int[] GiftBigCardButtonGroupView = ResourceLookup.ids("GiftBigCardButtonGroupView");
        public static final int GiftBigCardButtonGroupView_gift_button_style = ResourceLookup.id("styleable", "GiftBigCardButtonGroupView_gift_button_style");
        public static final int[] GiftBigCardView = ResourceLookup.ids("GiftBigCardView");
        public static final int GiftBigCardView_card_type = ResourceLookup.id("styleable", "GiftBigCardView_card_type");
        public static final int[] GiftGradeStarView = ResourceLookup.ids("GiftGradeStarView");
        public static final int GiftGradeStarView_base_awake_star_res = ResourceLookup.id("styleable", "GiftGradeStarView_base_awake_star_res");
        public static final int GiftGradeStarView_base_light_star_res = ResourceLookup.id("styleable", "GiftGradeStarView_base_light_star_res");
        public static final int GiftGradeStarView_base_normal_star_res = ResourceLookup.id("styleable", "GiftGradeStarView_base_normal_star_res");
        public static final int GiftGradeStarView_base_star_height = ResourceLookup.id("styleable", "GiftGradeStarView_base_star_height");
        public static final int GiftGradeStarView_base_star_margin = ResourceLookup.id("styleable", "GiftGradeStarView_base_star_margin");
        public static final int GiftGradeStarView_base_star_max_level = ResourceLookup.id("styleable", "GiftGradeStarView_base_star_max_level");
        public static final int GiftGradeStarView_base_star_show_model = ResourceLookup.id("styleable", "GiftGradeStarView_base_star_show_model");
        public static final int GiftGradeStarView_base_star_width = ResourceLookup.id("styleable", "GiftGradeStarView_base_star_width");
        public static final int[] RollViewAnimator = ResourceLookup.ids("RollViewAnimator");
        public static final int RollViewAnimator_bulletinBoardEnterAnim = ResourceLookup.id("styleable", "RollViewAnimator_bulletinBoardEnterAnim");
        public static final int RollViewAnimator_bulletinBoardInterval = ResourceLookup.id("styleable", "RollViewAnimator_bulletinBoardInterval");
        public static final int RollViewAnimator_bulletinBoardLeaveAnim = ResourceLookup.id("styleable", "RollViewAnimator_bulletinBoardLeaveAnim");
        public static final int[] ShareButton = ResourceLookup.ids("ShareButton");
        public static final int ShareButton_icons = ResourceLookup.id("styleable", "ShareButton_icons");
    }

    public static final class anim {
        private anim() {
        }
        public static final int base_anim_before_container_hide = ResourceLookup.id("anim", "base_anim_before_container_hide");
        public static final int base_anim_end_container_show = ResourceLookup.id("anim", "base_anim_end_container_show");
        public static final int es_snack_in = ResourceLookup.id("anim", "es_snack_in");
        public static final int es_snack_out = ResourceLookup.id("anim", "es_snack_out");
    }

    public static final class color {
        private color() {
        }
        public static final int app_main_color = com.belvazo.novels.R.color.app_main_color;
        public static final int black_989A9B = ResourceLookup.id("color", "black_989A9B");
        public static final int color_C7C7C7 = ResourceLookup.id("color", "color_C7C7C7");
        public static final int color_fragment_anchor_check_rules = ResourceLookup.id("color", "color_fragment_anchor_check_rules");
        public static final int transparent = com.belvazo.novels.R.color.transparent;
    }

    public static final class drawable {
        private drawable() {
        }
        public static final int icon_share_link = ResourceLookup.id("drawable", "icon_share_link");
        public static final int icon_share_report = ResourceLookup.id("drawable", "icon_share_report");
        public static final int icon_share_save = ResourceLookup.id("drawable", "icon_share_save");
        public static final int pic_me_avatar = ResourceLookup.id("drawable", "pic_me_avatar");
        public static final int rank_leaderboard_top1 = ResourceLookup.id("drawable", "rank_leaderboard_top1");
        public static final int rank_leaderboard_top2 = ResourceLookup.id("drawable", "rank_leaderboard_top2");
        public static final int rank_leaderboard_top3 = ResourceLookup.id("drawable", "rank_leaderboard_top3");
        public static final int selector_share_qr_code = ResourceLookup.id("drawable", "selector_share_qr_code");
    }

    public static final class drawableRes {
        private drawableRes() {
        }
        public static final int bg_placeholder_biserial_banner = ResourceLookup.id("drawable", "bg_placeholder_biserial_banner");
    }

    public static final class getDrawableRes {
        private getDrawableRes() {
        }
        public static final int bg_placeholder_94_53 = ResourceLookup.id("drawable", "bg_placeholder_94_53");
        public static final int person_mb_icon_detailpage_play = ResourceLookup.id("drawable", "person_mb_icon_detailpage_play");
        public static final int person_mb_icon_detailpage_play_gif = ResourceLookup.id("drawable", "person_mb_icon_detailpage_play_gif");
    }

    public static final class getIdRes {
        private getIdRes() {
        }
        public static final int fl_radio_cover = com.belvazo.novels.R.id.fl_radio_cover;
        public static final int iv_play = com.belvazo.novels.R.id.iv_play;
        public static final int iv_record = ResourceLookup.id("id", "iv_record");
        public static final int iv_symbol = com.belvazo.novels.R.id.iv_symbol;
        public static final int iv_work_cover = com.belvazo.novels.R.id.iv_work_cover;
        public static final int ll_play_btn = ResourceLookup.id("id", "ll_play_btn");
        public static final int mRecyclerView = ResourceLookup.id("id", "mRecyclerView");
        public static final int rl_bast_radio_drama = ResourceLookup.id("id", "rl_bast_radio_drama");
        public static final int rv_search_radio_tags = ResourceLookup.id("id", "rv_search_radio_tags");
        public static final int search_best_sc_list = ResourceLookup.id("id", "search_best_sc_list");
        public static final int tv_cv = ResourceLookup.id("id", "tv_cv");
        public static final int tv_play = com.belvazo.novels.R.id.tv_play;
        public static final int tv_search_radio_desc = com.belvazo.novels.R.id.tv_search_radio_desc;
        public static final int tv_search_radio_looker_num = com.belvazo.novels.R.id.tv_search_radio_looker_num;
        public static final int tv_search_radio_title = com.belvazo.novels.R.id.tv_search_radio_title;
    }

    public static final class getLayoutRes {
        private getLayoutRes() {
        }
        public static final int item_search_best_radio_drama_layout = ResourceLookup.id("layout", "item_search_best_radio_drama_layout");
    }

    public static final class getStringRes {
        private getStringRes() {
        }
        public static final int person_search_radio_has_finished = ResourceLookup.id("string", "person_search_radio_has_finished");
        public static final int person_search_radio_in_the_serial = ResourceLookup.id("string", "person_search_radio_in_the_serial");
        public static final int person_search_radio_watchcount_endstatus = ResourceLookup.id("string", "person_search_radio_watchcount_endstatus");
    }

    public static final class id {
        private id() {
        }
        public static final int card_close = ResourceLookup.id("id", "card_close");
        public static final int cet_login_phone = ResourceLookup.id("id", "cet_login_phone");
        public static final int ll_get_sms = ResourceLookup.id("id", "ll_get_sms");
        public static final int share_recycler_view = ResourceLookup.id("id", "share_recycler_view");
        public static final int share_recycler_view_more = ResourceLookup.id("id", "share_recycler_view_more");
        public static final int sms_ed = ResourceLookup.id("id", "sms_ed");
        public static final int tv_area_code = ResourceLookup.id("id", "tv_area_code");
        public static final int tv_get_sms = ResourceLookup.id("id", "tv_get_sms");
        public static final int tv_logout = ResourceLookup.id("id", "tv_logout");
        public static final int tv_prompt = ResourceLookup.id("id", "tv_prompt");
        public static final int tv_share_cancel = ResourceLookup.id("id", "tv_share_cancel");
    }

    public static final class layout {
        private layout() {
        }
        public static final int activity_social_share = ResourceLookup.id("layout", "activity_social_share");
        public static final int fragment_code_bind_phone = ResourceLookup.id("layout", "fragment_code_bind_phone");
        public static final int rank_fragment_ticket_rank = ResourceLookup.id("layout", "rank_fragment_ticket_rank");
        public static final int rank_skeleton_layout_radio_rank = ResourceLookup.id("layout", "rank_skeleton_layout_radio_rank");
    }

    public static final class string {
        private string() {
        }
        public static final int base_add_black_list = ResourceLookup.id("string", "base_add_black_list");
        public static final int base_add_to_backlist_msg_2 = ResourceLookup.id("string", "base_add_to_backlist_msg_2");
        public static final int base_add_to_black_list_msg = ResourceLookup.id("string", "base_add_to_black_list_msg");
        public static final int base_bind_phone_tips_no_prompt = ResourceLookup.id("string", "base_bind_phone_tips_no_prompt");
        public static final int base_check_reward = ResourceLookup.id("string", "base_check_reward");
        public static final int base_code_bind_phone_get_code_success = ResourceLookup.id("string", "base_code_bind_phone_get_code_success");
        public static final int base_forbid_user_failure = ResourceLookup.id("string", "base_forbid_user_failure");
        public static final int base_forbid_user_success = ResourceLookup.id("string", "base_forbid_user_success");
        public static final int login_phone_empty = ResourceLookup.id("string", "login_phone_empty");
        public static final int mobile_login_resend_identify_msg = ResourceLookup.id("string", "mobile_login_resend_identify_msg");
        public static final int mobile_login_string_get_sms_identify = ResourceLookup.id("string", "mobile_login_string_get_sms_identify");
        public static final int phone_auth_success = ResourceLookup.id("string", "phone_auth_success");
        public static final int radio_hour_list = ResourceLookup.id("string", "radio_hour_list");
        public static final int radio_rank_day = ResourceLookup.id("string", "radio_rank_day");
        public static final int radio_rank_week = ResourceLookup.id("string", "radio_rank_week");
        public static final int share_copy_link = ResourceLookup.id("string", "share_copy_link");
        public static final int share_qrcode = ResourceLookup.id("string", "share_qrcode");
        public static final int share_report = ResourceLookup.id("string", "share_report");
        public static final int share_save_local = ResourceLookup.id("string", "share_save_local");
        public static final int social_share_link_success = ResourceLookup.id("string", "social_share_link_success");
    }
}
