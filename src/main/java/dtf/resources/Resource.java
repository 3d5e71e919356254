/*
 * Holds fixed integer resource identifiers for animations, arrays, attributes, colors, dimensions,
 * drawables, view IDs, layouts, mipmaps, strings and styles, each kind in its own nested holder
 * class. Nothing is computed at run time except static-block assignments and the four
 * attribute-group arrays built in Styleable. Each Styleable array repeats, in order, the attribute
 * IDs declared in Attr, plus two platform attribute IDs in the signal-view array. Its index
 * constants give the slot of each attribute, so Attr, the arrays and the index constants must stay
 * in step whenever an attribute is added, removed or renumbered.
 */
package dtf.resources;

/**
 * Outer container only; every member is a nested static holder, so callers reach values as
 * Resource.Kind.name without creating any object.
 */
public final class Resource {

    /**
     * Private constructor blocks instantiation; the class carries no state, only static constants
     * in its nested classes.
     */
    private Resource() {}

    /**
     * Animation resource IDs, one per entry and exit animation; both are compile-time constants,
     * so other classes compile their values in directly.
     */
    public static final class Anim {
        /**
         * The two animation IDs differ by one and sit next to each other in the same block of
         * values; keep any new animation entry distinct from both.
         */
        public static final int dialog_anim_enter = 2130772031;
        public static final int dialog_anim_exit = 2130772032;

        private Anim() {}
    }

    /**
     * Array resource IDs. DtfWheelArrayDefault is assigned in a static block and type_list inline,
     * which changes how each may be used, as noted below.
     */
    public static final class Array2 {
        /**
         * Assigned in the static block rather than here, so this field is not a constant variable
         * under the Java rules: it cannot serve as a switch case label, and other classes read it
         * at run time instead of copying its value in when they compile.
         */
        public static final int DtfWheelArrayDefault;
        public static final int type_list = 2130903078;

        static {
            // Runs once, when Array2 is first initialized; the field is final, so this is its only
            // assignment.
            DtfWheelArrayDefault = 2130903040;
        }

        /**
         * Private constructor; Array2 is a pure holder of IDs.
         */
        private Array2() {}
    }

    /**
     * Custom attribute IDs. Each value here appears again, in the same order, inside one of the
     * Styleable arrays, and the Styleable index constants point to its slot there.
     */
    public static final class Attr {
        /**
         * The dtf_face_* IDs run contiguously from this value through dtf_face_use_xml, sixteen
         * entries, which matches the sixteen slots of Styleable.dtf_face_round_progressBar, index
         * 0 through 15.
         */
        public static final int dtf_face_background_color = 2130969073;
        public static final int dtf_face_color_bg_width = 2130969074;
        public static final int dtf_face_end_angle = 2130969075;
        public static final int dtf_face_gradient_color_end = 2130969076;
        public static final int dtf_face_gradient_color_start = 2130969077;
        public static final int dtf_face_max = 2130969078;
        public static final int dtf_face_progress_shader = 2130969079;
        public static final int dtf_face_round_color = 2130969080;
        public static final int dtf_face_round_progress_color = 2130969081;
        public static final int dtf_face_round_width = 2130969082;
        public static final int dtf_face_start_angle = 2130969083;
        public static final int dtf_face_style = 2130969084;
        public static final int dtf_face_text_color = 2130969085;
        public static final int dtf_face_text_is_displayable = 2130969086;
        public static final int dtf_face_text_size = 2130969087;
        public static final int dtf_face_use_xml = 2130969088;
        /**
         * These three sign-view IDs fill slots 2, 3 and 4 of Styleable.DtfSignalView, after the
         * two platform layout attributes in slots 0 and 1.
         */
        public static final int dtf_sign_view_gray_color = 2130969089;
        public static final int dtf_sign_view_offset = 2130969090;
        /**
         * Spelled strock_width as it stands; the matching Styleable index constant uses the same
         * spelling, so a rename has to touch both.
         */
        public static final int dtf_sign_view_strock_width = 2130969091;
        /**
         * The dtf_wheel_* IDs are contiguous, from atmospheric to visible_item_count, twenty-one
         * values, matching Styleable.DtfWheelPicker slots 0 to 20 in this exact order.
         */
        public static final int dtf_wheel_atmospheric = 2130969092;
        public static final int dtf_wheel_curtain = 2130969093;
        public static final int dtf_wheel_curtain_color = 2130969094;
        public static final int dtf_wheel_curved = 2130969095;
        public static final int dtf_wheel_cyclic = 2130969096;
        public static final int dtf_wheel_data = 2130969097;
        public static final int dtf_wheel_font_path = 2130969098;
        public static final int dtf_wheel_indicator = 2130969099;
        public static final int dtf_wheel_indicator_color = 2130969100;
        public static final int dtf_wheel_indicator_size = 2130969101;
        public static final int dtf_wheel_item_align = 2130969102;
        public static final int dtf_wheel_item_space = 2130969103;
        public static final int dtf_wheel_item_text_color = 2130969104;
        public static final int dtf_wheel_item_text_size = 2130969105;
        public static final int dtf_wheel_maximum_width_text = 2130969106;
        public static final int dtf_wheel_maximum_width_text_position = 2130969107;
        public static final int dtf_wheel_same_width = 2130969108;
        public static final int dtf_wheel_selected_item_position = 2130969109;
        public static final int dtf_wheel_selected_item_text_color = 2130969110;
        public static final int dtf_wheel_selected_item_text_size = 2130969111;
        public static final int dtf_wheel_visible_item_count = 2130969112;
        /**
         * The six hole* attributes and useXml make up Styleable.DtfCircleHoleView. useXml sits
         * well above holeWidth in value, but the array is still in ascending order, so it stays in
         * the last slot, 6.
         */
        public static final int holeHCenter = 2130969305;
        public static final int holeHeight = 2130969306;
        public static final int holeLeft = 2130969307;
        public static final int holeTop = 2130969308;
        public static final int holeVCenter = 2130969309;
        public static final int holeWidth = 2130969310;
        /**
         * Last slot of the circle-hole attribute group; its value is larger than every other Attr
         * entry, so it belongs at the end of that array.
         */
        public static final int useXml = 2130970311;

