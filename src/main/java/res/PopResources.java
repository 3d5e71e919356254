package res;

import app.res.ResourceLookup;

/**
 * R-alias: the resource ids of the app's R under the nested names this package's callers use.
 * Written from the callers by the resource-alias generator; do not edit by hand.
 */
@SuppressWarnings("unused")
public final class PopResources {

    private PopResources() {
    }

    public static final class IdRes {
        private IdRes() {
        }
        public static final int ep_pop_dialog_v = ResourceLookup.id("id", "ep_pop_dialog_v");
        public static final int pop_card_back_iv = ResourceLookup.id("id", "pop_card_back_iv");
        public static final int pop_card_lv = ResourceLookup.id("id", "pop_card_lv");
        public static final int wonderful_alert_dialog_cancel_bt = ResourceLookup.id("id", "wonderful_alert_dialog_cancel_bt");
        public static final int wonderful_alert_dialog_content_view = ResourceLookup.id("id", "wonderful_alert_dialog_content_view");
        public static final int wonderful_alert_dialog_measure_bt = ResourceLookup.id("id", "wonderful_alert_dialog_measure_bt");
        public static final int wonderful_alert_dialog_msg_tv = ResourceLookup.id("id", "wonderful_alert_dialog_msg_tv");
        public static final int wonderful_alert_dialog_title_tv = ResourceLookup.id("id", "wonderful_alert_dialog_title_tv");
        public static final int wonderful_alert_dialog_view = ResourceLookup.id("id", "wonderful_alert_dialog_view");
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }
        public static final int wodnerful_pop_dialog = ResourceLookup.id("layout", "wodnerful_pop_dialog");
        public static final int wonderful_pop_alert_dialog = ResourceLookup.id("layout", "wonderful_pop_alert_dialog");
        public static final int wonderful_pop_card = ResourceLookup.id("layout", "wonderful_pop_card");
    }

    public static final class StyleRes {
        private StyleRes() {
        }
        public static final int wonderful_common_pop_bottom_theme = ResourceLookup.id("style", "wonderful_common_pop_bottom_theme");
        public static final int wonderful_common_pop_left_theme = ResourceLookup.id("style", "wonderful_common_pop_left_theme");
        public static final int wonderful_common_pop_right_theme = ResourceLookup.id("style", "wonderful_common_pop_right_theme");
        public static final int wonderful_common_pop_scale_theme = ResourceLookup.id("style", "wonderful_common_pop_scale_theme");
        public static final int wonderful_common_pop_top_theme = ResourceLookup.id("style", "wonderful_common_pop_top_theme");
    }
}
