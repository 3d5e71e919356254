/*
 * Gathers resource ids of the app's R class into static int and int[] fields, grouped under nested
 * classes, so that callers reach them through this class rather than through R. Each field is set
 * once, when its nested class is initialized, from the R field of the same name; nothing here
 * computes or changes a value. Several nested classes read the same R group: Color, ColorRes,
 * Colors and color all read R.color, and Drawable, DrawableRes, Drawables and drawable all read
 * R.drawable. The same field name can appear in more than one of them.
 */
package app.config2;

/**
 * R-alias: the resource ids of the app's R under the nested names this package's callers use.
 * Kept by hand: each entry names the R field itself, so a missing resource fails the build; a name
 * that a caller needs is added here.
 */
@SuppressWarnings("unused")
public final class ResourceIds {

    /**
     * The private constructor and the lack of instance members mean the outer class is never
     * created. It serves only as the namespace for the nested classes below, and each nested class
     * repeats the same private-constructor pattern.
     */
    private ResourceIds() {
    }

    /**
     * The nested classes, and the entries inside each of them, are listed in the order of their
     * names' character codes. Capital letters sort before small ones and a digit sorts before an
     * underscore, which is why Colors precedes anim and a name ending _10 precedes one ending _2.
     * Color holds two R.color aliases. Its color_bg_000000 reads the same R field as
     * ColorRes.color_bg_000000, so both names always give the same int.
     */
    public static final class Color {
        private Color() {
        }
        public static final int color_bg_000000 = com.belvazo.novels.R.color.color_bg_000000;
        /**
         * No other group lists color_text_27292B. Writing ColorRes.color_text_27292B or
         * color.color_text_27292B will not compile until an alias with that name is added to that
         * group.
         */
        public static final int color_text_27292B = com.belvazo.novels.R.color.color_text_27292B;
    }

    /**
     * ColorRes is a second alias group over R.color. It shares black_27292B with the lowercase
     * color class and color_bg_000000 with Color. Any other resource can be reached only through
     * the groups that actually list it, whatever R itself contains.
     */
    public static final class ColorRes {
        private ColorRes() {
        }
        public static final int black_27292B = com.belvazo.novels.R.color.black_27292B;
        public static final int color_9927292B = com.belvazo.novels.R.color.color_9927292B;
        public static final int color_CEF5FF = com.belvazo.novels.R.color.color_CEF5FF;
        public static final int color_D2F9F3 = com.belvazo.novels.R.color.color_D2F9F3;
        public static final int color_DAECFF = com.belvazo.novels.R.color.color_DAECFF;
        public static final int color_DEE6FF = com.belvazo.novels.R.color.color_DEE6FF;
        public static final int color_ECE0FF = com.belvazo.novels.R.color.color_ECE0FF;
        public static final int color_EDE6DD = com.belvazo.novels.R.color.color_EDE6DD;
        public static final int color_FB5D51 = com.belvazo.novels.R.color.color_FB5D51;
        public static final int color_FEF1CC = com.belvazo.novels.R.color.color_FEF1CC;
        public static final int color_FFE1F1 = com.belvazo.novels.R.color.color_FFE1F1;
        public static final int color_FFE2E2 = com.belvazo.novels.R.color.color_FFE2E2;
        public static final int color_FFE4D0 = com.belvazo.novels.R.color.color_FFE4D0;
        /**
         * This entry and Color.color_bg_000000 read the same R field; neither is derived from the
         * other. Removing that resource from R therefore breaks both entries in the same build.
         */
        public static final int color_bg_000000 = com.belvazo.novels.R.color.color_bg_000000;
        /**
         * color_bg_FFFFFF appears only in ColorRes, so callers must reach it through this group.
         */
        public static final int color_bg_FFFFFF = com.belvazo.novels.R.color.color_bg_FFFFFF;
        public static final int color_divider_210537 = com.belvazo.novels.R.color.color_divider_210537;
        public static final int color_text_210537 = com.belvazo.novels.R.color.color_text_210537;
        public static final int color_text_B3210537 = com.belvazo.novels.R.color.color_text_B3210537;
    }

    /**
     * Colors is a third alias group over R.color. Several of its names also appear in the
     * lowercase color class: color_1D8475, color_2352B9, color_5F1EC2, color_985519, color_B1441D,
     * color_C3265A and color_DB3838. In each such pair both aliases read the same R field, so they
     * hold one value.
     */
    public static final class Colors {
        private Colors() {
        }
        public static final int color_1D8475 = com.belvazo.novels.R.color.color_1D8475;
        public static final int color_2352B9 = com.belvazo.novels.R.color.color_2352B9;
        public static final int color_3C8B62 = com.belvazo.novels.R.color.color_3C8B62;
        public static final int color_5F1EC2 = com.belvazo.novels.R.color.color_5F1EC2;
        public static final int color_5FB8C2 = com.belvazo.novels.R.color.color_5FB8C2;
        public static final int color_614B9B = com.belvazo.novels.R.color.color_614B9B;
        public static final int color_6CEBDA = com.belvazo.novels.R.color.color_6CEBDA;
        public static final int color_70AAA1 = com.belvazo.novels.R.color.color_70AAA1;
        public static final int color_78A3D8 = com.belvazo.novels.R.color.color_78A3D8;
        public static final int color_83BFBF = com.belvazo.novels.R.color.color_83BFBF;
        public static final int color_88A03C = com.belvazo.novels.R.color.color_88A03C;
        public static final int color_899FD0 = com.belvazo.novels.R.color.color_899FD0;
        public static final int color_8E3848 = com.belvazo.novels.R.color.color_8E3848;
        public static final int color_903E37 = com.belvazo.novels.R.color.color_903E37;
        public static final int color_966DE0 = com.belvazo.novels.R.color.color_966DE0;
        public static final int color_985519 = com.belvazo.novels.R.color.color_985519;
        public static final int color_A2BDFF = com.belvazo.novels.R.color.color_A2BDFF;
        public static final int color_ABF2F2 = com.belvazo.novels.R.color.color_ABF2F2;
        public static final int color_AF82C5 = com.belvazo.novels.R.color.color_AF82C5;
        public static final int color_B1441D = com.belvazo.novels.R.color.color_B1441D;
        public static final int color_B68BF9 = com.belvazo.novels.R.color.color_B68BF9;
        public static final int color_B6F3FF = com.belvazo.novels.R.color.color_B6F3FF;
        public static final int color_B77E6B = com.belvazo.novels.R.color.color_B77E6B;
        public static final int color_BB9B2D = com.belvazo.novels.R.color.color_BB9B2D;
        public static final int color_BC94FE = com.belvazo.novels.R.color.color_BC94FE;
        public static final int color_BF9676 = com.belvazo.novels.R.color.color_BF9676;
        public static final int color_C3265A = com.belvazo.novels.R.color.color_C3265A;
        public static final int color_C3F4F3 = com.belvazo.novels.R.color.color_C3F4F3;
        public static final int color_CA5A7F = com.belvazo.novels.R.color.color_CA5A7F;
        public static final int color_CAEEFF = com.belvazo.novels.R.color.color_CAEEFF;
        public static final int color_CEF9F3 = com.belvazo.novels.R.color.color_CEF9F3;
        public static final int color_D68C54 = com.belvazo.novels.R.color.color_D68C54;
        public static final int color_DB3838 = com.belvazo.novels.R.color.color_DB3838;
        public static final int color_DCE5FB = com.belvazo.novels.R.color.color_DCE5FB;
        public static final int color_DE97AF = com.belvazo.novels.R.color.color_DE97AF;
        public static final int color_E56464 = com.belvazo.novels.R.color.color_E56464;
        public static final int color_E5B5FF = com.belvazo.novels.R.color.color_E5B5FF;
        public static final int color_E5EBFE = com.belvazo.novels.R.color.color_E5EBFE;
        public static final int color_E6ADFF = com.belvazo.novels.R.color.color_E6ADFF;
        public static final int color_EAAC2E = com.belvazo.novels.R.color.color_EAAC2E;
        public static final int color_ECF1FF = com.belvazo.novels.R.color.color_ECF1FF;
        public static final int color_EDE2FF = com.belvazo.novels.R.color.color_EDE2FF;
        public static final int color_EDFFFC = com.belvazo.novels.R.color.color_EDFFFC;
        public static final int color_F1D1FF = com.belvazo.novels.R.color.color_F1D1FF;
        public static final int color_F2FFAC = com.belvazo.novels.R.color.color_F2FFAC;
        public static final int color_F3ECFF = com.belvazo.novels.R.color.color_F3ECFF;
        public static final int color_F8D6BA = com.belvazo.novels.R.color.color_F8D6BA;
        /**
         * color_F8D6BA and color_F8D8BA, and further down color_FFC8B3 and color_FFC9B3, are
         * separate R fields whose names differ in a single character. Each alias reads only the
         * field it names. A typo that turns one of these names into its neighbour would therefore
         * still compile, and would silently point at the other resource.
         */
        public static final int color_F8D8BA = com.belvazo.novels.R.color.color_F8D8BA;
        public static final int color_FBDCC3 = com.belvazo.novels.R.color.color_FBDCC3;
        public static final int color_FEFAE7 = com.belvazo.novels.R.color.color_FEFAE7;
        public static final int color_FF7171 = com.belvazo.novels.R.color.color_FF7171;
        public static final int color_FF91EB = com.belvazo.novels.R.color.color_FF91EB;
        public static final int color_FF9EBD = com.belvazo.novels.R.color.color_FF9EBD;
        public static final int color_FFBAF1 = com.belvazo.novels.R.color.color_FFBAF1;
        public static final int color_FFBB84 = com.belvazo.novels.R.color.color_FFBB84;
        public static final int color_FFC5C5 = com.belvazo.novels.R.color.color_FFC5C5;
        public static final int color_FFC8B3 = com.belvazo.novels.R.color.color_FFC8B3;
        public static final int color_FFC9B3 = com.belvazo.novels.R.color.color_FFC9B3;
        public static final int color_FFE0EA = com.belvazo.novels.R.color.color_FFE0EA;
        public static final int color_FFE6E6 = com.belvazo.novels.R.color.color_FFE6E6;
        public static final int color_FFEB9E = com.belvazo.novels.R.color.color_FFEB9E;
        public static final int color_FFEBA3 = com.belvazo.novels.R.color.color_FFEBA3;
        public static final int color_FFF8BE = com.belvazo.novels.R.color.color_FFF8BE;
        public static final int color_FFF8C7 = com.belvazo.novels.R.color.color_FFF8C7;
        public static final int color_FFF8F2 = com.belvazo.novels.R.color.color_FFF8F2;
    }

    /**
     * Drawable aliases entries of R.drawable. Both bg_medium_button_style and
     * selector_rect_pressed_gray_btn are listed again in the lowercase drawable class, and both
     * copies read the same R field. The follow/followed pair and the long lib_selector name appear
     * only here.
     */
    public static final class Drawable {
        private Drawable() {
        }
        public static final int base_live_recommendation_follow = com.belvazo.novels.R.drawable.base_live_recommendation_follow;
        public static final int base_live_recommendation_followed = com.belvazo.novels.R.drawable.base_live_recommendation_followed;
        public static final int bg_medium_button_style = com.belvazo.novels.R.drawable.bg_medium_button_style;
        public static final int lib_selector_btn_bg_pink_alpha_40_sixdp = com.belvazo.novels.R.drawable.lib_selector_btn_bg_pink_alpha_40_sixdp;
        public static final int selector_rect_pressed_gray_btn = com.belvazo.novels.R.drawable.selector_rect_pressed_gray_btn;
    }