        /**
         * Private constructor; Attr holds only constants.
         */
        private Attr() {}
    }

    /**
     * Color resource IDs. Some are constant initializers and some are set in the static block
     * below; only the inline ones count as compile-time constants.
     */
    public static final class Color2 {
        /**
         * The four dialog colors are set in the static block, so unlike dtf_face_liveness_color
         * they cannot appear in a switch case label and are read at run time by other classes.
         */
        public static final int dtf_dialog_cancel_color;
        public static final int dtf_dialog_confirm_color;
        public static final int dtf_dialog_msg_color;
        public static final int dtf_dialog_title_color;
        /**
         * The five face colors from here through dtf_face_notice_txt_color are inline constants
         * with consecutive values, directly after the four dialog colors.
         */
        public static final int dtf_face_liveness_color = 2131100680;
        public static final int dtf_face_message_code_bg_color = 2131100681;
        public static final int dtf_face_message_code_color = 2131100682;
        public static final int dtf_face_notice_bg_color = 2131100683;
        public static final int dtf_face_notice_txt_color = 2131100684;
        /**
         * Sits between two inline constants in value but is filled in by the static block, so code
         * that needs a constant expression cannot use it.
         */
        public static final int dtf_face_submit_txt_color;
        /**
         * The three permission-toast colors are inline constants and follow
         * dtf_face_submit_txt_color in value.
         */
        public static final int dtf_guide_permission_toast_bg = 2131100686;
        public static final int dtf_guide_permission_toast_msg_color = 2131100687;
        public static final int dtf_guide_permission_toast_title_color = 2131100688;
        /**
         * All dtf_nfc_* colors are set in the static block, so none of them is a compile-time
         * constant; some names echo hex-like text, but each field holds only a resource ID, never
         * a color value.
         */
        public static final int dtf_nfc_000000;
        public static final int dtf_nfc_26;
        public static final int dtf_nfc_333333;
        public static final int dtf_nfc_999999;
        public static final int dtf_nfc_D8;
        public static final int dtf_nfc_color_0f;
        public static final int dtf_nfc_color_ab;
        public static final int dtf_nfc_color_df;
        public static final int dtf_nfc_color_white;
        public static final int dtf_nfc_date_picker_indicator_color;
        public static final int dtf_nfc_date_picker_text_color;
        public static final int dtf_nfc_e5;
        public static final int dtf_nfc_transparent;

        static {
            // Assigns each field declared above without an initializer exactly once, when Color2
            // initializes; leaving one out of this block would make the class fail to compile,
            // because a blank final static field must be set.
            dtf_dialog_cancel_color = 2131100676;
            dtf_dialog_confirm_color = 2131100677;
            dtf_dialog_msg_color = 2131100678;
            dtf_dialog_title_color = 2131100679;
            // Fills the gap in the run of values between dtf_face_notice_txt_color and
            // dtf_guide_permission_toast_bg.
            dtf_face_submit_txt_color = 2131100685;
            dtf_nfc_000000 = 2131100689;
            dtf_nfc_26 = 2131100690;
            dtf_nfc_333333 = 2131100691;
            dtf_nfc_999999 = 2131100692;
            dtf_nfc_D8 = 2131100693;
            dtf_nfc_color_0f = 2131100694;
            dtf_nfc_color_ab = 2131100695;
            dtf_nfc_color_df = 2131100696;
            dtf_nfc_color_white = 2131100697;
            dtf_nfc_date_picker_indicator_color = 2131100698;
            dtf_nfc_date_picker_text_color = 2131100699;
            dtf_nfc_e5 = 2131100700;
            dtf_nfc_transparent = 2131100701;
        }

        /**
         * Private constructor; Color2 is a holder only.
         */
        private Color2() {}
    }

    /**
     * Dimension resource IDs. The DtfWheel* entries share one block of values, but only
     * DtfWheelMargins is an inline constant; the other four are set in the static block.
     */
    public static final class Dimen {
        public static final int DtfWheelIndicatorSize;
        public static final int DtfWheelItemSpace;
        public static final int DtfWheelItemTextSize;
        /**
         * Inline constant whose value falls between DtfWheelItemTextSize and
         * DtfWheelSelectedItemTextSize, which are both assigned later in the static block.
         */
        public static final int DtfWheelMargins = 2131165188;
        public static final int DtfWheelSelectedItemTextSize;
        /**
         * The dtf_comm_* font and bar sizes and dtf_face_message_code_alpha are all inline
         * constants and can be used wherever a constant expression is required.
         */
        public static final int dtf_comm_action_bar_height = 2131165433;
        public static final int dtf_comm_normal_font_size = 2131165440;
        public static final int dtf_comm_normal_mid_font_size = 2131165441;
        public static final int dtf_comm_normal_small2_font_size = 2131165442;
        public static final int dtf_comm_normal_small_font_size = 2131165443;
        public static final int dtf_comm_title_font_size = 2131165447;
        public static final int dtf_face_message_code_alpha = 2131165454;

