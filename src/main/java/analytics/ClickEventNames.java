/*
 * Collects event name strings as public static constants, with a single INSTANCE and a private
 * constructor, so no other instance can be made. The values are compile-time constants, so Java
 * copies them into every class that reads them. A changed value takes effect in a reading class
 * only after that class is recompiled.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public final class ClickEventNames {

    @NotNull
    public static final String CLICK_BANNER = "click_banner";

    @NotNull
    public static final String RADIO_SHOW = "radio_show";

    @NotNull
    public static final String SHOW_RANK_FANS_GUARD = "show_rank_fans_guard";

    /**
     * The same text is also declared as UmEventNames.SUPPORTRANKING_HIDE, so both constants hold
     * one identical string.
     */
    @NotNull
    public static final String SUPPORTRANKING_HIDE = "supportranking_hide";

    /**
     * The listcenter names share the click_listcenter prefix followed by a list name; the matching
     * show names reverse this as listcenter_ plus list name plus _show.
     */
    @NotNull
    public static final String CLICK_LISTCENTER = "click_listcenter";

    @NotNull
    public static final String CLICK_LISTCENTER_DARENLIST = "click_listcenter_darenlist";

    /**
     * The five novellist entries differ only in the last word after click_listcenter_novellist_:
     * weekly, latest, payment, newhand and moreupdate.
     */
    @NotNull
    public static final String CLICK_LISTCENTER_NOVELLIST_WEEKLY = "click_listcenter_novellist_weekly";

    @NotNull
    public static final String CLICK_LISTCENTER_NOVELLIST_LATEST = "click_listcenter_novellist_latest";

    @NotNull
    public static final String CLICK_LISTCENTER_NOVELLIST_PAYMENT = "click_listcenter_novellist_payment";

    @NotNull
    public static final String CLICK_LISTCENTER_NOVELLIST_NEWHAND = "click_listcenter_novellist_newhand";

    @NotNull
    public static final String CLICK_LISTCENTER_NOVELLIST_MOREUPDATE = "click_listcenter_novellist_moreupdate";

    @NotNull
    public static final String LISTCENTER_YINGYUANLIST_SHOW = "listcenter_yingyuanlist_show";

    @NotNull
    public static final String CLICK_PULLBLACK = "click_pullblack";

    @NotNull
    public static final String CLICK_GIFT_LEADERBOARD_LIVE = "click_gift_leaderboard_live";

    @NotNull
    public static final String CLICK_GIFT_LEADERBOARD_USER_INFO = "click_gift_leaderboard_user_info";

    @NotNull
    public static final String CLICK_GIFT_LEADERBOARD_HIT = "click_gift_leaderboard_hit";

    @NotNull
    public static final String CLICK_GIFT_LEADERBOARD_MORE = "click_gift_leaderboard_more";

    @NotNull
    public static final String GIFT_LEADERBOARD_SHOW = "gift_leaderboard_show";

    @NotNull
    public static final String TOTALVISIBLE_CLICK = "totalvisible_click";

    @NotNull
    public static final String RADIO_SPONSOR_DETAIL_SHOW = "radio_sponsor_detail_show";

    /**
     * Same text as ParamNames.CLICK_SEARCH_HOTWORD, where it is declared among the parameter keys.
     */
    @NotNull
    public static final String CLICK_SEARCH_HOTWORD = "click_search_hotword";

    @NotNull
    public static final String BANNER_SHOW = "banner_show";

    @NotNull
    public static final String CLICK_RADIOPLAY = "click_radioplay";

    @NotNull
    public static final String CONTENT_USER_CLICK = "content_user_click";

    @NotNull
    public static final String LIVE_WORK_CLICK = "live_work_click";

    /**
     * Starts with click_ and also ends in _show; the string must be kept exactly as written.
     */
    @NotNull
    public static final String CLICK_LISTCENTER_PAST_SHOW = "click_listcenter_past_show";

    @NotNull
    public static final String CLICK_LISTCENTER_PAST = "click_listcenter_past";

    @NotNull
    public static final String LISTCENTER_MUSICIANLIST_SHOW = "listcenter_musicianlist_show";

    @NotNull
    public static final String LISTCENTER_PARTYLIST_SHOW = "listcenter_partylist_show";

    @NotNull
    public static final String CLICK_GUARD_GROUP = "click_guard_group";

    /**
     * Unlike most values here, this one begins with upper-case PK. String comparison is
     * case-sensitive, so lowering it would produce a different name.
     */
    @NotNull
    public static final String PKLIST_PAST_SHOW = "PKlist_past_show";

    @NotNull
    public static final String XIANQILIST_SHOW = "xianqilist_show";

    @NotNull
    public static final String CLOAKING_SWITCH = "cloaking_switch";

    @NotNull
    public static final String CLICK_XIANQILIST = "click_xianqilist";

    @NotNull
    public static final String CLICK_DUANWEI = "click_duanwei";

    @NotNull
    public static final String CLICK_LISTCENTER_KELALIST = "click_listcenter_kelalist";

    @NotNull
    public static final String CLICK_LISTCENTER_YINGYUANLIST = "click_listcenter_yingyuanlist";

    @NotNull
    public static final String CLICK_LISTCENTER_MUSICIANLIST = "click_listcenter_musicianlist";

    @NotNull
    public static final String CLICK_LISTCENTER_PARTYLIST = "click_listcenter_partylist";

    @NotNull
    public static final String LISTCENTER_KELALIST_SHOW = "listcenter_kelalist_show";

    @NotNull
    public static final String DUANWEILIST_SHOW = "duanweilist_show";

    /**
     * CD stays in capitals in both the CLICK and LIST values. A lower-case cd would be a different
     * string.
     */
    @NotNull
    public static final String HIS_CD_CLICK = "his_CD_click";

    @NotNull
    public static final String HIS_CD_LIST = "his_CD_list";

    @NotNull
    public static final String RADIOPLAY_LIST_SHOW = "radioplay_list_show";

    /**
     * Same text as UmEventNames.RANK_CENTER_SHOW.
     */
    @NotNull
    public static final String RANK_CENTER_SHOW = "rank_center_show";

    /**
     * Holds no state of its own; every other member is static and can be read without it.
     */
    @NotNull
    public static final ClickEventNames INSTANCE = new ClickEventNames();

    private ClickEventNames() {
    }
}