    /**
     * DrawableRes holds three R.drawable aliases, and no other group lists them. A caller that
     * needs one of these ids must use this class or R directly.
     */
    public static final class DrawableRes {
        private DrawableRes() {
        }
        public static final int icon_label_show = com.belvazo.novels.R.drawable.icon_label_show;
        public static final int rect_fb5d51_c100 = com.belvazo.novels.R.drawable.rect_fb5d51_c100;
        public static final int tag_red_edge_bg = com.belvazo.novels.R.drawable.tag_red_edge_bg;
    }

    /**
     * Drawables holds four series of twelve R.drawable aliases: the prefixes
     * base_guardian_group_big_medal_head_grade_, _heart_grade_, _medal_head_grade_ and
     * _name_bg_grade_, each followed by 1 to 12. The first three names stand apart and appear in
     * no other group. Nothing here maps a number to its entry, so code that starts from a number
     * has to choose the field itself.
     */
    public static final class Drawables {
        private Drawables() {
        }
        public static final int base_bg_send_comment_ch_theme = com.belvazo.novels.R.drawable.base_bg_send_comment_ch_theme;
        public static final int base_bg_send_comment_kila_theme = com.belvazo.novels.R.drawable.base_bg_send_comment_kila_theme;
        public static final int base_bg_send_comment_radio_theme = com.belvazo.novels.R.drawable.base_bg_send_comment_radio_theme;
        /**
         * Because of the name ordering, the items of a series are listed as _1, _10, _11, _12, _2
         * and so on. The fourth item in each series is therefore ..._grade_12, not ..._grade_4, so
         * position in this list says nothing about the number in the name.
         */
        public static final int base_guardian_group_big_medal_head_grade_1 = com.belvazo.novels.R.drawable.base_guardian_group_big_medal_head_grade_1;
        public static final int base_guardian_group_big_medal_head_grade_10 = com.belvazo.novels.R.drawable.base_guardian_group_big_medal_head_grade_10;
        public static final int base_guardian_group_big_medal_head_grade_11 = com.belvazo.novels.R.drawable.base_guardian_group_big_medal_head_grade_11;
        public static final int base_guardian_group_big_medal_head_grade_12 = com.belvazo.novels.R.drawable.base_guardian_group_big_medal_head_grade_12;
        public static final int base_guardian_group_big_medal_head_grade_2 = com.belvazo.novels.R.drawable.base_guardian_group_big_medal_head_grade_2;
        public static final int base_guardian_group_big_medal_head_grade_3 = com.belvazo.novels.R.drawable.base_guardian_group_big_medal_head_grade_3;
        public static final int base_guardian_group_big_medal_head_grade_4 = com.belvazo.novels.R.drawable.base_guardian_group_big_medal_head_grade_4;
        public static final int base_guardian_group_big_medal_head_grade_5 = com.belvazo.novels.R.drawable.base_guardian_group_big_medal_head_grade_5;
        public static final int base_guardian_group_big_medal_head_grade_6 = com.belvazo.novels.R.drawable.base_guardian_group_big_medal_head_grade_6;
        public static final int base_guardian_group_big_medal_head_grade_7 = com.belvazo.novels.R.drawable.base_guardian_group_big_medal_head_grade_7;
        public static final int base_guardian_group_big_medal_head_grade_8 = com.belvazo.novels.R.drawable.base_guardian_group_big_medal_head_grade_8;
        public static final int base_guardian_group_big_medal_head_grade_9 = com.belvazo.novels.R.drawable.base_guardian_group_big_medal_head_grade_9;
        /**
         * The heart_grade_ series starts here with the same twelve suffixes as the series above.
         * Each entry reads its own R field, so the two series share no ids.
         */
        public static final int base_guardian_group_heart_grade_1 = com.belvazo.novels.R.drawable.base_guardian_group_heart_grade_1;
        public static final int base_guardian_group_heart_grade_10 = com.belvazo.novels.R.drawable.base_guardian_group_heart_grade_10;
        public static final int base_guardian_group_heart_grade_11 = com.belvazo.novels.R.drawable.base_guardian_group_heart_grade_11;
        public static final int base_guardian_group_heart_grade_12 = com.belvazo.novels.R.drawable.base_guardian_group_heart_grade_12;
        public static final int base_guardian_group_heart_grade_2 = com.belvazo.novels.R.drawable.base_guardian_group_heart_grade_2;
        public static final int base_guardian_group_heart_grade_3 = com.belvazo.novels.R.drawable.base_guardian_group_heart_grade_3;
        public static final int base_guardian_group_heart_grade_4 = com.belvazo.novels.R.drawable.base_guardian_group_heart_grade_4;
        public static final int base_guardian_group_heart_grade_5 = com.belvazo.novels.R.drawable.base_guardian_group_heart_grade_5;
        public static final int base_guardian_group_heart_grade_6 = com.belvazo.novels.R.drawable.base_guardian_group_heart_grade_6;
        public static final int base_guardian_group_heart_grade_7 = com.belvazo.novels.R.drawable.base_guardian_group_heart_grade_7;
        public static final int base_guardian_group_heart_grade_8 = com.belvazo.novels.R.drawable.base_guardian_group_heart_grade_8;
        public static final int base_guardian_group_heart_grade_9 = com.belvazo.novels.R.drawable.base_guardian_group_heart_grade_9;
        /**
         * The medal_head_grade_ series, without big_, has twelve R fields of its own. The
         * lowercase drawable class adds two more names with this prefix, ending _gray and _shou,
         * which this group does not list.
         */
        public static final int base_guardian_group_medal_head_grade_1 = com.belvazo.novels.R.drawable.base_guardian_group_medal_head_grade_1;
        public static final int base_guardian_group_medal_head_grade_10 = com.belvazo.novels.R.drawable.base_guardian_group_medal_head_grade_10;
        public static final int base_guardian_group_medal_head_grade_11 = com.belvazo.novels.R.drawable.base_guardian_group_medal_head_grade_11;
        public static final int base_guardian_group_medal_head_grade_12 = com.belvazo.novels.R.drawable.base_guardian_group_medal_head_grade_12;
        public static final int base_guardian_group_medal_head_grade_2 = com.belvazo.novels.R.drawable.base_guardian_group_medal_head_grade_2;
        public static final int base_guardian_group_medal_head_grade_3 = com.belvazo.novels.R.drawable.base_guardian_group_medal_head_grade_3;
        public static final int base_guardian_group_medal_head_grade_4 = com.belvazo.novels.R.drawable.base_guardian_group_medal_head_grade_4;
        public static final int base_guardian_group_medal_head_grade_5 = com.belvazo.novels.R.drawable.base_guardian_group_medal_head_grade_5;
        public static final int base_guardian_group_medal_head_grade_6 = com.belvazo.novels.R.drawable.base_guardian_group_medal_head_grade_6;
        public static final int base_guardian_group_medal_head_grade_7 = com.belvazo.novels.R.drawable.base_guardian_group_medal_head_grade_7;
        public static final int base_guardian_group_medal_head_grade_8 = com.belvazo.novels.R.drawable.base_guardian_group_medal_head_grade_8;
        public static final int base_guardian_group_medal_head_grade_9 = com.belvazo.novels.R.drawable.base_guardian_group_medal_head_grade_9;
        /**
         * The name_bg_grade_ series is the last one in the group, again with suffixes _1 to _12 in
         * name order.
         */
        public static final int base_guardian_group_name_bg_grade_1 = com.belvazo.novels.R.drawable.base_guardian_group_name_bg_grade_1;
        public static final int base_guardian_group_name_bg_grade_10 = com.belvazo.novels.R.drawable.base_guardian_group_name_bg_grade_10;
        public static final int base_guardian_group_name_bg_grade_11 = com.belvazo.novels.R.drawable.base_guardian_group_name_bg_grade_11;
        public static final int base_guardian_group_name_bg_grade_12 = com.belvazo.novels.R.drawable.base_guardian_group_name_bg_grade_12;
        public static final int base_guardian_group_name_bg_grade_2 = com.belvazo.novels.R.drawable.base_guardian_group_name_bg_grade_2;
        public static final int base_guardian_group_name_bg_grade_3 = com.belvazo.novels.R.drawable.base_guardian_group_name_bg_grade_3;
        public static final int base_guardian_group_name_bg_grade_4 = com.belvazo.novels.R.drawable.base_guardian_group_name_bg_grade_4;
        public static final int base_guardian_group_name_bg_grade_5 = com.belvazo.novels.R.drawable.base_guardian_group_name_bg_grade_5;
        public static final int base_guardian_group_name_bg_grade_6 = com.belvazo.novels.R.drawable.base_guardian_group_name_bg_grade_6;
        public static final int base_guardian_group_name_bg_grade_7 = com.belvazo.novels.R.drawable.base_guardian_group_name_bg_grade_7;
        public static final int base_guardian_group_name_bg_grade_8 = com.belvazo.novels.R.drawable.base_guardian_group_name_bg_grade_8;
        public static final int base_guardian_group_name_bg_grade_9 = com.belvazo.novels.R.drawable.base_guardian_group_name_bg_grade_9;
    }

    /**
     * IdRes holds one R.id alias, tv_item_tag. It is absent from id and Ids, so this is the only
     * path to it in this class.
     */
    public static final class IdRes {
        private IdRes() {
        }
        public static final int tv_item_tag = com.belvazo.novels.R.id.tv_item_tag;
    }

    /**
     * Ids holds eight R.id aliases. None of them is repeated in id or IdRes, so each of these view
     * ids has exactly one alias in this class.
     */
    public static final class Ids {
        private Ids() {
        }
        /**
         * The entries that follow here are et_common_comment_input through tv_count. Adding an id
         * that id already lists would create a second alias for the same R field, not a new
         * resource.
         */
        public static final int et_common_comment_input = com.belvazo.novels.R.id.et_common_comment_input;
        public static final int group_image = com.belvazo.novels.R.id.group_image;
        public static final int img_delete = com.belvazo.novels.R.id.img_delete;
        public static final int img_select_pic = com.belvazo.novels.R.id.img_select_pic;
        public static final int iv_comment_img = com.belvazo.novels.R.id.iv_comment_img;
        public static final int rl_comment_container = com.belvazo.novels.R.id.rl_comment_container;
        public static final int tv_comment_send = com.belvazo.novels.R.id.tv_comment_send;
        public static final int tv_count = com.belvazo.novels.R.id.tv_count;
    }

    /**
     * Layout holds two R.layout aliases whose names differ only in their last word. Each reads its
     * own R field.
     */
    public static final class Layout {
        private Layout() {
        }
        public static final int layout_mw_dialog_horizontal = com.belvazo.novels.R.layout.layout_mw_dialog_horizontal;
        public static final int layout_mw_dialog_vertical = com.belvazo.novels.R.layout.layout_mw_dialog_vertical;
    }