        static {
            // Sets the four wheel dimension IDs once at class initialization; with DtfWheelMargins
            // they make five consecutive values.
            DtfWheelIndicatorSize = 2131165185;
            DtfWheelItemSpace = 2131165186;
            DtfWheelItemTextSize = 2131165187;
            DtfWheelSelectedItemTextSize = 2131165189;
        }

        /**
         * Private constructor; Dimen holds only IDs.
         */
        private Dimen() {}
    }

    /**
     * Drawable resource IDs; every entry except dtf_nfc_dialog_trans_bg is an inline constant.
     */
    public static final class Drawable2 {
        public static final int dtf_alert_round_shape = 2131231395;
        public static final int dtf_custom_toast_shape = 2131231397;
        public static final int dtf_nfc_anim_bg = 2131231398;
        public static final int dtf_nfc_anim_dialog_bg = 2131231399;
        public static final int dtf_nfc_anim_gray_bg = 2131231400;
        public static final int dtf_nfc_anim_phone_frame = 2131231401;
        public static final int dtf_nfc_btn_bg = 2131231402;
        public static final int dtf_nfc_dialog_bg = 2131231403;
        /**
         * The only drawable without an initializer; the static block assigns it the value between
         * dtf_nfc_dialog_bg and dtf_nfc_etext_bg.
         */
        public static final int dtf_nfc_dialog_trans_bg;
        public static final int dtf_nfc_etext_bg = 2131231405;
        public static final int dtf_nfc_input_bg = 2131231406;
        public static final int dtf_nfc_read_anim_btn_bg = 2131231407;
        public static final int dtf_nfc_read_btn_disable = 2131231408;
        public static final int dtf_nfc_read_btn_enable = 2131231409;

        static {
            // Single assignment for the blank final field above; this runs when Drawable2 is first
            // initialized.
            dtf_nfc_dialog_trans_bg = 2131231404;
        }

        /**
         * Private constructor; Drawable2 is a holder only.
         */
        private Drawable2() {}
    }

    /**
     * View ID constants. Inline entries such as bar_title are compile-time constants and may be
     * switch case labels; entries set in the static block, such as btn_cancel, are not, and
     * comparing a view ID against them needs if/else chains instead.
     */
    public static final class Id {
        /**
         * ZFACE_FILL and ZFACE_STROKE are consecutive inline IDs; used as given.
         */
        public static final int ZFACE_FILL = 2131361838;
        public static final int ZFACE_STROKE = 2131361839;
        public static final int bar_title = 2131362064;
        /**
         * Declared without a value; every blank ID field in this class gets its value in the
         * static block below, and the compiler rejects the class if one is missed.
         */
        public static final int btn_anim_read;
        public static final int btn_cancel;
        public static final int btn_start_read;
        public static final int center = 2131362307;
        public static final int close_nfc_btn;
        /**
         * The seven comm_alert_* IDs and comm_background_shadow form a consecutive run of inline
         * constants.
         */
        public static final int comm_alert_button_1 = 2131362419;
        public static final int comm_alert_button_2 = 2131362420;
        public static final int comm_alert_cancel = 2131362421;
        public static final int comm_alert_confirm = 2131362422;
        public static final int comm_alert_confirm1 = 2131362423;
        public static final int comm_alert_message_text = 2131362424;
        public static final int comm_alert_title_text = 2131362425;
        public static final int comm_background_shadow = 2131362426;
        public static final int date_picker;
        public static final int dialog_read_status;
        public static final int dtf_nfc_container = 2131362616;
        public static final int dtf_nfc_immersive;
        public static final int face_notice_view = 2131362699;
        public static final int fl_animation;
        public static final int fl_cancel;
        public static final int fl_sure;
        public static final int fl_webview_container = 2131362802;
        /**
         * Inline constant, so it can be a switch case label, unlike its static-block neighbours
         * iv_anim_bg and iv_back.
         */
        public static final int iOSLoadingView = 2131362990;
        public static final int iv_anim_bg;
        public static final int iv_back;
        public static final int iv_card;
        public static final int iv_choose_birthday;
        public static final int iv_choose_validity;
        public static final int iv_custom_icon;
        public static final int iv_finger;
        /**
         * One of the few iv_* IDs with an inline value; the other iv_* entries are assigned in the
         * static block.
         */
        public static final int iv_notice_icon = 2131363477;
        public static final int iv_read_dialog;
        public static final int iv_read_status;
        /**
         * iv_sign_1 through iv_sign_3 get consecutive values in the static block, and iv_sign_gray
         * follows a few values later.
         */
        public static final int iv_sign_1;
        public static final int iv_sign_2;
        public static final int iv_sign_3;
        public static final int iv_sign_gray;
        public static final int left = 2131363744;
        public static final int ll_birthday;
        public static final int ll_container = 2131363860;
        public static final int ll_notice = 2131363926;
        public static final int ll_picker_container;
        public static final int ll_validity;
        public static final int loading_container = 2131364004;
        public static final int loading_title_bar = 2131364006;
        public static final int loading_view;
        public static final int message_box_overlay;
        public static final int nfc_next_button;
        public static final int ocr_take_photo_require_page = 2131364209;
        public static final int permission_toast_view = 2131364262;
        public static final int process_loading_text;
        public static final int right = 2131364507;
        public static final int rl_dialog;
        public static final int rl_permission_toast = 2131364581;
        public static final int rl_title = 2131364607;
        /**
         * signal_gray is an inline constant, while the similarly named iv_sign_gray is assigned in
         * the static block, so only the former is a compile-time constant.
         */
        public static final int signal_gray = 2131364828;
        public static final int title_back = 2131365183;
        public static final int title_close = 2131365188;
        public static final int toyger_face_eye_loading_page;
        public static final int txt_birthday;
        public static final int txt_birthday_label;
        public static final int txt_cancel;
        public static final int txt_card_no;
        public static final int txt_content = 2131366281;
        public static final int txt_hint;
        public static final int txt_hint_time;
        public static final int txt_nfc_input_title;
        public static final int txt_notice = 2131366286;
        public static final int txt_passport_num;
        public static final int txt_read_result;
        public static final int txt_ready_to_read;
        public static final int txt_sure;
        public static final int txt_time_count;
        public static final int txt_title;
        public static final int txt_valid_date;
        public static final int txt_valid_date_label;
        public static final int view_anim;
        public static final int view_anim_read_bg;
        public static final int view_divider;
        public static final int view_gray_bg;
        public static final int view_gray_frame;
        public static final int web_progress_bar = 2131366572;
        /**
         * The three wheel date-picker IDs are assigned consecutive values, day then month then
         * year, in the static block.
         */
        public static final int wheel_date_picker_day;
        public static final int wheel_date_picker_month;
        public static final int wheel_date_picker_year;

