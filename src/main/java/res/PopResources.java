/*
 * Groups the resource ids of the pop dialogs and cards into nested classes by resource type, each
 * field copying the id that R holds. The ids are assigned by aapt at build time and are resolved
 * through a Context or Resources, so they should not be stored or compared across builds.
 */
package res;

/**
 * R-alias: the resource ids of the app's R under the nested names this package's callers use.
 * Kept by hand: each entry names the R field itself, so a missing resource fails the build; a name
 * that a caller needs is added here.
 */
@SuppressWarnings("unused")
public final class PopResources {

    /**
     * The class serves only as a namespace. The private constructor here, and the one in each
     * nested group, prevent instances.
     */
    private PopResources() {
    }

    /**
     * These are view ids looked up with findViewById in views inflated from the layouts in
     * LayoutRes. findViewById returns null for an id that the inflated layout does not declare.
     */
    public static final class IdRes {
        private IdRes() {
        }
        public static final int ep_pop_dialog_v = com.belvazo.novels.R.id.ep_pop_dialog_v;
        public static final int pop_card_back_iv = com.belvazo.novels.R.id.pop_card_back_iv;
        public static final int pop_card_lv = com.belvazo.novels.R.id.pop_card_lv;
        public static final int wonderful_alert_dialog_cancel_bt = com.belvazo.novels.R.id.wonderful_alert_dialog_cancel_bt;
        public static final int wonderful_alert_dialog_content_view = com.belvazo.novels.R.id.wonderful_alert_dialog_content_view;
        public static final int wonderful_alert_dialog_measure_bt = com.belvazo.novels.R.id.wonderful_alert_dialog_measure_bt;
        public static final int wonderful_alert_dialog_msg_tv = com.belvazo.novels.R.id.wonderful_alert_dialog_msg_tv;
        public static final int wonderful_alert_dialog_title_tv = com.belvazo.novels.R.id.wonderful_alert_dialog_title_tv;
        public static final int wonderful_alert_dialog_view = com.belvazo.novels.R.id.wonderful_alert_dialog_view;
    }

    /**
     * Layout ids are passed to LayoutInflater.inflate or setContentView, and the result is the
     * view tree that the IdRes ids are looked up in.
     */
    public static final class LayoutRes {
        private LayoutRes() {
        }
        public static final int wodnerful_pop_dialog = com.belvazo.novels.R.layout.wodnerful_pop_dialog;
        public static final int wonderful_pop_alert_dialog = com.belvazo.novels.R.layout.wonderful_pop_alert_dialog;
        public static final int wonderful_pop_card = com.belvazo.novels.R.layout.wonderful_pop_card;
    }

    /**
     * Style ids are passed where a theme or style resource id is expected, such as a dialog's
     * theme argument. They are ids, not style objects.
     */
    public static final class StyleRes {
        private StyleRes() {
        }
        public static final int wonderful_common_pop_bottom_theme = com.belvazo.novels.R.style.wonderful_common_pop_bottom_theme;
        public static final int wonderful_common_pop_left_theme = com.belvazo.novels.R.style.wonderful_common_pop_left_theme;
        public static final int wonderful_common_pop_right_theme = com.belvazo.novels.R.style.wonderful_common_pop_right_theme;
        public static final int wonderful_common_pop_scale_theme = com.belvazo.novels.R.style.wonderful_common_pop_scale_theme;
        public static final int wonderful_common_pop_top_theme = com.belvazo.novels.R.style.wonderful_common_pop_top_theme;
    }
}