    /**
     * LayoutRes holds one R.layout alias. item_flow_tag appears in no other group.
     */
    public static final class LayoutRes {
        private LayoutRes() {
        }
        public static final int item_flow_tag = com.belvazo.novels.R.layout.item_flow_tag;
    }

    /**
     * Layouts holds the two input_comment_dialog_layout aliases, the plain one and the _black one.
     * They are separate R fields, so choosing between them means choosing between two ids.
     */
    public static final class Layouts {
        private Layouts() {
        }
        public static final int input_comment_dialog_layout = com.belvazo.novels.R.layout.input_comment_dialog_layout;
        public static final int input_comment_dialog_layout_black = com.belvazo.novels.R.layout.input_comment_dialog_layout_black;
    }

    /**
     * StringRes holds two R.string aliases that no other group lists.
     */
    public static final class StringRes {
        private StringRes() {
        }
        public static final int common_below_thousand = com.belvazo.novels.R.string.common_below_thousand;
        public static final int detail_upload_time = com.belvazo.novels.R.string.detail_upload_time;
    }

    /**
     * Strings holds three R.string aliases. None of them is repeated in the lowercase string
     * class.
     */
    public static final class Strings {
        private Strings() {
        }
        public static final int say_something = com.belvazo.novels.R.string.say_something;
        public static final int tv_guard_group = com.belvazo.novels.R.string.tv_guard_group;
        public static final int video_select_img_title = com.belvazo.novels.R.string.video_select_img_title;
    }

    /**
     * Style lists customDialog, and the lowercase style class lists it again. Both copies read the
     * same R.style field.
     */
    public static final class Style {
        private Style() {
        }
        public static final int customDialog = com.belvazo.novels.R.style.customDialog;
    }

    /**
     * Styleable pairs an int[] attribute set with the index of one attribute inside it, as
     * R.styleable does. The array goes to obtainStyledAttributes, and the index selects the
     * matching slot of the TypedArray it returns.
     */
    public static final class Styleable {
        private Styleable() {
        }
        /**
         * The array field points at the same array object as R.styleable.AttentionButtonNoLogic,
         * not at a copy. A write into one of its slots would therefore show through R as well.
         */
        public static final int[] AttentionButtonNoLogic = com.belvazo.novels.R.styleable.AttentionButtonNoLogic;
        /**
         * An int index into AttentionButtonNoLogic, not a resource id. In the TypedArray obtained
         * with that array, slot AttentionButtonNoLogic_isFollowed holds the value of the
         * isFollowed attribute.
         */
        public static final int AttentionButtonNoLogic_isFollowed = com.belvazo.novels.R.styleable.AttentionButtonNoLogic_isFollowed;
    }

    /**
     * Styles holds two R.style aliases. liveDialog and main_menu_animstyle appear in no other
     * group.
     */
    public static final class Styles {
        private Styles() {
        }
        public static final int liveDialog = com.belvazo.novels.R.style.liveDialog;
        public static final int main_menu_animstyle = com.belvazo.novels.R.style.main_menu_animstyle;
    }

    /**
     * The lowercase groups from here on carry the same names as R's inner classes, so
     * ResourceIds.anim.x mirrors R.anim.x. anim holds three R.anim aliases.
     */
    public static final class anim {
        private anim() {
        }
        public static final int base_calling_status_card_view_marquee = com.belvazo.novels.R.anim.base_calling_status_card_view_marquee;
        public static final int half_dialog_slide_right_in = com.belvazo.novels.R.anim.half_dialog_slide_right_in;
        public static final int half_dialog_slide_right_out = com.belvazo.novels.R.anim.half_dialog_slide_right_out;
    }

    /**
     * array holds R.array aliases: chat_list_heads and a run of chat_list_level_ entries.
     */
    public static final class array {
        private array() {
        }
        public static final int chat_list_heads = com.belvazo.novels.R.array.chat_list_heads;
        /**
         * chat_list_level_100_h is the only level entry with an extra _h suffix. It is a separate
         * R field from chat_list_level_100.
         */
        public static final int chat_list_level_100 = com.belvazo.novels.R.array.chat_list_level_100;
        public static final int chat_list_level_100_h = com.belvazo.novels.R.array.chat_list_level_100_h;
        public static final int chat_list_level_110 = com.belvazo.novels.R.array.chat_list_level_110;
        public static final int chat_list_level_120 = com.belvazo.novels.R.array.chat_list_level_120;
        public static final int chat_list_level_130 = com.belvazo.novels.R.array.chat_list_level_130;
        public static final int chat_list_level_140 = com.belvazo.novels.R.array.chat_list_level_140;
        public static final int chat_list_level_150 = com.belvazo.novels.R.array.chat_list_level_150;
        public static final int chat_list_level_160 = com.belvazo.novels.R.array.chat_list_level_160;
        public static final int chat_list_level_170 = com.belvazo.novels.R.array.chat_list_level_170;
        public static final int chat_list_level_180 = com.belvazo.novels.R.array.chat_list_level_180;
        public static final int chat_list_level_190 = com.belvazo.novels.R.array.chat_list_level_190;
        /**
         * chat_list_level_20 sits between _190 and _200 because the names sort as text. Likewise
         * _40 through _90 come after _300 at the end of the group.
         */
        public static final int chat_list_level_20 = com.belvazo.novels.R.array.chat_list_level_20;
        public static final int chat_list_level_200 = com.belvazo.novels.R.array.chat_list_level_200;
        public static final int chat_list_level_210 = com.belvazo.novels.R.array.chat_list_level_210;
        public static final int chat_list_level_220 = com.belvazo.novels.R.array.chat_list_level_220;
        public static final int chat_list_level_230 = com.belvazo.novels.R.array.chat_list_level_230;
        public static final int chat_list_level_240 = com.belvazo.novels.R.array.chat_list_level_240;
        public static final int chat_list_level_250 = com.belvazo.novels.R.array.chat_list_level_250;
        public static final int chat_list_level_260 = com.belvazo.novels.R.array.chat_list_level_260;
        public static final int chat_list_level_270 = com.belvazo.novels.R.array.chat_list_level_270;
        public static final int chat_list_level_280 = com.belvazo.novels.R.array.chat_list_level_280;
        public static final int chat_list_level_290 = com.belvazo.novels.R.array.chat_list_level_290;
        public static final int chat_list_level_300 = com.belvazo.novels.R.array.chat_list_level_300;
        public static final int chat_list_level_40 = com.belvazo.novels.R.array.chat_list_level_40;
        public static final int chat_list_level_60 = com.belvazo.novels.R.array.chat_list_level_60;
        public static final int chat_list_level_70 = com.belvazo.novels.R.array.chat_list_level_70;
        public static final int chat_list_level_80 = com.belvazo.novels.R.array.chat_list_level_80;
        public static final int chat_list_level_90 = com.belvazo.novels.R.array.chat_list_level_90;
    }