        static {
            // Runs once on first use of Id and gives every blank final ID its only value; the
            // assignments follow field declaration order and rise in value.
            btn_anim_read = 2131362241;
            btn_cancel = 2131362247;
            btn_start_read = 2131362273;
            close_nfc_btn = 2131362410;
            date_picker = 2131362513;
            dialog_read_status = 2131362570;
            dtf_nfc_immersive = 2131362617;
            fl_animation = 2131362726;
            fl_cancel = 2131362736;
            fl_sure = 2131362794;
            iv_anim_bg = 2131363116;
            iv_back = 2131363148;
            iv_card = 2131363196;
            iv_choose_birthday = 2131363211;
            iv_choose_validity = 2131363213;
            iv_custom_icon = 2131363256;
            iv_finger = 2131363307;
            iv_read_dialog = 2131363548;
            iv_read_status = 2131363550;
            // Consecutive values for the three sign views, so the three IDs differ by one from
            // each other.
            iv_sign_1 = 2131363610;
            iv_sign_2 = 2131363611;
            iv_sign_3 = 2131363612;
            iv_sign_gray = 2131363615;
            ll_birthday = 2131363845;
            ll_picker_container = 2131363940;
            ll_validity = 2131363987;
            loading_view = 2131364007;
            message_box_overlay = 2131364066;
            nfc_next_button = 2131364158;
            process_loading_text = 2131364351;
            rl_dialog = 2131364548;
            toyger_face_eye_loading_page = 2131365231;
            txt_birthday = 2131366276;
            txt_birthday_label = 2131366277;
            txt_cancel = 2131366278;
            txt_card_no = 2131366279;
            txt_hint = 2131366283;
            txt_hint_time = 2131366284;
            txt_nfc_input_title = 2131366285;
            txt_passport_num = 2131366287;
            txt_read_result = 2131366288;
            txt_ready_to_read = 2131366289;
            txt_sure = 2131366293;
            txt_time_count = 2131366295;
            txt_title = 2131366296;
            txt_valid_date = 2131366297;
            txt_valid_date_label = 2131366298;
            view_anim = 2131366372;
            view_anim_read_bg = 2131366373;
            view_divider = 2131366405;
            view_gray_bg = 2131366419;
            view_gray_frame = 2131366420;
            // Last assignments of the block; day, month and year are adjacent and end the run of
            // values.
            wheel_date_picker_day = 2131366581;
            wheel_date_picker_month = 2131366582;
            wheel_date_picker_year = 2131366583;
        }

        /**
         * Private constructor; Id holds constants only.
         */
        private Id() {}
    }

    /**
     * Layout resource IDs; seven of the fourteen entries are set in the static block and so are
     * not compile-time constants.
     */
    public static final class Layout2 {
        public static final int dtf_activity_nfc_input;
        public static final int dtf_activity_nfc_read;
        /**
         * Inline constants in this class are dtf_anim_bg, dtf_comm_alert_layout, dtf_custom_toast,
         * dtf_fragment_face_loading, dtf_layout_loading, layout_notice and view_stub_notice.
         */
        public static final int dtf_anim_bg = 2131558675;
        public static final int dtf_comm_alert_layout = 2131558676;
        public static final int dtf_custom_toast = 2131558677;
        public static final int dtf_dialog_date_picker;
        public static final int dtf_dialog_nfc_read;
        public static final int dtf_fragment_face_loading = 2131558680;
        public static final int dtf_layout_anim_read_operation;
        public static final int dtf_layout_anim_reading;
        public static final int dtf_layout_loading = 2131558687;
        public static final int dtf_view_wheel_date_picker;
        public static final int layout_notice = 2131559050;
        public static final int view_stub_notice = 2131559906;

