/*
 * Maps app resource ids from com.belvazo.novels.R into nested holder classes, each field reading
 * one R field of the matching resource type. Callers write ResIds.Drawable.x, ResIds.id.y and so
 * on instead of R; there are no methods or shared state, only static final int fields copied from
 * R. Some resource types appear in two nested classes that differ only by case or plural form
 * (Drawable and drawable, Id and id, Layout and layout, Strings and string), and these hold
 * different entries, so a caller must use the class that actually declares the name.
 */
package app.resources;

/**
 * R-alias: the resource ids of the app's R under the nested names this package's callers use.
 * Kept by hand: each entry names the R field itself, so a missing resource fails the build; a name
 * that a caller needs is added here.
 */
@SuppressWarnings("unused")
public final class ResIds {

    /**
     * The private constructor keeps ResIds from being instantiated; it serves only as a namespace
     * for the nested classes.
     */
    private ResIds() {
    }

    /**
     * Capitalised counterpart of the lowercase drawable class further down; the two share no
     * entry, so ResIds.Drawable.im_personal_loading compiles but
     * ResIds.drawable.im_personal_loading does not.
     */
    public static final class Drawable {
        /**
         * Every nested class has a private constructor like this one, so none of them can be
         * instantiated; each exists only to group constants under a type-specific name.
         */
        private Drawable() {
        }
        /**
         * Each field holds the same int as the R field it names, so it can be passed anywhere an
         * R.drawable id is accepted, such as setImageResource.
         */
        public static final int im_icon_exclamation_point = com.belvazo.novels.R.drawable.im_icon_exclamation_point;
        public static final int im_icon_group_chat_room_guest = com.belvazo.novels.R.drawable.im_icon_group_chat_room_guest;
        public static final int im_icon_group_chat_room_owner = com.belvazo.novels.R.drawable.im_icon_group_chat_room_owner;
        public static final int im_icon_private_letter_tips_send_fail = com.belvazo.novels.R.drawable.im_icon_private_letter_tips_send_fail;
        public static final int im_personal_loading = com.belvazo.novels.R.drawable.im_personal_loading;
        /**
         * Field names repeat the R names exactly, so a caller can switch between R.drawable.x and
         * ResIds.Drawable.x by changing only the prefix; only the right-hand R reference has to
         * exist for the build to pass.
         */
        public static final int round_rect_dfe9ff_9dbbfb_6dp = com.belvazo.novels.R.drawable.round_rect_dfe9ff_9dbbfb_6dp;
        public static final int round_rect_fef6ce_f4da46_6dp = com.belvazo.novels.R.drawable.round_rect_fef6ce_f4da46_6dp;
        public static final int round_rect_fff_c7c7c7_6dp = com.belvazo.novels.R.drawable.round_rect_fff_c7c7c7_6dp;
    }

    /**
     * Holds three view ids; the lowercase id class further down holds many more, and ll_root
     * appears in both.
     */
    public static final class Id {
        private Id() {
        }
        public static final int iv_status = com.belvazo.novels.R.id.iv_status;
        /**
         * Same source as id.ll_root below; both read R.id.ll_root, so ResIds.Id.ll_root and
         * ResIds.id.ll_root always compare equal.
         */
        public static final int ll_root = com.belvazo.novels.R.id.ll_root;
        public static final int tv_msg_content = com.belvazo.novels.R.id.tv_msg_content;
    }