    /**
     * color holds the largest set of R.color aliases. It shares black_27292B with ColorRes, and
     * several color_XXXXXX names with Colors. In each shared case both entries read the same R
     * field.
     */
    public static final class color {
        private color() {
        }
        public static final int black_27292B = com.belvazo.novels.R.color.black_27292B;
        public static final int color_00821F = com.belvazo.novels.R.color.color_00821F;
        public static final int color_17979C = com.belvazo.novels.R.color.color_17979C;
        public static final int color_1D8475 = com.belvazo.novels.R.color.color_1D8475;
        public static final int color_2352B9 = com.belvazo.novels.R.color.color_2352B9;
        public static final int color_2B74C0 = com.belvazo.novels.R.color.color_2B74C0;
        /**
         * Many names here come in pairs that differ only by 33 after color_, such as color_00821F
         * and color_3300821F. The two members of a pair are distinct R fields, so replacing one
         * resource leaves its partner's alias as it was.
         */
        public static final int color_3300821F = com.belvazo.novels.R.color.color_3300821F;
        public static final int color_3317979C = com.belvazo.novels.R.color.color_3317979C;
        public static final int color_332B74C0 = com.belvazo.novels.R.color.color_332B74C0;
        public static final int color_335338A8 = com.belvazo.novels.R.color.color_335338A8;
        public static final int color_3356D6C4 = com.belvazo.novels.R.color.color_3356D6C4;
        public static final int color_33613090 = com.belvazo.novels.R.color.color_33613090;
        public static final int color_337ADCBC = com.belvazo.novels.R.color.color_337ADCBC;
        public static final int color_337DC5EF = com.belvazo.novels.R.color.color_337DC5EF;
        public static final int color_337E4D4D = com.belvazo.novels.R.color.color_337E4D4D;
        public static final int color_338BCCEE = com.belvazo.novels.R.color.color_338BCCEE;
        public static final int color_338C2BAA = com.belvazo.novels.R.color.color_338C2BAA;
        public static final int color_338EB5FE = com.belvazo.novels.R.color.color_338EB5FE;
        public static final int color_33943939 = com.belvazo.novels.R.color.color_33943939;
        public static final int color_339EBBFB = com.belvazo.novels.R.color.color_339EBBFB;
        public static final int color_33A73535 = com.belvazo.novels.R.color.color_33A73535;
        public static final int color_33AFC1FF = com.belvazo.novels.R.color.color_33AFC1FF;
        public static final int color_33C437A0 = com.belvazo.novels.R.color.color_33C437A0;
        public static final int color_33C8AEF0 = com.belvazo.novels.R.color.color_33C8AEF0;
        public static final int color_33DAACEE = com.belvazo.novels.R.color.color_33DAACEE;
        public static final int color_33FA81AA = com.belvazo.novels.R.color.color_33FA81AA;
        public static final int color_33FE7FF5 = com.belvazo.novels.R.color.color_33FE7FF5;
        public static final int color_33FF8C8C = com.belvazo.novels.R.color.color_33FF8C8C;
        public static final int color_33FF92C0 = com.belvazo.novels.R.color.color_33FF92C0;
        public static final int color_33FF9B70 = com.belvazo.novels.R.color.color_33FF9B70;
        public static final int color_33FFA0A0 = com.belvazo.novels.R.color.color_33FFA0A0;
        public static final int color_33FFA866 = com.belvazo.novels.R.color.color_33FFA866;
        public static final int color_33FFABA8 = com.belvazo.novels.R.color.color_33FFABA8;
        public static final int color_33FFDD6F = com.belvazo.novels.R.color.color_33FFDD6F;
        public static final int color_5338A8 = com.belvazo.novels.R.color.color_5338A8;
        public static final int color_56D6C4 = com.belvazo.novels.R.color.color_56D6C4;
        public static final int color_5F1EC2 = com.belvazo.novels.R.color.color_5F1EC2;
        public static final int color_613090 = com.belvazo.novels.R.color.color_613090;
        public static final int color_656565 = com.belvazo.novels.R.color.color_656565;
        public static final int color_765710 = com.belvazo.novels.R.color.color_765710;
        public static final int color_7ADCBC = com.belvazo.novels.R.color.color_7ADCBC;
        public static final int color_7DC5EF = com.belvazo.novels.R.color.color_7DC5EF;
        public static final int color_7E4D4D = com.belvazo.novels.R.color.color_7E4D4D;
        public static final int color_7EA6FD = com.belvazo.novels.R.color.color_7EA6FD;
        public static final int color_8BCCEE = com.belvazo.novels.R.color.color_8BCCEE;
        public static final int color_8C2BAA = com.belvazo.novels.R.color.color_8C2BAA;
        public static final int color_8EB5FE = com.belvazo.novels.R.color.color_8EB5FE;
        public static final int color_929292 = com.belvazo.novels.R.color.color_929292;
        public static final int color_943939 = com.belvazo.novels.R.color.color_943939;
        public static final int color_985519 = com.belvazo.novels.R.color.color_985519;
        public static final int color_9EBBFB = com.belvazo.novels.R.color.color_9EBBFB;
        public static final int color_A6770E = com.belvazo.novels.R.color.color_A6770E;
        public static final int color_A73535 = com.belvazo.novels.R.color.color_A73535;
        public static final int color_AFC1FF = com.belvazo.novels.R.color.color_AFC1FF;
        public static final int color_B1441D = com.belvazo.novels.R.color.color_B1441D;
        public static final int color_B3FF8383 = com.belvazo.novels.R.color.color_B3FF8383;
        public static final int color_C3265A = com.belvazo.novels.R.color.color_C3265A;
        public static final int color_C437A0 = com.belvazo.novels.R.color.color_C437A0;
        public static final int color_C8AEF0 = com.belvazo.novels.R.color.color_C8AEF0;
        public static final int color_D0D0D0 = com.belvazo.novels.R.color.color_D0D0D0;
        public static final int color_DAACEE = com.belvazo.novels.R.color.color_DAACEE;
        public static final int color_DB3838 = com.belvazo.novels.R.color.color_DB3838;
        public static final int color_E9E8E8 = com.belvazo.novels.R.color.color_E9E8E8;
        public static final int color_FA81AA = com.belvazo.novels.R.color.color_FA81AA;
        public static final int color_FABE41 = com.belvazo.novels.R.color.color_FABE41;
        public static final int color_FE7FF5 = com.belvazo.novels.R.color.color_FE7FF5;
        public static final int color_FF8383 = com.belvazo.novels.R.color.color_FF8383;
        public static final int color_FF85A4 = com.belvazo.novels.R.color.color_FF85A4;
        public static final int color_FF8C8C = com.belvazo.novels.R.color.color_FF8C8C;
        public static final int color_FF92C0 = com.belvazo.novels.R.color.color_FF92C0;
        public static final int color_FF9B70 = com.belvazo.novels.R.color.color_FF9B70;
        public static final int color_FFA0A0 = com.belvazo.novels.R.color.color_FFA0A0;
        public static final int color_FFA2A2 = com.belvazo.novels.R.color.color_FFA2A2;
        public static final int color_FFA866 = com.belvazo.novels.R.color.color_FFA866;
        public static final int color_FFABA8 = com.belvazo.novels.R.color.color_FFABA8;
        public static final int color_FFDD6F = com.belvazo.novels.R.color.color_FFDD6F;
        public static final int color_FFE2A6 = com.belvazo.novels.R.color.color_FFE2A6;
        public static final int color_FFE8DA = com.belvazo.novels.R.color.color_FFE8DA;
        /**
         * Most level numbers from 30 to 300 have two aliases, one ending _for_comment and one
         * ending _for_enter. Level 10 has only color_level_10_for_comment. A caller that builds
         * the _for_enter name for 10 has no field here to use.
         */
        public static final int color_level_100_for_comment = com.belvazo.novels.R.color.color_level_100_for_comment;
        public static final int color_level_100_for_enter = com.belvazo.novels.R.color.color_level_100_for_enter;
        /**
         * Here color_level_10_for_comment follows the two level-100 entries, because in the name
         * order 100_ comes before 10_.
         */
        public static final int color_level_10_for_comment = com.belvazo.novels.R.color.color_level_10_for_comment;
        public static final int color_level_110_for_comment = com.belvazo.novels.R.color.color_level_110_for_comment;
        public static final int color_level_110_for_enter = com.belvazo.novels.R.color.color_level_110_for_enter;
        public static final int color_level_120_for_comment = com.belvazo.novels.R.color.color_level_120_for_comment;
        public static final int color_level_120_for_enter = com.belvazo.novels.R.color.color_level_120_for_enter;
        public static final int color_level_130_for_comment = com.belvazo.novels.R.color.color_level_130_for_comment;
        public static final int color_level_130_for_enter = com.belvazo.novels.R.color.color_level_130_for_enter;
        public static final int color_level_140_for_comment = com.belvazo.novels.R.color.color_level_140_for_comment;
        public static final int color_level_140_for_enter = com.belvazo.novels.R.color.color_level_140_for_enter;
        public static final int color_level_150_for_comment = com.belvazo.novels.R.color.color_level_150_for_comment;
        public static final int color_level_150_for_enter = com.belvazo.novels.R.color.color_level_150_for_enter;
        public static final int color_level_160_for_comment = com.belvazo.novels.R.color.color_level_160_for_comment;
        public static final int color_level_160_for_enter = com.belvazo.novels.R.color.color_level_160_for_enter;
        public static final int color_level_170_for_comment = com.belvazo.novels.R.color.color_level_170_for_comment;
        public static final int color_level_170_for_enter = com.belvazo.novels.R.color.color_level_170_for_enter;
        public static final int color_level_180_for_comment = com.belvazo.novels.R.color.color_level_180_for_comment;
        public static final int color_level_180_for_enter = com.belvazo.novels.R.color.color_level_180_for_enter;
        public static final int color_level_190_for_comment = com.belvazo.novels.R.color.color_level_190_for_comment;
        public static final int color_level_190_for_enter = com.belvazo.novels.R.color.color_level_190_for_enter;
        public static final int color_level_200_for_comment = com.belvazo.novels.R.color.color_level_200_for_comment;
        public static final int color_level_200_for_enter = com.belvazo.novels.R.color.color_level_200_for_enter;
        public static final int color_level_210_for_comment = com.belvazo.novels.R.color.color_level_210_for_comment;
        public static final int color_level_210_for_enter = com.belvazo.novels.R.color.color_level_210_for_enter;
        public static final int color_level_220_for_comment = com.belvazo.novels.R.color.color_level_220_for_comment;
        public static final int color_level_220_for_enter = com.belvazo.novels.R.color.color_level_220_for_enter;
        public static final int color_level_230_for_comment = com.belvazo.novels.R.color.color_level_230_for_comment;
        public static final int color_level_230_for_enter = com.belvazo.novels.R.color.color_level_230_for_enter;
        public static final int color_level_240_for_comment = com.belvazo.novels.R.color.color_level_240_for_comment;
        public static final int color_level_240_for_enter = com.belvazo.novels.R.color.color_level_240_for_enter;
        public static final int color_level_250_for_comment = com.belvazo.novels.R.color.color_level_250_for_comment;
        public static final int color_level_250_for_enter = com.belvazo.novels.R.color.color_level_250_for_enter;
        public static final int color_level_260_for_comment = com.belvazo.novels.R.color.color_level_260_for_comment;
        public static final int color_level_260_for_enter = com.belvazo.novels.R.color.color_level_260_for_enter;
        public static final int color_level_270_for_comment = com.belvazo.novels.R.color.color_level_270_for_comment;
        public static final int color_level_270_for_enter = com.belvazo.novels.R.color.color_level_270_for_enter;
        public static final int color_level_280_for_comment = com.belvazo.novels.R.color.color_level_280_for_comment;
        public static final int color_level_280_for_enter = com.belvazo.novels.R.color.color_level_280_for_enter;
        public static final int color_level_290_for_comment = com.belvazo.novels.R.color.color_level_290_for_comment;
        public static final int color_level_290_for_enter = com.belvazo.novels.R.color.color_level_290_for_enter;
        public static final int color_level_300_for_comment = com.belvazo.novels.R.color.color_level_300_for_comment;
        public static final int color_level_300_for_enter = com.belvazo.novels.R.color.color_level_300_for_enter;
        public static final int color_level_30_for_comment = com.belvazo.novels.R.color.color_level_30_for_comment;
        public static final int color_level_30_for_enter = com.belvazo.novels.R.color.color_level_30_for_enter;
        public static final int color_level_50_for_comment = com.belvazo.novels.R.color.color_level_50_for_comment;
        public static final int color_level_50_for_enter = com.belvazo.novels.R.color.color_level_50_for_enter;
        public static final int color_level_60_for_comment = com.belvazo.novels.R.color.color_level_60_for_comment;
        public static final int color_level_60_for_enter = com.belvazo.novels.R.color.color_level_60_for_enter;
        public static final int color_level_70_for_comment = com.belvazo.novels.R.color.color_level_70_for_comment;
        public static final int color_level_70_for_enter = com.belvazo.novels.R.color.color_level_70_for_enter;
        public static final int color_level_80_for_comment = com.belvazo.novels.R.color.color_level_80_for_comment;
        public static final int color_level_80_for_enter = com.belvazo.novels.R.color.color_level_80_for_enter;
        public static final int color_level_90_for_comment = com.belvazo.novels.R.color.color_level_90_for_comment;
        public static final int color_level_90_for_enter = com.belvazo.novels.R.color.color_level_90_for_enter;
        public static final int color_skin_E9E8E8 = com.belvazo.novels.R.color.color_skin_E9E8E8;
        /**
         * transparent and the last entry do not follow the color_ prefix. They are found under
         * their own names, at the end of the group.
         */
        public static final int transparent = com.belvazo.novels.R.color.transparent;
        public static final int voice_color_voice_detail_favorite_dialog_ok_text_color = com.belvazo.novels.R.color.voice_color_voice_detail_favorite_dialog_ok_text_color;
    }