        static {
            // Assigns the NFC, date-picker and anim-reading layout IDs once, at class
            // initialization of Layout2.
            dtf_activity_nfc_input = 2131558669;
            dtf_activity_nfc_read = 2131558670;
            dtf_dialog_date_picker = 2131558678;
            dtf_dialog_nfc_read = 2131558679;
            dtf_layout_anim_read_operation = 2131558683;
            dtf_layout_anim_reading = 2131558684;
            dtf_view_wheel_date_picker = 2131558697;
        }

        /**
         * Private constructor; Layout2 is a holder only.
         */
        private Layout2() {}
    }

    /**
     * Mipmap resource IDs; only dtf_back_arrow is an inline constant, the other four are set in
     * the static block.
     */
    public static final class Mipmap {
        public static final int dtf_back_arrow = 2131689486;
        public static final int dtf_face_black_close;
        public static final int dtf_left_arrow;
        public static final int dtf_nfc_passport;
        public static final int dtf_right_arrow;

        static {
            // Values rise with the declaration order but are not consecutive; each is written out
            // in full rather than computed.
            dtf_face_black_close = 2131689490;
            dtf_left_arrow = 2131689494;
            dtf_nfc_passport = 2131689495;
            dtf_right_arrow = 2131689514;
        }

        /**
         * Private constructor; Mipmap holds constants only.
         */
        private Mipmap() {}
    }

    /**
     * String resource IDs. The dtf_nfc_* entries are mostly static-block assigned;
     * dtf_nfc_card_stay_time and dtf_nfc_read_countdown are exceptions with inline values.
     */
    public static final class StringRes {
        public static final int dtf_audio_permission_open_hint = 2131886837;
        public static final int dtf_camera_permission_open_hint = 2131886846;
        public static final int dtf_face_message_box_title_failed = 2131886851;
        /**
         * Blank final set in the static block; the value sits between the message-box failure
         * title and dtf_message_box_btn_cancel_tip.
         */
        public static final int dtf_face_processing;
        public static final int dtf_message_box_btn_cancel_tip = 2131886864;
        public static final int dtf_message_box_btn_confirm = 2131886865;
        public static final int dtf_message_box_btn_exit = 2131886866;
        public static final int dtf_message_box_btn_i_know = 2131886867;
        public static final int dtf_message_box_btn_ok_tip = 2131886868;
        public static final int dtf_message_box_message_exit_tip = 2131886873;
        public static final int dtf_message_box_message_network = 2131886874;
        public static final int dtf_message_box_message_not_support = 2131886875;
        public static final int dtf_message_box_title_exit_tip = 2131886884;
        public static final int dtf_message_box_title_network = 2131886885;
        public static final int dtf_message_box_title_not_support = 2131886886;
        /**
         * Holds only an ID; any text behind it, including whatever this name suggests, lives
         * outside these constants.
         */
        public static final int dtf_multi_lan_download_url = 2131886893;
        public static final int dtf_nfc_begin_read;
        public static final int dtf_nfc_birthday;
        public static final int dtf_nfc_cancel;
        public static final int dtf_nfc_card_no;
        public static final int dtf_nfc_card_no_hint;
        /**
         * Inline constant placed in value between dtf_nfc_card_no_hint and
         * dtf_nfc_check_network_and_retry, both of which are set in the static block.
         */
        public static final int dtf_nfc_card_stay_time = 2131886900;
        public static final int dtf_nfc_check_network_and_retry;
        public static final int dtf_nfc_choose_hint;
        public static final int dtf_nfc_do_not_move_and_retry;
        public static final int dtf_nfc_doc_not_supported;
        public static final int dtf_nfc_doc_type_is_wrong;
        public static final int dtf_nfc_error_info;
        public static final int dtf_nfc_input_invalidity_err;
        public static final int dtf_nfc_is_close;
        public static final int dtf_nfc_next_step;
        public static final int dtf_nfc_not_open;
        public static final int dtf_nfc_notice;
        public static final int dtf_nfc_open_nfc_and_retry;
        public static final int dtf_nfc_put_card_right_here;
        /**
         * The other inline dtf_nfc_* string; it splits the static-block run between
         * dtf_nfc_put_card_right_here and dtf_nfc_read_error.
         */
        public static final int dtf_nfc_read_countdown = 2131886914;
        public static final int dtf_nfc_read_error;
        public static final int dtf_nfc_read_error_and_retry;
        public static final int dtf_nfc_read_hint;
        public static final int dtf_nfc_read_success;
        public static final int dtf_nfc_read_time_out;
        public static final int dtf_nfc_read_time_out_exit;
        public static final int dtf_nfc_read_title;
        public static final int dtf_nfc_reading_do_not_move;
        public static final int dtf_nfc_ready_to_scan;
        public static final int dtf_nfc_reset_and_retry;
        public static final int dtf_nfc_sure;
        /**
         * Name spelled unsurpported as it stands; keep that spelling when referring to it.
         */
        public static final int dtf_nfc_unsurpported;
        public static final int dtf_nfc_validity;
        public static final int dtf_nfc_vivo_read_card_not_open;
        /**
         * The dtf_permission_* strings run from audio through warm_tip as consecutive inline
         * constants.
         */
        public static final int dtf_permission_audio = 2131886971;
        public static final int dtf_permission_camera = 2131886972;
        public static final int dtf_permission_content = 2131886973;
        public static final int dtf_permission_screen_record = 2131886974;
        public static final int dtf_permission_sdk_name = 2131886975;
        public static final int dtf_permission_setting = 2131886976;
        public static final int dtf_permission_setting_refuse = 2131886977;
        public static final int dtf_permission_title = 2131886978;
        public static final int dtf_permission_warm_tip = 2131886979;
        /**
         * dtf_wish_dlg_exit and its three companions are consecutive inline constants.
         */
        public static final int dtf_wish_dlg_exit = 2131886992;
        public static final int dtf_wish_dlg_exit_cancel = 2131886993;
        public static final int dtf_wish_dlg_exit_msg = 2131886994;
        public static final int dtf_wish_dlg_exit_title = 2131886995;
        public static final int dtf_wish_message_box_message_permission_not_granted = 2131887006;
        public static final int dtf_wish_message_box_message_screen_not_support = 2131887007;
        public static final int dtf_wish_message_box_message_space_not_enough = 2131887008;
        public static final int dtf_wish_message_box_message_system_not_support = 2131887009;
        public static final int dtf_wish_message_box_title_failed = 2131887010;
        public static final int dtf_wish_message_box_title_sys_not_support = 2131887011;

