/*
 * Page name strings kept as public compile-time constants beside a lone INSTANCE. Several values
 * equal ClickEventNames entries with the click_ prefix or _show suffix removed. For example,
 * LISTCENTER_KELALIST here matches LISTCENTER_KELALIST_SHOW and CLICK_LISTCENTER_KELALIST there.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public final class ListPageNames {

    @NotNull
    public static final String RADIOPLAY_LIST = "radioplay_list";

    @NotNull
    public static final String DUANWEILIST = "duanweilist";

    @NotNull
    public static final String LISTCENTER_MUSICIANLIST = "listcenter_musicianlist";

    @NotNull
    public static final String LISTCENTER_PARTYLIST = "listcenter_partylist";

    /**
     * This value also sits inside the four UmEventNames radio feeding list names, between
     * Um_Event_ and the trailing action.
     */
    @NotNull
    public static final String RADIO_FEEDING_LIST = "radio_feeding_list";

    @NotNull
    public static final String XIANQILIST = "xianqilist";

    @NotNull
    public static final String RANK_CENTER = "rank_center";

    @NotNull
    public static final String LISTCENTER_KELALIST = "listcenter_kelalist";

    @NotNull
    public static final String RANK_FANS_GUARD = "rank_fans_guard";

    @NotNull
    public static final String LIVE_ROOM_GUARD_RANK = "live_room_guard_rank";

    @NotNull
    public static final String LISTCENTER_YINGYUANLIST = "listcenter_yingyuanlist";

    @NotNull
    public static final String GIFTRANK_PAGE = "giftrank_page";

    @NotNull
    public static final String LISTCENTER_PAST = "listcenter_past";

    @NotNull
    public static final ListPageNames INSTANCE = new ListPageNames();

    private ListPageNames() {
    }
}