    /**
     * drawable holds the largest set of R.drawable aliases. bg_medium_button_style and
     * selector_rect_pressed_gray_btn here read the same R fields as the entries with those names
     * in Drawable.
     */
    public static final class drawable {
        private drawable() {
        }
        /**
         * base_calling_status_card_view_calling_anim and its _3 variant are two separate R fields.
         * Picking one or the other yields a different id.
         */
        public static final int base_calling_status_card_view_calling_anim = com.belvazo.novels.R.drawable.base_calling_status_card_view_calling_anim;
        public static final int base_calling_status_card_view_calling_anim_3 = com.belvazo.novels.R.drawable.base_calling_status_card_view_calling_anim_3;
        public static final int base_guardian_group_medal_head_grade_gray = com.belvazo.novels.R.drawable.base_guardian_group_medal_head_grade_gray;
        public static final int base_guardian_group_medal_head_grade_shou = com.belvazo.novels.R.drawable.base_guardian_group_medal_head_grade_shou;
        public static final int base_icon_guard_group_heart_border = com.belvazo.novels.R.drawable.base_icon_guard_group_heart_border;
        public static final int base_icon_guard_group_love_border = com.belvazo.novels.R.drawable.base_icon_guard_group_love_border;
        public static final int base_icon_guard_group_love_border_normal = com.belvazo.novels.R.drawable.base_icon_guard_group_love_border_normal;
        public static final int bg_common_player = com.belvazo.novels.R.drawable.bg_common_player;
        public static final int bg_medium_button_style = com.belvazo.novels.R.drawable.bg_medium_button_style;
        public static final int bg_placeholder_160_222 = com.belvazo.novels.R.drawable.bg_placeholder_160_222;
        public static final int bg_placeholder_375_212 = com.belvazo.novels.R.drawable.bg_placeholder_375_212;
        public static final int bg_placeholder_94_53 = com.belvazo.novels.R.drawable.bg_placeholder_94_53;
        /**
         * The bg_privileger_add_msg_level_above entries carry the numbers 100, 20, 40, 60, 70, 80
         * and 90, plus an _invisible entry. The icon_live_inside_grade_above entries further down
         * carry the same set.
         */
        public static final int bg_privileger_add_msg_invisible = com.belvazo.novels.R.drawable.bg_privileger_add_msg_invisible;
        public static final int bg_privileger_add_msg_level_above100 = com.belvazo.novels.R.drawable.bg_privileger_add_msg_level_above100;
        public static final int bg_privileger_add_msg_level_above20 = com.belvazo.novels.R.drawable.bg_privileger_add_msg_level_above20;
        public static final int bg_privileger_add_msg_level_above40 = com.belvazo.novels.R.drawable.bg_privileger_add_msg_level_above40;
        public static final int bg_privileger_add_msg_level_above60 = com.belvazo.novels.R.drawable.bg_privileger_add_msg_level_above60;
        public static final int bg_privileger_add_msg_level_above70 = com.belvazo.novels.R.drawable.bg_privileger_add_msg_level_above70;
        public static final int bg_privileger_add_msg_level_above80 = com.belvazo.novels.R.drawable.bg_privileger_add_msg_level_above80;
        public static final int bg_privileger_add_msg_level_above90 = com.belvazo.novels.R.drawable.bg_privileger_add_msg_level_above90;
        /**
         * grade_head_colourbar_ and grade_head_headportrait_ share the same thirteen suffixes:
         * 100, 120, 140, 160, 180, 20, 200, 40, 60, 70, 80, 90 and max. Each colourbar entry
         * therefore has a headportrait entry with the same ending.
         */
        public static final int grade_head_colourbar_100 = com.belvazo.novels.R.drawable.grade_head_colourbar_100;
        public static final int grade_head_colourbar_120 = com.belvazo.novels.R.drawable.grade_head_colourbar_120;
        public static final int grade_head_colourbar_140 = com.belvazo.novels.R.drawable.grade_head_colourbar_140;
        public static final int grade_head_colourbar_160 = com.belvazo.novels.R.drawable.grade_head_colourbar_160;
        public static final int grade_head_colourbar_180 = com.belvazo.novels.R.drawable.grade_head_colourbar_180;
        public static final int grade_head_colourbar_20 = com.belvazo.novels.R.drawable.grade_head_colourbar_20;
        public static final int grade_head_colourbar_200 = com.belvazo.novels.R.drawable.grade_head_colourbar_200;
        public static final int grade_head_colourbar_40 = com.belvazo.novels.R.drawable.grade_head_colourbar_40;
        public static final int grade_head_colourbar_60 = com.belvazo.novels.R.drawable.grade_head_colourbar_60;
        public static final int grade_head_colourbar_70 = com.belvazo.novels.R.drawable.grade_head_colourbar_70;
        public static final int grade_head_colourbar_80 = com.belvazo.novels.R.drawable.grade_head_colourbar_80;
        public static final int grade_head_colourbar_90 = com.belvazo.novels.R.drawable.grade_head_colourbar_90;
        public static final int grade_head_colourbar_max = com.belvazo.novels.R.drawable.grade_head_colourbar_max;
        public static final int grade_head_headportrait_100 = com.belvazo.novels.R.drawable.grade_head_headportrait_100;
        public static final int grade_head_headportrait_120 = com.belvazo.novels.R.drawable.grade_head_headportrait_120;
        public static final int grade_head_headportrait_140 = com.belvazo.novels.R.drawable.grade_head_headportrait_140;
        public static final int grade_head_headportrait_160 = com.belvazo.novels.R.drawable.grade_head_headportrait_160;
        public static final int grade_head_headportrait_180 = com.belvazo.novels.R.drawable.grade_head_headportrait_180;
        public static final int grade_head_headportrait_20 = com.belvazo.novels.R.drawable.grade_head_headportrait_20;
        public static final int grade_head_headportrait_200 = com.belvazo.novels.R.drawable.grade_head_headportrait_200;
        public static final int grade_head_headportrait_40 = com.belvazo.novels.R.drawable.grade_head_headportrait_40;
        public static final int grade_head_headportrait_60 = com.belvazo.novels.R.drawable.grade_head_headportrait_60;
        public static final int grade_head_headportrait_70 = com.belvazo.novels.R.drawable.grade_head_headportrait_70;
        public static final int grade_head_headportrait_80 = com.belvazo.novels.R.drawable.grade_head_headportrait_80;
        public static final int grade_head_headportrait_90 = com.belvazo.novels.R.drawable.grade_head_headportrait_90;
        public static final int grade_head_headportrait_max = com.belvazo.novels.R.drawable.grade_head_headportrait_max;
        public static final int icon_common_player_pause = com.belvazo.novels.R.drawable.icon_common_player_pause;
        public static final int icon_common_player_play = com.belvazo.novels.R.drawable.icon_common_player_play;
        /**
         * The icon_guard_style_ entries cover style numbers 1 to 12, each with str1 to str5, for
         * sixty aliases in all. Every one reads its own R field.
         */
        public static final int icon_guard_style_10_str1 = com.belvazo.novels.R.drawable.icon_guard_style_10_str1;
        public static final int icon_guard_style_10_str2 = com.belvazo.novels.R.drawable.icon_guard_style_10_str2;
        public static final int icon_guard_style_10_str3 = com.belvazo.novels.R.drawable.icon_guard_style_10_str3;
        public static final int icon_guard_style_10_str4 = com.belvazo.novels.R.drawable.icon_guard_style_10_str4;
        public static final int icon_guard_style_10_str5 = com.belvazo.novels.R.drawable.icon_guard_style_10_str5;
        public static final int icon_guard_style_11_str1 = com.belvazo.novels.R.drawable.icon_guard_style_11_str1;
        public static final int icon_guard_style_11_str2 = com.belvazo.novels.R.drawable.icon_guard_style_11_str2;
        public static final int icon_guard_style_11_str3 = com.belvazo.novels.R.drawable.icon_guard_style_11_str3;
        public static final int icon_guard_style_11_str4 = com.belvazo.novels.R.drawable.icon_guard_style_11_str4;
        public static final int icon_guard_style_11_str5 = com.belvazo.novels.R.drawable.icon_guard_style_11_str5;
        public static final int icon_guard_style_12_str1 = com.belvazo.novels.R.drawable.icon_guard_style_12_str1;
        public static final int icon_guard_style_12_str2 = com.belvazo.novels.R.drawable.icon_guard_style_12_str2;
        public static final int icon_guard_style_12_str3 = com.belvazo.novels.R.drawable.icon_guard_style_12_str3;
        public static final int icon_guard_style_12_str4 = com.belvazo.novels.R.drawable.icon_guard_style_12_str4;
        public static final int icon_guard_style_12_str5 = com.belvazo.novels.R.drawable.icon_guard_style_12_str5;
        /**
         * Style 1 comes after styles 10 to 12 because 1_ sorts after 10, 11 and 12 in the name
         * order. For example, icon_guard_style_1_str1 is the sixteenth guard entry, not the first.
         */
        public static final int icon_guard_style_1_str1 = com.belvazo.novels.R.drawable.icon_guard_style_1_str1;
        public static final int icon_guard_style_1_str2 = com.belvazo.novels.R.drawable.icon_guard_style_1_str2;
        public static final int icon_guard_style_1_str3 = com.belvazo.novels.R.drawable.icon_guard_style_1_str3;
        public static final int icon_guard_style_1_str4 = com.belvazo.novels.R.drawable.icon_guard_style_1_str4;
        public static final int icon_guard_style_1_str5 = com.belvazo.novels.R.drawable.icon_guard_style_1_str5;
        public static final int icon_guard_style_2_str1 = com.belvazo.novels.R.drawable.icon_guard_style_2_str1;
        public static final int icon_guard_style_2_str2 = com.belvazo.novels.R.drawable.icon_guard_style_2_str2;
        public static final int icon_guard_style_2_str3 = com.belvazo.novels.R.drawable.icon_guard_style_2_str3;
        public static final int icon_guard_style_2_str4 = com.belvazo.novels.R.drawable.icon_guard_style_2_str4;
        public static final int icon_guard_style_2_str5 = com.belvazo.novels.R.drawable.icon_guard_style_2_str5;
        public static final int icon_guard_style_3_str1 = com.belvazo.novels.R.drawable.icon_guard_style_3_str1;
        public static final int icon_guard_style_3_str2 = com.belvazo.novels.R.drawable.icon_guard_style_3_str2;
        public static final int icon_guard_style_3_str3 = com.belvazo.novels.R.drawable.icon_guard_style_3_str3;
        public static final int icon_guard_style_3_str4 = com.belvazo.novels.R.drawable.icon_guard_style_3_str4;
        public static final int icon_guard_style_3_str5 = com.belvazo.novels.R.drawable.icon_guard_style_3_str5;
        public static final int icon_guard_style_4_str1 = com.belvazo.novels.R.drawable.icon_guard_style_4_str1;
        public static final int icon_guard_style_4_str2 = com.belvazo.novels.R.drawable.icon_guard_style_4_str2;
        public static final int icon_guard_style_4_str3 = com.belvazo.novels.R.drawable.icon_guard_style_4_str3;
        public static final int icon_guard_style_4_str4 = com.belvazo.novels.R.drawable.icon_guard_style_4_str4;
        public static final int icon_guard_style_4_str5 = com.belvazo.novels.R.drawable.icon_guard_style_4_str5;
        public static final int icon_guard_style_5_str1 = com.belvazo.novels.R.drawable.icon_guard_style_5_str1;
        public static final int icon_guard_style_5_str2 = com.belvazo.novels.R.drawable.icon_guard_style_5_str2;
        public static final int icon_guard_style_5_str3 = com.belvazo.novels.R.drawable.icon_guard_style_5_str3;
        public static final int icon_guard_style_5_str4 = com.belvazo.novels.R.drawable.icon_guard_style_5_str4;
        public static final int icon_guard_style_5_str5 = com.belvazo.novels.R.drawable.icon_guard_style_5_str5;
        public static final int icon_guard_style_6_str1 = com.belvazo.novels.R.drawable.icon_guard_style_6_str1;
        public static final int icon_guard_style_6_str2 = com.belvazo.novels.R.drawable.icon_guard_style_6_str2;
        public static final int icon_guard_style_6_str3 = com.belvazo.novels.R.drawable.icon_guard_style_6_str3;
        public static final int icon_guard_style_6_str4 = com.belvazo.novels.R.drawable.icon_guard_style_6_str4;
        public static final int icon_guard_style_6_str5 = com.belvazo.novels.R.drawable.icon_guard_style_6_str5;
        public static final int icon_guard_style_7_str1 = com.belvazo.novels.R.drawable.icon_guard_style_7_str1;
        public static final int icon_guard_style_7_str2 = com.belvazo.novels.R.drawable.icon_guard_style_7_str2;
        public static final int icon_guard_style_7_str3 = com.belvazo.novels.R.drawable.icon_guard_style_7_str3;
        public static final int icon_guard_style_7_str4 = com.belvazo.novels.R.drawable.icon_guard_style_7_str4;
        public static final int icon_guard_style_7_str5 = com.belvazo.novels.R.drawable.icon_guard_style_7_str5;
        public static final int icon_guard_style_8_str1 = com.belvazo.novels.R.drawable.icon_guard_style_8_str1;
        public static final int icon_guard_style_8_str2 = com.belvazo.novels.R.drawable.icon_guard_style_8_str2;
        public static final int icon_guard_style_8_str3 = com.belvazo.novels.R.drawable.icon_guard_style_8_str3;
        public static final int icon_guard_style_8_str4 = com.belvazo.novels.R.drawable.icon_guard_style_8_str4;
        public static final int icon_guard_style_8_str5 = com.belvazo.novels.R.drawable.icon_guard_style_8_str5;
        public static final int icon_guard_style_9_str1 = com.belvazo.novels.R.drawable.icon_guard_style_9_str1;
        public static final int icon_guard_style_9_str2 = com.belvazo.novels.R.drawable.icon_guard_style_9_str2;
        public static final int icon_guard_style_9_str3 = com.belvazo.novels.R.drawable.icon_guard_style_9_str3;
        public static final int icon_guard_style_9_str4 = com.belvazo.novels.R.drawable.icon_guard_style_9_str4;
        public static final int icon_guard_style_9_str5 = com.belvazo.novels.R.drawable.icon_guard_style_9_str5;
        /**
         * icon_live_01 is the only icon_live_ name with a plain number after it.
         */
        public static final int icon_live_01 = com.belvazo.novels.R.drawable.icon_live_01;
        /**
         * The inside_grade entries carry the same above numbers as the bg_privileger entries, plus
         * _invisible.
         */
        public static final int icon_live_inside_grade_above100 = com.belvazo.novels.R.drawable.icon_live_inside_grade_above100;
        public static final int icon_live_inside_grade_above20 = com.belvazo.novels.R.drawable.icon_live_inside_grade_above20;
        public static final int icon_live_inside_grade_above40 = com.belvazo.novels.R.drawable.icon_live_inside_grade_above40;
        public static final int icon_live_inside_grade_above60 = com.belvazo.novels.R.drawable.icon_live_inside_grade_above60;
        public static final int icon_live_inside_grade_above70 = com.belvazo.novels.R.drawable.icon_live_inside_grade_above70;
        public static final int icon_live_inside_grade_above80 = com.belvazo.novels.R.drawable.icon_live_inside_grade_above80;
        public static final int icon_live_inside_grade_above90 = com.belvazo.novels.R.drawable.icon_live_inside_grade_above90;
        public static final int icon_live_inside_grade_invisible = com.belvazo.novels.R.drawable.icon_live_inside_grade_invisible;
        /**
         * Each icon_live_personal_card_ range has two entries, a plain one and a _top one. There
         * are twelve ranges, from 30_39 up to 200, and so twenty-four aliases.
         */
        public static final int icon_live_personal_card_100_119 = com.belvazo.novels.R.drawable.icon_live_personal_card_100_119;
        public static final int icon_live_personal_card_100_119_top = com.belvazo.novels.R.drawable.icon_live_personal_card_100_119_top;
        public static final int icon_live_personal_card_120_139 = com.belvazo.novels.R.drawable.icon_live_personal_card_120_139;
        public static final int icon_live_personal_card_120_139_top = com.belvazo.novels.R.drawable.icon_live_personal_card_120_139_top;
        public static final int icon_live_personal_card_140_159 = com.belvazo.novels.R.drawable.icon_live_personal_card_140_159;
        public static final int icon_live_personal_card_140_159_top = com.belvazo.novels.R.drawable.icon_live_personal_card_140_159_top;
        public static final int icon_live_personal_card_160_179 = com.belvazo.novels.R.drawable.icon_live_personal_card_160_179;
        public static final int icon_live_personal_card_160_179_top = com.belvazo.novels.R.drawable.icon_live_personal_card_160_179_top;
        public static final int icon_live_personal_card_180_199 = com.belvazo.novels.R.drawable.icon_live_personal_card_180_199;
        public static final int icon_live_personal_card_180_199_top = com.belvazo.novels.R.drawable.icon_live_personal_card_180_199_top;
        public static final int icon_live_personal_card_200 = com.belvazo.novels.R.drawable.icon_live_personal_card_200;
        public static final int icon_live_personal_card_200_top = com.belvazo.novels.R.drawable.icon_live_personal_card_200_top;
        public static final int icon_live_personal_card_30_39 = com.belvazo.novels.R.drawable.icon_live_personal_card_30_39;
        public static final int icon_live_personal_card_30_39_top = com.belvazo.novels.R.drawable.icon_live_personal_card_30_39_top;
        public static final int icon_live_personal_card_40_59 = com.belvazo.novels.R.drawable.icon_live_personal_card_40_59;
        public static final int icon_live_personal_card_40_59_top = com.belvazo.novels.R.drawable.icon_live_personal_card_40_59_top;
        public static final int icon_live_personal_card_60_69 = com.belvazo.novels.R.drawable.icon_live_personal_card_60_69;
        public static final int icon_live_personal_card_60_69_top = com.belvazo.novels.R.drawable.icon_live_personal_card_60_69_top;
        public static final int icon_live_personal_card_70_79 = com.belvazo.novels.R.drawable.icon_live_personal_card_70_79;
        public static final int icon_live_personal_card_70_79_top = com.belvazo.novels.R.drawable.icon_live_personal_card_70_79_top;
        public static final int icon_live_personal_card_80_89 = com.belvazo.novels.R.drawable.icon_live_personal_card_80_89;
        public static final int icon_live_personal_card_80_89_top = com.belvazo.novels.R.drawable.icon_live_personal_card_80_89_top;
        public static final int icon_live_personal_card_90_99 = com.belvazo.novels.R.drawable.icon_live_personal_card_90_99;
        public static final int icon_live_personal_card_90_99_top = com.belvazo.novels.R.drawable.icon_live_personal_card_90_99_top;
        /**
         * kl_guardian_group_medal_grade_ comes in after_ and front_ halves, each numbered 1 to 12.
         * An after_ entry and the front_ entry with the same number are separate R fields.
         */
        public static final int kl_guardian_group_medal_grade_after_1 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_after_1;
        public static final int kl_guardian_group_medal_grade_after_10 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_after_10;
        public static final int kl_guardian_group_medal_grade_after_11 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_after_11;
        public static final int kl_guardian_group_medal_grade_after_12 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_after_12;
        public static final int kl_guardian_group_medal_grade_after_2 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_after_2;
        public static final int kl_guardian_group_medal_grade_after_3 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_after_3;
        public static final int kl_guardian_group_medal_grade_after_4 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_after_4;
        public static final int kl_guardian_group_medal_grade_after_5 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_after_5;
        public static final int kl_guardian_group_medal_grade_after_6 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_after_6;
        public static final int kl_guardian_group_medal_grade_after_7 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_after_7;
        public static final int kl_guardian_group_medal_grade_after_8 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_after_8;
        public static final int kl_guardian_group_medal_grade_after_9 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_after_9;
        public static final int kl_guardian_group_medal_grade_front_1 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_front_1;
        public static final int kl_guardian_group_medal_grade_front_10 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_front_10;
        public static final int kl_guardian_group_medal_grade_front_11 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_front_11;
        public static final int kl_guardian_group_medal_grade_front_12 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_front_12;
        public static final int kl_guardian_group_medal_grade_front_2 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_front_2;
        public static final int kl_guardian_group_medal_grade_front_3 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_front_3;
        public static final int kl_guardian_group_medal_grade_front_4 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_front_4;
        public static final int kl_guardian_group_medal_grade_front_5 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_front_5;
        public static final int kl_guardian_group_medal_grade_front_6 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_front_6;
        public static final int kl_guardian_group_medal_grade_front_7 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_front_7;
        public static final int kl_guardian_group_medal_grade_front_8 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_front_8;
        public static final int kl_guardian_group_medal_grade_front_9 = com.belvazo.novels.R.drawable.kl_guardian_group_medal_grade_front_9;
        /**
         * kl_icon_live_fans_ entries run from 2 to 13, twelve in all. There is no _1 entry in this
         * group.
         */
        public static final int kl_icon_live_fans_10 = com.belvazo.novels.R.drawable.kl_icon_live_fans_10;
        public static final int kl_icon_live_fans_11 = com.belvazo.novels.R.drawable.kl_icon_live_fans_11;
        public static final int kl_icon_live_fans_12 = com.belvazo.novels.R.drawable.kl_icon_live_fans_12;
        public static final int kl_icon_live_fans_13 = com.belvazo.novels.R.drawable.kl_icon_live_fans_13;
        public static final int kl_icon_live_fans_2 = com.belvazo.novels.R.drawable.kl_icon_live_fans_2;
        public static final int kl_icon_live_fans_3 = com.belvazo.novels.R.drawable.kl_icon_live_fans_3;
        public static final int kl_icon_live_fans_4 = com.belvazo.novels.R.drawable.kl_icon_live_fans_4;
        public static final int kl_icon_live_fans_5 = com.belvazo.novels.R.drawable.kl_icon_live_fans_5;
        public static final int kl_icon_live_fans_6 = com.belvazo.novels.R.drawable.kl_icon_live_fans_6;
        public static final int kl_icon_live_fans_7 = com.belvazo.novels.R.drawable.kl_icon_live_fans_7;
        public static final int kl_icon_live_fans_8 = com.belvazo.novels.R.drawable.kl_icon_live_fans_8;
        public static final int kl_icon_live_fans_9 = com.belvazo.novels.R.drawable.kl_icon_live_fans_9;
        public static final int live_anim = com.belvazo.novels.R.drawable.live_anim;
        /**
         * live_lv_enter_bg_ names go from letter n to w, then continue with x_210, y_220 and z_230
         * through z_300. The numbered names carry a number after the letter; n to w do not.
         */
        public static final int live_lv_enter_bg_n = com.belvazo.novels.R.drawable.live_lv_enter_bg_n;
        public static final int live_lv_enter_bg_o = com.belvazo.novels.R.drawable.live_lv_enter_bg_o;
        public static final int live_lv_enter_bg_p = com.belvazo.novels.R.drawable.live_lv_enter_bg_p;
        public static final int live_lv_enter_bg_q = com.belvazo.novels.R.drawable.live_lv_enter_bg_q;
        public static final int live_lv_enter_bg_r = com.belvazo.novels.R.drawable.live_lv_enter_bg_r;
        public static final int live_lv_enter_bg_s = com.belvazo.novels.R.drawable.live_lv_enter_bg_s;
        public static final int live_lv_enter_bg_t = com.belvazo.novels.R.drawable.live_lv_enter_bg_t;
        public static final int live_lv_enter_bg_u = com.belvazo.novels.R.drawable.live_lv_enter_bg_u;
        public static final int live_lv_enter_bg_v = com.belvazo.novels.R.drawable.live_lv_enter_bg_v;
        public static final int live_lv_enter_bg_w = com.belvazo.novels.R.drawable.live_lv_enter_bg_w;
        public static final int live_lv_enter_bg_x_210 = com.belvazo.novels.R.drawable.live_lv_enter_bg_x_210;
        public static final int live_lv_enter_bg_y_220 = com.belvazo.novels.R.drawable.live_lv_enter_bg_y_220;
        public static final int live_lv_enter_bg_z_230 = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_230;
        public static final int live_lv_enter_bg_z_240 = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_240;
        public static final int live_lv_enter_bg_z_250 = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_250;
        public static final int live_lv_enter_bg_z_260 = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_260;
        public static final int live_lv_enter_bg_z_270 = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_270;
        /**
         * Only z_270, z_280, z_290 and z_300 add _down and _up variants, giving three aliases for
         * each of those four.
         */
        public static final int live_lv_enter_bg_z_270_down = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_270_down;
        public static final int live_lv_enter_bg_z_270_up = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_270_up;
        public static final int live_lv_enter_bg_z_280 = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_280;
        public static final int live_lv_enter_bg_z_280_down = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_280_down;
        public static final int live_lv_enter_bg_z_280_up = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_280_up;
        public static final int live_lv_enter_bg_z_290 = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_290;
        public static final int live_lv_enter_bg_z_290_down = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_290_down;
        public static final int live_lv_enter_bg_z_290_up = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_290_up;
        public static final int live_lv_enter_bg_z_300 = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_300;
        public static final int live_lv_enter_bg_z_300_down = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_300_down;
        public static final int live_lv_enter_bg_z_300_up = com.belvazo.novels.R.drawable.live_lv_enter_bg_z_300_up;
        /**
         * live_lv_enter_head_ uses the same letters and numbers as live_lv_enter_bg_, but has no
         * _down or _up variants.
         */
        public static final int live_lv_enter_head_n = com.belvazo.novels.R.drawable.live_lv_enter_head_n;
        public static final int live_lv_enter_head_o = com.belvazo.novels.R.drawable.live_lv_enter_head_o;
        public static final int live_lv_enter_head_p = com.belvazo.novels.R.drawable.live_lv_enter_head_p;
        public static final int live_lv_enter_head_q = com.belvazo.novels.R.drawable.live_lv_enter_head_q;
        public static final int live_lv_enter_head_r = com.belvazo.novels.R.drawable.live_lv_enter_head_r;
        public static final int live_lv_enter_head_s = com.belvazo.novels.R.drawable.live_lv_enter_head_s;
        public static final int live_lv_enter_head_t = com.belvazo.novels.R.drawable.live_lv_enter_head_t;
        public static final int live_lv_enter_head_u = com.belvazo.novels.R.drawable.live_lv_enter_head_u;
        public static final int live_lv_enter_head_v = com.belvazo.novels.R.drawable.live_lv_enter_head_v;
        public static final int live_lv_enter_head_w = com.belvazo.novels.R.drawable.live_lv_enter_head_w;
        public static final int live_lv_enter_head_x_210 = com.belvazo.novels.R.drawable.live_lv_enter_head_x_210;
        public static final int live_lv_enter_head_y_220 = com.belvazo.novels.R.drawable.live_lv_enter_head_y_220;
        public static final int live_lv_enter_head_z_230 = com.belvazo.novels.R.drawable.live_lv_enter_head_z_230;
        public static final int live_lv_enter_head_z_240 = com.belvazo.novels.R.drawable.live_lv_enter_head_z_240;
        public static final int live_lv_enter_head_z_250 = com.belvazo.novels.R.drawable.live_lv_enter_head_z_250;
        public static final int live_lv_enter_head_z_260 = com.belvazo.novels.R.drawable.live_lv_enter_head_z_260;
        public static final int live_lv_enter_head_z_270 = com.belvazo.novels.R.drawable.live_lv_enter_head_z_270;
        public static final int live_lv_enter_head_z_280 = com.belvazo.novels.R.drawable.live_lv_enter_head_z_280;
        public static final int live_lv_enter_head_z_290 = com.belvazo.novels.R.drawable.live_lv_enter_head_z_290;
        public static final int live_lv_enter_head_z_300 = com.belvazo.novels.R.drawable.live_lv_enter_head_z_300;
        /**
         * The two live_lv_head_ entries fall outside the enter_ series and carry their own names.
         */
        public static final int live_lv_head_a_one = com.belvazo.novels.R.drawable.live_lv_head_a_one;
        public static final int live_lv_head_administrator_a = com.belvazo.novels.R.drawable.live_lv_head_administrator_a;
        public static final int living_status_anim = com.belvazo.novels.R.drawable.living_status_anim;
        public static final int mb_icon_toast_prompt = com.belvazo.novels.R.drawable.mb_icon_toast_prompt;
        public static final int person_rect_gift_lighten_progress = com.belvazo.novels.R.drawable.person_rect_gift_lighten_progress;
        public static final int pic_me_avatar = com.belvazo.novels.R.drawable.pic_me_avatar;
        public static final int selector_rect_pressed_gray_btn = com.belvazo.novels.R.drawable.selector_rect_pressed_gray_btn;
        public static final int shape_corner_9 = com.belvazo.novels.R.drawable.shape_corner_9;
        /**
         * upgrade_ entries are named by ranges from 1_19 to 200, thirteen in all. Because of the
         * text order, 1_19 is listed after 180_199.
         */
        public static final int upgrade_110_119 = com.belvazo.novels.R.drawable.upgrade_110_119;
        public static final int upgrade_120_139 = com.belvazo.novels.R.drawable.upgrade_120_139;
        public static final int upgrade_140_159 = com.belvazo.novels.R.drawable.upgrade_140_159;
        public static final int upgrade_160_179 = com.belvazo.novels.R.drawable.upgrade_160_179;
        public static final int upgrade_180_199 = com.belvazo.novels.R.drawable.upgrade_180_199;
        public static final int upgrade_1_19 = com.belvazo.novels.R.drawable.upgrade_1_19;
        public static final int upgrade_200 = com.belvazo.novels.R.drawable.upgrade_200;
        public static final int upgrade_20_39 = com.belvazo.novels.R.drawable.upgrade_20_39;
        public static final int upgrade_40_59 = com.belvazo.novels.R.drawable.upgrade_40_59;
        public static final int upgrade_60_69 = com.belvazo.novels.R.drawable.upgrade_60_69;
        public static final int upgrade_70_79 = com.belvazo.novels.R.drawable.upgrade_70_79;
        public static final int upgrade_80_89 = com.belvazo.novels.R.drawable.upgrade_80_89;
        public static final int upgrade_90_99 = com.belvazo.novels.R.drawable.upgrade_90_99;
        public static final int voice_icon_tag_default = com.belvazo.novels.R.drawable.voice_icon_tag_default;
        public static final int voice_icon_tag_default_icon = com.belvazo.novels.R.drawable.voice_icon_tag_default_icon;
    }