        static {
            // Sets every blank string ID once; the dtf_nfc_* values run consecutively except where
            // the two inline constants above fill the gaps.
            dtf_face_processing = 2131886856;
            dtf_nfc_begin_read = 2131886895;
            dtf_nfc_birthday = 2131886896;
            dtf_nfc_cancel = 2131886897;
            dtf_nfc_card_no = 2131886898;
            dtf_nfc_card_no_hint = 2131886899;
            dtf_nfc_check_network_and_retry = 2131886901;
            dtf_nfc_choose_hint = 2131886902;
            dtf_nfc_do_not_move_and_retry = 2131886903;
            dtf_nfc_doc_not_supported = 2131886904;
            dtf_nfc_doc_type_is_wrong = 2131886905;
            dtf_nfc_error_info = 2131886906;
            dtf_nfc_input_invalidity_err = 2131886907;
            dtf_nfc_is_close = 2131886908;
            dtf_nfc_next_step = 2131886909;
            dtf_nfc_not_open = 2131886910;
            dtf_nfc_notice = 2131886911;
            dtf_nfc_open_nfc_and_retry = 2131886912;
            dtf_nfc_put_card_right_here = 2131886913;
            dtf_nfc_read_error = 2131886915;
            dtf_nfc_read_error_and_retry = 2131886916;
            dtf_nfc_read_hint = 2131886917;
            dtf_nfc_read_success = 2131886918;
            dtf_nfc_read_time_out = 2131886919;
            dtf_nfc_read_time_out_exit = 2131886920;
            dtf_nfc_read_title = 2131886921;
            dtf_nfc_reading_do_not_move = 2131886922;
            dtf_nfc_ready_to_scan = 2131886923;
            dtf_nfc_reset_and_retry = 2131886924;
            dtf_nfc_sure = 2131886925;
            dtf_nfc_unsurpported = 2131886926;
            dtf_nfc_validity = 2131886927;
            // Last blank string field; omitting any assignment in this block would stop StringRes
            // from compiling.
            dtf_nfc_vivo_read_card_not_open = 2131886928;
        }

        /**
         * Private constructor; StringRes holds only IDs.
         */
        private StringRes() {}
    }

    /**
     * Style resource IDs; DtfDialogAnimation is the only one set in the static block.
     */
    public static final class Style {
        public static final int DtfActionSheetDialogStyle = 2131951861;
        public static final int DtfAppTheme = 2131951862;
        public static final int DtfDataWheelPickerStyle = 2131951863;
        /**
         * Not a compile-time constant because it is assigned in the static block; its value falls
         * between DtfDataWheelPickerStyle and DtfReadingSignalViewStyle.
         */
        public static final int DtfDialogAnimation;
        public static final int DtfReadingSignalViewStyle = 2131951865;
        public static final int DtfSignalViewStyle = 2131951866;
        public static final int DtfToygerLoadingAppTheme = 2131951868;

        static {
            // Single assignment of the blank final style field when Style initializes.
            DtfDialogAnimation = 2131951864;
        }

        /**
         * Private constructor; Style holds constants only.
         */
        private Style() {}
    }