    /**
     * These six layouts appear only here and not in the lowercase layout class, so they must be
     * reached through ResIds.Layout.
     */
    public static final class Layout {
        private Layout() {
        }
        /**
         * Names ending in _self and _other are separate layout resources, each read from its own
         * R.layout field.
         */
        public static final int im_recyclerview_item_chat_session_image_self = com.belvazo.novels.R.layout.im_recyclerview_item_chat_session_image_self;
        public static final int im_recyclerview_item_chat_session_text_self = com.belvazo.novels.R.layout.im_recyclerview_item_chat_session_text_self;
        public static final int im_recyclerview_item_chat_session_voice_self = com.belvazo.novels.R.layout.im_recyclerview_item_chat_session_voice_self;
        public static final int im_recyclerview_item_chat_session_share_other = com.belvazo.novels.R.layout.im_recyclerview_item_chat_session_share_other;
        public static final int im_recyclerview_item_chat_session_share_self = com.belvazo.novels.R.layout.im_recyclerview_item_chat_session_share_self;
        public static final int im_recyclerview_item_chat_session_shop_good_self = com.belvazo.novels.R.layout.im_recyclerview_item_chat_session_shop_good_self;
    }

    /**
     * Plural Strings is distinct from the singular string class at the end of the file; these four
     * entries exist only here, so ResIds.string.chat_dialog_no_voice would not compile.
     */
    public static final class Strings {
        private Strings() {
        }
        /**
         * chat_dialog_no_voice and im_group_chat_dialog_no_voice are two separate string resources
         * with separate ids, not aliases of one another.
         */
        public static final int chat_dialog_no_voice = com.belvazo.novels.R.string.chat_dialog_no_voice;
        public static final int im_group_chat_dialog_no_voice = com.belvazo.novels.R.string.im_group_chat_dialog_no_voice;
        public static final int im_send_bad_msg_text = com.belvazo.novels.R.string.im_send_bad_msg_text;
        public static final int system_defend_can_not_publish = com.belvazo.novels.R.string.system_defend_can_not_publish;
    }

    /**
     * Lowercase like R's own nested classes; it holds one animation id, and another animation is
     * added by declaring a new field that reads R.anim.
     */
    public static final class anim {
        private anim() {
        }
        public static final int im_slide_right_out = com.belvazo.novels.R.anim.im_slide_right_out;
    }

    /**
     * A typo in the right-hand R reference fails the build, while a typo in the left-hand field
     * name only changes what callers must write, so the two are kept identical.
     */
    public static final class color {
        private color() {
        }
        /**
         * Holds a resource id for a color, not an ARGB value; it must be resolved through
         * Resources or ContextCompat before use as a color int.
         */
        public static final int color_f4f4f4 = com.belvazo.novels.R.color.color_f4f4f4;
        public static final int color_text = com.belvazo.novels.R.color.color_text;
        public static final int im_color_1EA3E8 = com.belvazo.novels.R.color.im_color_1EA3E8;
        public static final int im_color_699BF9 = com.belvazo.novels.R.color.im_color_699BF9;
    }

    /**
     * Holds a dimension resource id; the pixel size comes from Resources.getDimensionPixelSize or
     * a similar lookup, not from this int.
     */
    public static final class dimen {
        private dimen() {
        }
        public static final int dimen_large_screen_max_width = com.belvazo.novels.R.dimen.dimen_large_screen_max_width;
    }

    /**
     * Lowercase counterpart of Drawable with fourteen entries, none of which also appear in
     * Drawable; a new drawable may go in either class, but callers must then use that class.
     */
    public static final class drawable {
        private drawable() {
        }
        /**
         * As in the other holders, each value is read from the matching R.drawable field, so the
         * id changes automatically whenever R is regenerated.
         */
        public static final int base_icon_chat_share_voice = com.belvazo.novels.R.drawable.base_icon_chat_share_voice;
        public static final int bg_placeholder_64_64 = com.belvazo.novels.R.drawable.bg_placeholder_64_64;
        public static final int bg_placeholder_94_94 = com.belvazo.novels.R.drawable.bg_placeholder_94_94;
        public static final int icon_chat_share_pic = com.belvazo.novels.R.drawable.icon_chat_share_pic;
        public static final int icon_feed_card_live_foreshow = com.belvazo.novels.R.drawable.icon_feed_card_live_foreshow;
        public static final int icon_share_big_n = com.belvazo.novels.R.drawable.icon_share_big_n;
        public static final int im_bg_middle_placeholder = com.belvazo.novels.R.drawable.im_bg_middle_placeholder;
        public static final int im_icon_follow_n = com.belvazo.novels.R.drawable.im_icon_follow_n;
        public static final int im_icon_follow_s = com.belvazo.novels.R.drawable.im_icon_follow_s;
        public static final int im_icon_message_center_more = com.belvazo.novels.R.drawable.im_icon_message_center_more;
        public static final int im_icon_no_net = com.belvazo.novels.R.drawable.im_icon_no_net;
        public static final int im_rect_ffffff_cdcdcd_c8 = com.belvazo.novels.R.drawable.im_rect_ffffff_cdcdcd_c8;
        public static final int live_anim = com.belvazo.novels.R.drawable.live_anim;
        public static final int video_click_play_selector = com.belvazo.novels.R.drawable.video_click_play_selector;
    }