    /**
     * id holds R.id aliases. None of them repeats an entry in Ids or IdRes.
     */
    public static final class id {
        private id() {
        }
        /**
         * The entries run in name order from ad_bottom_line to view_play_border, and each names
         * the R.id field it reads.
         */
        public static final int ad_bottom_line = com.belvazo.novels.R.id.ad_bottom_line;
        public static final int ad_fl_container = com.belvazo.novels.R.id.ad_fl_container;
        public static final int aiv_author_headimg = com.belvazo.novels.R.id.aiv_author_headimg;
        public static final int avatar_view = com.belvazo.novels.R.id.avatar_view;
        public static final int btn_jump = com.belvazo.novels.R.id.btn_jump;
        public static final int checkbox = com.belvazo.novels.R.id.checkbox;
        public static final int civ_user_headimg = com.belvazo.novels.R.id.civ_user_headimg;
        public static final int cl_calling = com.belvazo.novels.R.id.cl_calling;
        public static final int cl_living = com.belvazo.novels.R.id.cl_living;
        public static final int fl_bg = com.belvazo.novels.R.id.fl_bg;
        public static final int fl_mile = com.belvazo.novels.R.id.fl_mile;
        public static final int group_icon = com.belvazo.novels.R.id.group_icon;
        public static final int group_level = com.belvazo.novels.R.id.group_level;
        public static final int group_name = com.belvazo.novels.R.id.group_name;
        public static final int image_call = com.belvazo.novels.R.id.image_call;
        public static final int inner_background = com.belvazo.novels.R.id.inner_background;
        public static final int iv_avatar_left = com.belvazo.novels.R.id.iv_avatar_left;
        public static final int iv_avatar_right = com.belvazo.novels.R.id.iv_avatar_right;
        public static final int iv_avatar_view = com.belvazo.novels.R.id.iv_avatar_view;
        public static final int iv_call_status = com.belvazo.novels.R.id.iv_call_status;
        public static final int iv_circle_view = com.belvazo.novels.R.id.iv_circle_view;
        public static final int iv_close = com.belvazo.novels.R.id.iv_close;
        public static final int iv_guard_heart = com.belvazo.novels.R.id.iv_guard_heart;
        public static final int iv_icon_rotate = com.belvazo.novels.R.id.iv_icon_rotate;
        public static final int iv_level_icon = com.belvazo.novels.R.id.iv_level_icon;
        public static final int iv_play_icon = com.belvazo.novels.R.id.iv_play_icon;
        public static final int iv_query = com.belvazo.novels.R.id.iv_query;
        public static final int iv_ripple_view = com.belvazo.novels.R.id.iv_ripple_view;
        public static final int iv_room_cover = com.belvazo.novels.R.id.iv_room_cover;
        public static final int iv_room_status = com.belvazo.novels.R.id.iv_room_status;
        public static final int ll_check_box = com.belvazo.novels.R.id.ll_check_box;
        public static final int lly_container = com.belvazo.novels.R.id.lly_container;
        public static final int outer_background = com.belvazo.novels.R.id.outer_background;
        public static final int progress_bar = com.belvazo.novels.R.id.progress_bar;
        public static final int rly_feeder_container = com.belvazo.novels.R.id.rly_feeder_container;
        public static final int rly_feeder_list = com.belvazo.novels.R.id.rly_feeder_list;
        public static final int rv_comment = com.belvazo.novels.R.id.rv_comment;
        public static final int ryv_feed_bean_list = com.belvazo.novels.R.id.ryv_feed_bean_list;
        public static final int tag_background = com.belvazo.novels.R.id.tag_background;
        public static final int tag_icon = com.belvazo.novels.R.id.tag_icon;
        public static final int tag_title = com.belvazo.novels.R.id.tag_title;
        public static final int tv_author_name = com.belvazo.novels.R.id.tv_author_name;
        public static final int tv_call_time = com.belvazo.novels.R.id.tv_call_time;
        public static final int tv_checkbox_text = com.belvazo.novels.R.id.tv_checkbox_text;
        public static final int tv_copyright_info = com.belvazo.novels.R.id.tv_copyright_info;
        public static final int tv_current_num = com.belvazo.novels.R.id.tv_current_num;
        public static final int tv_desc = com.belvazo.novels.R.id.tv_desc;
        public static final int tv_dialog_left = com.belvazo.novels.R.id.tv_dialog_left;
        public static final int tv_dialog_message = com.belvazo.novels.R.id.tv_dialog_message;
        public static final int tv_dialog_right = com.belvazo.novels.R.id.tv_dialog_right;
        public static final int tv_dialog_title = com.belvazo.novels.R.id.tv_dialog_title;
        public static final int tv_feed = com.belvazo.novels.R.id.tv_feed;
        public static final int tv_feed_count = com.belvazo.novels.R.id.tv_feed_count;
        public static final int tv_introduce_detail = com.belvazo.novels.R.id.tv_introduce_detail;
        public static final int tv_introduce_manual_tag = com.belvazo.novels.R.id.tv_introduce_manual_tag;
        public static final int tv_level = com.belvazo.novels.R.id.tv_level;
        public static final int tv_lighten_name = com.belvazo.novels.R.id.tv_lighten_name;
        public static final int tv_live_txt = com.belvazo.novels.R.id.tv_live_txt;
        public static final int tv_nickname = com.belvazo.novels.R.id.tv_nickname;
        public static final int tv_play_content = com.belvazo.novels.R.id.tv_play_content;
        public static final int tv_room_title = com.belvazo.novels.R.id.tv_room_title;
        public static final int tv_total_num = com.belvazo.novels.R.id.tv_total_num;
        public static final int user_identify = com.belvazo.novels.R.id.user_identify;
        public static final int view_play_bg = com.belvazo.novels.R.id.view_play_bg;
        public static final int view_play_border = com.belvazo.novels.R.id.view_play_border;
    }