    /**
     * Attribute groups for four custom views: each int[] lists attribute IDs in ascending order,
     * and each name_attr int gives that attribute's slot, so the value read at slot i belongs to
     * the attribute stored at array[i].
     */
    public static final class Styleable {
        public static final int[] DtfCircleHoleView;
        /**
         * Indices 0 to 6 follow the array order; inserting an attribute means shifting every later
         * index by one.
         */
        public static final int DtfCircleHoleView_holeHCenter = 0;
        public static final int DtfCircleHoleView_holeHeight = 1;
        public static final int DtfCircleHoleView_holeLeft = 2;
        public static final int DtfCircleHoleView_holeTop = 3;
        public static final int DtfCircleHoleView_holeVCenter = 4;
        public static final int DtfCircleHoleView_holeWidth = 5;
        public static final int DtfCircleHoleView_useXml = 6;
        /**
         * Five-slot group: two platform layout attributes first, then the three sign-view
         * attributes from Attr.
         */
        public static final int[] DtfSignalView;
        /**
         * Set to 1 in the static block; layout_width takes slot 0, so the platform pair comes
         * before the custom attributes, matching the ascending order of the array.
         */
        public static final int DtfSignalView_android_layout_height;
        public static final int DtfSignalView_android_layout_width;
        /**
         * Inline index 2; offset and stroke width follow in slots 3 and 4, which the static block
         * assigns.
         */
        public static final int DtfSignalView_dtf_sign_view_gray_color = 2;
        public static final int DtfSignalView_dtf_sign_view_offset;
        public static final int DtfSignalView_dtf_sign_view_strock_width;
        /**
         * Twenty-one-slot group for the wheel picker; indices 0 to 2 are inline and 3 to 20 come
         * from the static block.
         */
        public static final int[] DtfWheelPicker;
        public static final int DtfWheelPicker_dtf_wheel_atmospheric = 0;
        public static final int DtfWheelPicker_dtf_wheel_curtain = 1;
        public static final int DtfWheelPicker_dtf_wheel_curtain_color = 2;
        /**
         * Value 3 is set in the static block; e.g. DtfWheelPicker[3] holds the same ID as
         * Attr.dtf_wheel_curved.
         */
        public static final int DtfWheelPicker_dtf_wheel_curved;
        public static final int DtfWheelPicker_dtf_wheel_cyclic;
        public static final int DtfWheelPicker_dtf_wheel_data;
        public static final int DtfWheelPicker_dtf_wheel_font_path;
        public static final int DtfWheelPicker_dtf_wheel_indicator;
        public static final int DtfWheelPicker_dtf_wheel_indicator_color;
        public static final int DtfWheelPicker_dtf_wheel_indicator_size;
        public static final int DtfWheelPicker_dtf_wheel_item_align;
        public static final int DtfWheelPicker_dtf_wheel_item_space;
        public static final int DtfWheelPicker_dtf_wheel_item_text_color;
        public static final int DtfWheelPicker_dtf_wheel_item_text_size;
        public static final int DtfWheelPicker_dtf_wheel_maximum_width_text;
        public static final int DtfWheelPicker_dtf_wheel_maximum_width_text_position;
        public static final int DtfWheelPicker_dtf_wheel_same_width;
        public static final int DtfWheelPicker_dtf_wheel_selected_item_position;
        public static final int DtfWheelPicker_dtf_wheel_selected_item_text_color;
        public static final int DtfWheelPicker_dtf_wheel_selected_item_text_size;
        public static final int DtfWheelPicker_dtf_wheel_visible_item_count;
        /**
         * Sixteen-slot group for the round progress bar; every index constant below is inline,
         * from 0 to 15.
         */
        public static final int[] dtf_face_round_progressBar;
        /**
         * The slot order matches Attr from dtf_face_background_color up; e.g. index 9 reaches the
         * same value as Attr.dtf_face_round_width.
         */
        public static final int dtf_face_round_progressBar_dtf_face_background_color = 0;
        public static final int dtf_face_round_progressBar_dtf_face_color_bg_width = 1;
        public static final int dtf_face_round_progressBar_dtf_face_end_angle = 2;
        public static final int dtf_face_round_progressBar_dtf_face_gradient_color_end = 3;
        public static final int dtf_face_round_progressBar_dtf_face_gradient_color_start = 4;
        public static final int dtf_face_round_progressBar_dtf_face_max = 5;
        public static final int dtf_face_round_progressBar_dtf_face_progress_shader = 6;
        public static final int dtf_face_round_progressBar_dtf_face_round_color = 7;
        public static final int dtf_face_round_progressBar_dtf_face_round_progress_color = 8;
        public static final int dtf_face_round_progressBar_dtf_face_round_width = 9;
        public static final int dtf_face_round_progressBar_dtf_face_start_angle = 10;
        public static final int dtf_face_round_progressBar_dtf_face_style = 11;
        public static final int dtf_face_round_progressBar_dtf_face_text_color = 12;
        public static final int dtf_face_round_progressBar_dtf_face_text_is_displayable = 13;
        public static final int dtf_face_round_progressBar_dtf_face_text_size = 14;
        public static final int dtf_face_round_progressBar_dtf_face_use_xml = 15;