    /**
     * Largest holder, with sixty-nine view ids; the order of entries has no meaning because
     * callers look each one up by field name.
     */
    public static final class id {
        private id() {
        }
        /**
         * Ids like this are used with findViewById or view binding calls that expect an R.id
         * value; the int is identical to R.id.activity_message_list_titlebar.
         */
        public static final int activity_message_list_titlebar = com.belvazo.novels.R.id.activity_message_list_titlebar;
        public static final int container = com.belvazo.novels.R.id.container;
        public static final int empty_view = com.belvazo.novels.R.id.empty_view;
        public static final int et_content = com.belvazo.novels.R.id.et_content;
        public static final int fl_chat_list_title = com.belvazo.novels.R.id.fl_chat_list_title;
        public static final int fl_container = com.belvazo.novels.R.id.fl_container;
        public static final int im_goods_float_view = com.belvazo.novels.R.id.im_goods_float_view;
        public static final int iv_back_chat_list = com.belvazo.novels.R.id.iv_back_chat_list;
        public static final int iv_bottom_bg = com.belvazo.novels.R.id.iv_bottom_bg;
        public static final int iv_chat_list_background_pic = com.belvazo.novels.R.id.iv_chat_list_background_pic;
        public static final int iv_close = com.belvazo.novels.R.id.iv_close;
        public static final int iv_follow_chat_list = com.belvazo.novels.R.id.iv_follow_chat_list;
        public static final int iv_head = com.belvazo.novels.R.id.iv_head;
        public static final int iv_icon_cover = com.belvazo.novels.R.id.iv_icon_cover;
        public static final int iv_message_content_img = com.belvazo.novels.R.id.iv_message_content_img;
        public static final int iv_more = com.belvazo.novels.R.id.iv_more;
        public static final int iv_msg_cover = com.belvazo.novels.R.id.iv_msg_cover;
        public static final int iv_remark_name = com.belvazo.novels.R.id.iv_remark_name;
        public static final int iv_shop = com.belvazo.novels.R.id.iv_shop;
        public static final int iv_show_more_chat_list = com.belvazo.novels.R.id.iv_show_more_chat_list;
        public static final int iv_voice = com.belvazo.novels.R.id.iv_voice;
        public static final int ll_msg_content = com.belvazo.novels.R.id.ll_msg_content;
        /**
         * Declaring the same field name twice within one class is a compile error, but the same
         * name in two nested classes is allowed, which is why ll_root can sit both here and in Id.
         */
        public static final int ll_root = com.belvazo.novels.R.id.ll_root;
        public static final int rl_cancel_record = com.belvazo.novels.R.id.rl_cancel_record;
        public static final int rl_center_title_chat_list = com.belvazo.novels.R.id.rl_center_title_chat_list;
        public static final int rl_chat_list_title = com.belvazo.novels.R.id.rl_chat_list_title;
        public static final int rl_content = com.belvazo.novels.R.id.rl_content;
        public static final int rl_recording = com.belvazo.novels.R.id.rl_recording;
        public static final int rl_right_title_chat_list = com.belvazo.novels.R.id.rl_right_title_chat_list;
        public static final int rl_time = com.belvazo.novels.R.id.rl_time;
        public static final int swipe_target = com.belvazo.novels.R.id.swipe_target;
        public static final int swipe_to_load_layout = com.belvazo.novels.R.id.swipe_to_load_layout;
        public static final int tb_title = com.belvazo.novels.R.id.tb_title;
        public static final int title_bar = com.belvazo.novels.R.id.title_bar;
        public static final int tv_count = com.belvazo.novels.R.id.tv_count;
        public static final int tv_count_down_num = com.belvazo.novels.R.id.tv_count_down_num;
        public static final int tv_goods_name = com.belvazo.novels.R.id.tv_goods_name;
        public static final int tv_message_content_txt = com.belvazo.novels.R.id.tv_message_content_txt;
        public static final int tv_message_date = com.belvazo.novels.R.id.tv_message_date;
        public static final int tv_msg_corner = com.belvazo.novels.R.id.tv_msg_corner;
        public static final int tv_nick_name = com.belvazo.novels.R.id.tv_nick_name;
        public static final int tv_price = com.belvazo.novels.R.id.tv_price;
        public static final int tv_send = com.belvazo.novels.R.id.tv_send;
        public static final int tv_time = com.belvazo.novels.R.id.tv_time;
        public static final int tv_title = com.belvazo.novels.R.id.tv_title;
        /**
         * A second alphabetical run begins here, after tv_title; entries were appended rather than
         * merged, which has no effect on lookup.
         */
        public static final int fl_share_content = com.belvazo.novels.R.id.fl_share_content;
        public static final int img_good = com.belvazo.novels.R.id.img_good;
        public static final int iv_group = com.belvazo.novels.R.id.iv_group;
        public static final int iv_msg_cover_gif = com.belvazo.novels.R.id.iv_msg_cover_gif;
        public static final int line_chat_room_background = com.belvazo.novels.R.id.line_chat_room_background;
        public static final int line_chat_room_name = com.belvazo.novels.R.id.line_chat_room_name;
        public static final int line_top_of_banned = com.belvazo.novels.R.id.line_top_of_banned;
        public static final int ll_items = com.belvazo.novels.R.id.ll_items;
        public static final int nestedScrollView = com.belvazo.novels.R.id.nestedScrollView;
        public static final int rv_chat_room_members = com.belvazo.novels.R.id.rv_chat_room_members;
        public static final int share_auto_line = com.belvazo.novels.R.id.share_auto_line;
        public static final int tb_chat_room_info = com.belvazo.novels.R.id.tb_chat_room_info;
        public static final int tv_check_more_member = com.belvazo.novels.R.id.tv_check_more_member;
        public static final int tv_disband_chat_room = com.belvazo.novels.R.id.tv_disband_chat_room;
        public static final int tv_exit_chat_room = com.belvazo.novels.R.id.tv_exit_chat_room;
        public static final int tv_group = com.belvazo.novels.R.id.tv_group;
        public static final int tv_message = com.belvazo.novels.R.id.tv_message;
        public static final int uv_chat_room_auto_share = com.belvazo.novels.R.id.uv_chat_room_auto_share;
        public static final int uv_chat_room_background = com.belvazo.novels.R.id.uv_chat_room_background;
        public static final int uv_chat_room_banned = com.belvazo.novels.R.id.uv_chat_room_banned;
        public static final int uv_chat_room_name = com.belvazo.novels.R.id.uv_chat_room_name;
        public static final int uv_chat_room_remind = com.belvazo.novels.R.id.uv_chat_room_remind;
        /**
         * Appended after the second run; a new id can be added at any position as long as its name
         * is not already declared in this class.
         */
        public static final int tv_title_chat_list = com.belvazo.novels.R.id.tv_title_chat_list;
        public static final int view_chat_list_input = com.belvazo.novels.R.id.view_chat_list_input;
    }