    /**
     * layout holds fourteen R.layout aliases. None of them also appears in Layout, LayoutRes or
     * Layouts.
     */
    public static final class layout {
        private layout() {
        }
        public static final int base_layout_calling_status_card_view = com.belvazo.novels.R.layout.base_layout_calling_status_card_view;
        public static final int base_layout_living_room_status_card_view = com.belvazo.novels.R.layout.base_layout_living_room_status_card_view;
        public static final int base_layout_living_status_card_view = com.belvazo.novels.R.layout.base_layout_living_status_card_view;
        public static final int dialog_feed_author = com.belvazo.novels.R.layout.dialog_feed_author;
        public static final int feed_item_ad = com.belvazo.novels.R.layout.feed_item_ad;
        public static final int guard_layout_guard_group = com.belvazo.novels.R.layout.guard_layout_guard_group;
        public static final int item_novel_feed_users = com.belvazo.novels.R.layout.item_novel_feed_users;
        public static final int layout_live_ripple_view = com.belvazo.novels.R.layout.layout_live_ripple_view;
        public static final int layout_play_view = com.belvazo.novels.R.layout.layout_play_view;
        public static final int layout_voice_tag = com.belvazo.novels.R.layout.layout_voice_tag;
        public static final int person_catalog_user_header = com.belvazo.novels.R.layout.person_catalog_user_header;
        public static final int person_race_gift_lighten_progress = com.belvazo.novels.R.layout.person_race_gift_lighten_progress;
        public static final int radio_item_drama_detail_introduce = com.belvazo.novels.R.layout.radio_item_drama_detail_introduce;
        public static final int radio_layout_stick_drama_succ = com.belvazo.novels.R.layout.radio_layout_stick_drama_succ;
    }

