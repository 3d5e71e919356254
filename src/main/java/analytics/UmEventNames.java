/*
 * Event name strings kept as public compile-time constants with a lone INSTANCE. Six carry the
 * Um_Event_ prefix and the other eleven do not. Two of the unprefixed ones repeat values found in
 * ClickEventNames.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public final class UmEventNames {

    @NotNull
    public static final String UM_EVENT_CLICK_LIST_RADIO = "Um_Event_click_list_radio";

    /**
     * The four radio feeding list names share the Um_Event_radio_feeding_list_ prefix. They differ
     * only in the trailing show or click part.
     */
    @NotNull
    public static final String UM_EVENT_RADIO_FEEDING_LIST_SHOW = "Um_Event_radio_feeding_list_show";

    @NotNull
    public static final String UM_EVENT_RADIO_FEEDING_LIST_CLICK_RADIO = "Um_Event_radio_feeding_list_click_radio";

    @NotNull
    public static final String UM_EVENT_RADIO_FEEDING_LIST_CLICK_PROFILE = "Um_Event_radio_feeding_list_click_profile";

    @NotNull
    public static final String UM_EVENT_RADIO_FEEDING_LIST_CLICK_LIST = "Um_Event_radio_feeding_list_click_list";

    /**
     * No Um_Event_ prefix. Same value as ClickEventNames.RANK_CENTER_SHOW, so both constants name
     * one string.
     */
    @NotNull
    public static final String RANK_CENTER_SHOW = "rank_center_show";

    @NotNull
    public static final String UM_EVENT_RADIOPLAY_LIST_SHOW = "Um_Event_radioplay_list_show";

    @NotNull
    public static final String SUPPORTRANKING_HIDE = "supportranking_hide";

    @NotNull
    public static final String ADD_BLACKLIST_WINDOWSHOW_CLICK = "add_blacklist_windowshow_click";

    @NotNull
    public static final String BLACKLIST_ADD = "blacklist_add";

    /**
     * The six shouhuranklist names follow one pattern: click, then liveroom or playback, then
     * shouhuranklist, then anchor or audience, then thisrank or totalrank. The playback names
     * exist only with totalrank.
     */
    @NotNull
    public static final String CLICK_LIVEROOM_SHOUHURANKLIST_ANCHOR_THISRANK = "click_liveroom_shouhuranklist_anchor_thisrank";

    @NotNull
    public static final String CLICK_LIVEROOM_SHOUHURANKLIST_ANCHOR_TOTALRANK = "click_liveroom_shouhuranklist_anchor_totalrank";

    @NotNull
    public static final String CLICK_LIVEROOM_SHOUHURANKLIST_AUDIENCE_THISRANK = "click_liveroom_shouhuranklist_audience_thisrank";

    @NotNull
    public static final String CLICK_LIVEROOM_SHOUHURANKLIST_AUDIENCE_TOTALRANK = "click_liveroom_shouhuranklist_audience_totalrank";

    @NotNull
    public static final String CLICK_PLAYBACK_SHOUHURANKLIST_ANCHOR_TOTALRANK = "click_playback_shouhuranklist_anchor_totalrank";

    @NotNull
    public static final String CLICK_PLAYBACK_SHOUHURANKLIST_AUDIENCE_TOTALRANK = "click_playback_shouhuranklist_audience_totalrank";

    @NotNull
    public static final String CLICK_TOTALRANKLIST_SINGLEITEM = "click_totalranklist_singleitem";

    @NotNull
    public static final UmEventNames INSTANCE = new UmEventNames();

    private UmEventNames() {
    }
}