    /**
     * Sixteen layout ids used with inflate or setContentView; the chat-session item layouts live
     * in Layout instead, not here.
     */
    public static final class layout {
        private layout() {
        }
        public static final int chat_type_img = com.belvazo.novels.R.layout.chat_type_img;
        public static final int chat_type_live = com.belvazo.novels.R.layout.chat_type_live;
        public static final int chat_type_prelive = com.belvazo.novels.R.layout.chat_type_prelive;
        public static final int im_activity_message_list = com.belvazo.novels.R.layout.im_activity_message_list;
        public static final int im_dialog_recording = com.belvazo.novels.R.layout.im_dialog_recording;
        public static final int im_fragment_chat_session = com.belvazo.novels.R.layout.im_fragment_chat_session;
        public static final int im_fragment_message_center = com.belvazo.novels.R.layout.im_fragment_message_center;
        public static final int im_item_message_detail = com.belvazo.novels.R.layout.im_item_message_detail;
        public static final int im_layout_im_goods_detail_float_view = com.belvazo.novels.R.layout.im_layout_im_goods_detail_float_view;
        public static final int im_skeleton_layout_message_list = com.belvazo.novels.R.layout.im_skeleton_layout_message_list;
        /**
         * Placed after the alphabetical run rather than next to the other chat_type_ entries;
         * position has no effect.
         */
        public static final int chat_type_video = com.belvazo.novels.R.layout.chat_type_video;
        public static final int im_activity_group_chat_info = com.belvazo.novels.R.layout.im_activity_group_chat_info;
        public static final int im_item_chat_shop_good = com.belvazo.novels.R.layout.im_item_chat_shop_good;
        public static final int im_layout_group_chat_room_titlebar_right = com.belvazo.novels.R.layout.im_layout_group_chat_room_titlebar_right;
        public static final int im_layout_shop_good = com.belvazo.novels.R.layout.im_layout_shop_good;
        /**
         * Like every field here, this works only while R.layout declares a resource of exactly
         * this name; removing or renaming it breaks compilation of this class.
         */
        public static final int layout_multichat_type_view = com.belvazo.novels.R.layout.layout_multichat_type_view;
    }