    /**
     * string holds R.string aliases, none of them shared with Strings or StringRes.
     */
    public static final class string {
        private string() {
        }
        public static final int audio_reward_desc = com.belvazo.novels.R.string.audio_reward_desc;
        public static final int author_nice_give_encourage = com.belvazo.novels.R.string.author_nice_give_encourage;
        public static final int base_audio_focus_loss_msg = com.belvazo.novels.R.string.base_audio_focus_loss_msg;
        public static final int base_audio_focus_loss_toast = com.belvazo.novels.R.string.base_audio_focus_loss_toast;
        public static final int base_common_not_hint = com.belvazo.novels.R.string.base_common_not_hint;
        public static final int base_confirm_open = com.belvazo.novels.R.string.base_confirm_open;
        public static final int base_open_coexist_play_switch_msg = com.belvazo.novels.R.string.base_open_coexist_play_switch_msg;
        public static final int base_rank_call_title = com.belvazo.novels.R.string.base_rank_call_title;
        public static final int big_gift_banner_notice = com.belvazo.novels.R.string.big_gift_banner_notice;
        public static final int cancel = com.belvazo.novels.R.string.cancel;
        public static final int feed = com.belvazo.novels.R.string.feed;
        public static final int feed_author_gold_no_enough = com.belvazo.novels.R.string.feed_author_gold_no_enough;
        public static final int feed_count = com.belvazo.novels.R.string.feed_count;
        public static final int feed_fail = com.belvazo.novels.R.string.feed_fail;
        public static final int feed_success = com.belvazo.novels.R.string.feed_success;
        public static final int feed_to_update = com.belvazo.novels.R.string.feed_to_update;
        public static final int goto_setting = com.belvazo.novels.R.string.goto_setting;
        public static final int live_tips_title = com.belvazo.novels.R.string.live_tips_title;
        public static final int permission_apply_title = com.belvazo.novels.R.string.permission_apply_title;
        public static final int permission_goto_setting = com.belvazo.novels.R.string.permission_goto_setting;
        public static final int person_gift_race_lighten_total_number = com.belvazo.novels.R.string.person_gift_race_lighten_total_number;
        public static final int radio_colon_text = com.belvazo.novels.R.string.radio_colon_text;
        public static final int radio_continue_play = com.belvazo.novels.R.string.radio_continue_play;
        public static final int radio_free_audition = com.belvazo.novels.R.string.radio_free_audition;
        public static final int radio_play_now = com.belvazo.novels.R.string.radio_play_now;
        public static final int radio_stick_dialog_content_after_play = com.belvazo.novels.R.string.radio_stick_dialog_content_after_play;
        public static final int radio_stick_dialog_content_collect = com.belvazo.novels.R.string.radio_stick_dialog_content_collect;
        public static final int radio_stick_dialog_ok = com.belvazo.novels.R.string.radio_stick_dialog_ok;
        public static final int radio_stick_dialog_title_after_play_succeed = com.belvazo.novels.R.string.radio_stick_dialog_title_after_play_succeed;
        public static final int radio_stick_dialog_title_collect_succeed = com.belvazo.novels.R.string.radio_stick_dialog_title_collect_succeed;
        public static final int radio_stick_dialog_watch = com.belvazo.novels.R.string.radio_stick_dialog_watch;
        /**
         * The entry keeps the spelling reward_recevier_feed, because it must match the R field
         * name exactly for the alias to compile.
         */
        public static final int reward_recevier_feed = com.belvazo.novels.R.string.reward_recevier_feed;
        public static final int shared_deny_location_permission_tip = com.belvazo.novels.R.string.shared_deny_location_permission_tip;
        public static final int video_reward_desc = com.belvazo.novels.R.string.video_reward_desc;
        public static final int video_reward_not_enough = com.belvazo.novels.R.string.video_reward_not_enough;
        public static final int warm_tips = com.belvazo.novels.R.string.warm_tips;
    }

    /**
     * style repeats customDialog from Style. Both read R.style.customDialog, so both names hold
     * one id.
     */
    public static final class style {
        private style() {
        }
        public static final int customDialog = com.belvazo.novels.R.style.customDialog;
    }

    /**
     * styleable lists three attribute sets. Each int[] is followed by int indexes into it, named
     * set_attribute.
     */
    public static final class styleable {
        private styleable() {
        }
        /**
         * The field points at the same array object as R.styleable.CatalogTickerView.
         * CatalogTickerView_tickerTextSize on the next line is the slot index for that array.
         */
        public static final int[] CatalogTickerView = com.belvazo.novels.R.styleable.CatalogTickerView;
        public static final int CatalogTickerView_tickerTextSize = com.belvazo.novels.R.styleable.CatalogTickerView_tickerTextSize;
        /**
         * CommonPlayView has eight attribute indexes, from play_bg to show_content_text. Each one
         * is valid only in a TypedArray obtained with this array.
         */
        public static final int[] CommonPlayView = com.belvazo.novels.R.styleable.CommonPlayView;
        /**
         * This is a position in the CommonPlayView array, not a resource id. Using it with a
         * TypedArray built from another set would read that set's slot at the same position.
         */
        public static final int CommonPlayView_play_bg = com.belvazo.novels.R.styleable.CommonPlayView_play_bg;
        public static final int CommonPlayView_play_icon_size = com.belvazo.novels.R.styleable.CommonPlayView_play_icon_size;
        public static final int CommonPlayView_play_status_update = com.belvazo.novels.R.styleable.CommonPlayView_play_status_update;
        public static final int CommonPlayView_play_text = com.belvazo.novels.R.styleable.CommonPlayView_play_text;
        public static final int CommonPlayView_play_text_size = com.belvazo.novels.R.styleable.CommonPlayView_play_text_size;
        public static final int CommonPlayView_show_bg = com.belvazo.novels.R.styleable.CommonPlayView_show_bg;
        public static final int CommonPlayView_show_border = com.belvazo.novels.R.styleable.CommonPlayView_show_border;
        public static final int CommonPlayView_show_content_text = com.belvazo.novels.R.styleable.CommonPlayView_show_content_text;
        /**
         * LiveRippleAvatarView has eight attribute indexes, from avatarSize to showLiveTxt, all
         * for use with this array.
         */
        public static final int[] LiveRippleAvatarView = com.belvazo.novels.R.styleable.LiveRippleAvatarView;
        public static final int LiveRippleAvatarView_avatarSize = com.belvazo.novels.R.styleable.LiveRippleAvatarView_avatarSize;
        public static final int LiveRippleAvatarView_circleColor = com.belvazo.novels.R.styleable.LiveRippleAvatarView_circleColor;
        public static final int LiveRippleAvatarView_circleSize = com.belvazo.novels.R.styleable.LiveRippleAvatarView_circleSize;
        public static final int LiveRippleAvatarView_circleWidth = com.belvazo.novels.R.styleable.LiveRippleAvatarView_circleWidth;
        public static final int LiveRippleAvatarView_rippleColor = com.belvazo.novels.R.styleable.LiveRippleAvatarView_rippleColor;
        public static final int LiveRippleAvatarView_rippleSize = com.belvazo.novels.R.styleable.LiveRippleAvatarView_rippleSize;
        public static final int LiveRippleAvatarView_rippleWidth = com.belvazo.novels.R.styleable.LiveRippleAvatarView_rippleWidth;
        public static final int LiveRippleAvatarView_showLiveTxt = com.belvazo.novels.R.styleable.LiveRippleAvatarView_showLiveTxt;
    }
}