        static {
            // Assigns the remaining index constants before the arrays are built; they are plain
            // positions, so any order of assignment gives the same result.
            DtfSignalView_android_layout_height = 1;
            DtfSignalView_android_layout_width = 0;
            DtfSignalView_dtf_sign_view_offset = 3;
            DtfSignalView_dtf_sign_view_strock_width = 4;
            // Indices 3 to 20 continue the inline 0 to 2 without gaps, giving twenty-one indices
            // for a twenty-one-slot array.
            DtfWheelPicker_dtf_wheel_curved = 3;
            DtfWheelPicker_dtf_wheel_cyclic = 4;
            DtfWheelPicker_dtf_wheel_data = 5;
            DtfWheelPicker_dtf_wheel_font_path = 6;
            DtfWheelPicker_dtf_wheel_indicator = 7;
            DtfWheelPicker_dtf_wheel_indicator_color = 8;
            DtfWheelPicker_dtf_wheel_indicator_size = 9;
            DtfWheelPicker_dtf_wheel_item_align = 10;
            DtfWheelPicker_dtf_wheel_item_space = 11;
            DtfWheelPicker_dtf_wheel_item_text_color = 12;
            DtfWheelPicker_dtf_wheel_item_text_size = 13;
            DtfWheelPicker_dtf_wheel_maximum_width_text = 14;
            DtfWheelPicker_dtf_wheel_maximum_width_text_position = 15;
            DtfWheelPicker_dtf_wheel_same_width = 16;
            DtfWheelPicker_dtf_wheel_selected_item_position = 17;
            DtfWheelPicker_dtf_wheel_selected_item_text_color = 18;
            DtfWheelPicker_dtf_wheel_selected_item_text_size = 19;
            DtfWheelPicker_dtf_wheel_visible_item_count = 20;
            // Each array is sized to exactly its attribute count and filled slot by slot; the size
            // must match the highest index constant plus one, here 6 + 1 = 7.
            int[] circleHoleAttrs = new int[7];
            circleHoleAttrs[0] = 2130969305;
            circleHoleAttrs[1] = 2130969306;
            circleHoleAttrs[2] = 2130969307;
            circleHoleAttrs[3] = 2130969308;
            circleHoleAttrs[4] = 2130969309;
            circleHoleAttrs[5] = 2130969310;
            circleHoleAttrs[6] = 2130970311;
            // The array is stored only after every slot is filled, so a reader after class
            // initialization sees all seven values.
            DtfCircleHoleView = circleHoleAttrs;
            // Slots 0 and 1 hold the two platform attribute IDs named by
            // DtfSignalView_android_layout_width and _height; they are smaller than any Attr
            // value, which keeps the array in ascending order.
            int[] signalAttrs = new int[5];
            signalAttrs[0] = 16842996;
            signalAttrs[1] = 16842997;
            // Slots 2 to 4 repeat Attr.dtf_sign_view_gray_color, offset and strock_width in that
            // order.
            signalAttrs[2] = 2130969089;
            signalAttrs[3] = 2130969090;
            signalAttrs[4] = 2130969091;
            DtfSignalView = signalAttrs;
            // Filled with Attr.dtf_wheel_atmospheric through dtf_wheel_visible_item_count; e.g.
            // index 11, DtfWheelPicker_dtf_wheel_item_space, holds the same value as
            // Attr.dtf_wheel_item_space.
            int[] wheelPickerAttrs = new int[21];
            wheelPickerAttrs[0] = 2130969092;
            wheelPickerAttrs[1] = 2130969093;
            wheelPickerAttrs[2] = 2130969094;
            wheelPickerAttrs[3] = 2130969095;
            wheelPickerAttrs[4] = 2130969096;
            wheelPickerAttrs[5] = 2130969097;
            wheelPickerAttrs[6] = 2130969098;
            wheelPickerAttrs[7] = 2130969099;
            wheelPickerAttrs[8] = 2130969100;
            wheelPickerAttrs[9] = 2130969101;
            wheelPickerAttrs[10] = 2130969102;
            wheelPickerAttrs[11] = 2130969103;
            wheelPickerAttrs[12] = 2130969104;
            wheelPickerAttrs[13] = 2130969105;
            wheelPickerAttrs[14] = 2130969106;
            wheelPickerAttrs[15] = 2130969107;
            wheelPickerAttrs[16] = 2130969108;
            wheelPickerAttrs[17] = 2130969109;
            wheelPickerAttrs[18] = 2130969110;
            wheelPickerAttrs[19] = 2130969111;
            // Slot 20 is the last one; it holds the same ID as Attr.dtf_wheel_visible_item_count,
            // and its index constant is also 20.
            wheelPickerAttrs[20] = 2130969112;
            DtfWheelPicker = wheelPickerAttrs;
            // Sixteen slots for the progress bar, filled in the same order as the dtf_face_*
            // entries of Attr.
            int[] progressBarAttrs = new int[16];
            progressBarAttrs[0] = 2130969073;
            progressBarAttrs[1] = 2130969074;
            progressBarAttrs[2] = 2130969075;
            progressBarAttrs[3] = 2130969076;
            progressBarAttrs[4] = 2130969077;
            progressBarAttrs[5] = 2130969078;
            progressBarAttrs[6] = 2130969079;
            progressBarAttrs[7] = 2130969080;
            progressBarAttrs[8] = 2130969081;
            progressBarAttrs[9] = 2130969082;
            progressBarAttrs[10] = 2130969083;
            progressBarAttrs[11] = 2130969084;
            progressBarAttrs[12] = 2130969085;
            progressBarAttrs[13] = 2130969086;
            progressBarAttrs[14] = 2130969087;
            progressBarAttrs[15] = 2130969088;
            // Published last, once all sixteen slots hold their values.
            dtf_face_round_progressBar = progressBarAttrs;
        }

        /**
         * Private constructor; Styleable holds constants and arrays only.
         */
        private Styleable() {}
    }
}