    /**
     * Singular string holds forty-six entries, separate from the four in Strings; callers pass
     * these ids to getString or Toast methods that take a string resource id.
     */
    public static final class string {
        private string() {
        }
        /**
         * Field names copy R's spelling exactly, so the right-hand reference must match R
         * character for character.
         */
        public static final int chat_msg_has_delete = com.belvazo.novels.R.string.chat_msg_has_delete;
        public static final int chat_share_img_tip = com.belvazo.novels.R.string.chat_share_img_tip;
        public static final int chat_share_prelive_tip = com.belvazo.novels.R.string.chat_share_prelive_tip;
        public static final int common_cancel = com.belvazo.novels.R.string.common_cancel;
        public static final int copy_uid_to_cliboad = com.belvazo.novels.R.string.copy_uid_to_cliboad;
        public static final int hand_slipped = com.belvazo.novels.R.string.hand_slipped;
        public static final int im_add_fans_cheats = com.belvazo.novels.R.string.im_add_fans_cheats;
        public static final int im_auto_share_dynamic = com.belvazo.novels.R.string.im_auto_share_dynamic;
        public static final int im_avg_attention = com.belvazo.novels.R.string.im_avg_attention;
        public static final int im_cancel_global_banned = com.belvazo.novels.R.string.im_cancel_global_banned;
        public static final int im_cancel_recommend = com.belvazo.novels.R.string.im_cancel_recommend;
        public static final int im_chat_room_cannot_null = com.belvazo.novels.R.string.im_chat_room_cannot_null;
        public static final int im_chat_room_info_title = com.belvazo.novels.R.string.im_chat_room_info_title;
        public static final int im_complete = com.belvazo.novels.R.string.im_complete;
        public static final int im_confirm_disband = com.belvazo.novels.R.string.im_confirm_disband;
        public static final int im_confirm_recommend_chat_room = com.belvazo.novels.R.string.im_confirm_recommend_chat_room;
        public static final int im_confirm_unrecommend_chat_room = com.belvazo.novels.R.string.im_confirm_unrecommend_chat_room;
        public static final int im_cruel_exit = com.belvazo.novels.R.string.im_cruel_exit;
        public static final int im_des_chat_room_bg = com.belvazo.novels.R.string.im_des_chat_room_bg;
        public static final int im_des_chat_room_name = com.belvazo.novels.R.string.im_des_chat_room_name;
        public static final int im_dialog_msg_list_more_kefu = com.belvazo.novels.R.string.im_dialog_msg_list_more_kefu;
        public static final int im_dialog_msg_list_more_notify_setting = com.belvazo.novels.R.string.im_dialog_msg_list_more_notify_setting;
        public static final int im_dialog_msg_read_all = com.belvazo.novels.R.string.im_dialog_msg_read_all;
        public static final int im_disband_hint_text = com.belvazo.novels.R.string.im_disband_hint_text;
        public static final int im_exit_chat_room = com.belvazo.novels.R.string.im_exit_chat_room;
        public static final int im_global_banned = com.belvazo.novels.R.string.im_global_banned;
        public static final int im_good_price_unit = com.belvazo.novels.R.string.im_good_price_unit;
        public static final int im_make_sure_start_global_banned = com.belvazo.novels.R.string.im_make_sure_start_global_banned;
        public static final int im_make_sure_stop_global_banned = com.belvazo.novels.R.string.im_make_sure_stop_global_banned;
        public static final int im_member_exit_chat_room_tip = com.belvazo.novels.R.string.im_member_exit_chat_room_tip;
        public static final int im_message_avoidance = com.belvazo.novels.R.string.im_message_avoidance;
        public static final int im_message_list_copy_txt = com.belvazo.novels.R.string.im_message_list_copy_txt;
        public static final int im_message_list_delete_single = com.belvazo.novels.R.string.im_message_list_delete_single;
        public static final int im_message_list_title_readbean_reader = com.belvazo.novels.R.string.im_message_list_title_readbean_reader;
        public static final int im_message_notice = com.belvazo.novels.R.string.im_message_notice;
        public static final int im_more_options_recommend = com.belvazo.novels.R.string.im_more_options_recommend;
        public static final int im_net_error_click_text = com.belvazo.novels.R.string.im_net_error_click_text;
        public static final int im_net_error_content = com.belvazo.novels.R.string.im_net_error_content;
        public static final int im_ower_exit_chat_room_tip = com.belvazo.novels.R.string.im_ower_exit_chat_room_tip;
        public static final int im_query_time_out = com.belvazo.novels.R.string.im_query_time_out;
        public static final int im_remark = com.belvazo.novels.R.string.im_remark;
        public static final int im_select_img_title = com.belvazo.novels.R.string.im_select_img_title;
        public static final int im_speak_too_long = com.belvazo.novels.R.string.im_speak_too_long;
        public static final int im_speak_too_short = com.belvazo.novels.R.string.im_speak_too_short;
        public static final int im_upload_pic_failed = com.belvazo.novels.R.string.im_upload_pic_failed;
        /**
         * A string resource id, read from R.string.report like the other entries.
         */
        public static final int report = com.belvazo.novels.R.string.report;
    }

    /**
     * Two style ids, read from R.style; like the others, they are resource ids rather than style
     * objects.
     */
    public static final class style {
        private style() {
        }
        /**
         * Mixed case in the name follows the R field it reads; Java field names are
         * case-sensitive, so callers must use live_LibraryDialog as written.
         */
        public static final int live_LibraryDialog = com.belvazo.novels.R.style.live_LibraryDialog;
        public static final int main_menu_animstyle = com.belvazo.novels.R.style.main_menu_animstyle;
    }
}
