/*
 * Lists a second set of event names, kept apart from SearchTrackEvents even where the strings
 * match. Most values equal a constant there, such as click_search_button, search_show and the tab
 * and result clicks. Only click_search_cancel, remove_search_history, click_index_search,
 * click_search_visit_history and the four Um_Event_ names exist only here.
 */
package app.analytics;

import org.jetbrains.annotations.NotNull;

public final class SearchUmEvents {
    private SearchUmEvents() {}
    public static final @NotNull SearchUmEvents INSTANCE = new SearchUmEvents();
    /**
     * Same value as SearchTrackEvents.clickSearchButton. The two constants are independent, so
     * editing one does not change the other.
     */
    public static final @NotNull String clickSearchButton = "click_search_button";
    public static final @NotNull String clickSearchCancel = "click_search_cancel";
    public static final @NotNull String removeSearchHistory = "remove_search_history";
    /**
     * The tab constants follow the click_search_result_<x>tab then click_<x>tab_<x> pairing used
     * in SearchTrackEvents.
     */
    public static final @NotNull String clickSearchResultUsertab = "click_search_result_usertab";
    public static final @NotNull String clickUsertabUser = "click_usertab_user";
    public static final @NotNull String clickUserHead = "click_user_head";
    public static final @NotNull String searchShow = "search_show";
    public static final @NotNull String clickSearchResultMoreuser = "click_search_result_moreuser";
    public static final @NotNull String clickSearchResultGrouptab = "click_search_result_grouptab";
    public static final @NotNull String clickGrouptabGroup = "click_grouptab_group";
    public static final @NotNull String clickSearchResultLivetab = "click_search_result_livetab";
    public static final @NotNull String clickLivetabLive = "click_livetab_live";
    public static final @NotNull String clickSearchResultAlbumtab = "click_search_result_albumtab";
    public static final @NotNull String clickAlbumtabAlbum = "click_albumtab_album";
    public static final @NotNull String clickSearchResultRadiotab = "click_search_result_radiotab";
    public static final @NotNull String clickRadiotabRadio = "click_radiotab_radio";
    public static final @NotNull String clickSearchResultLive = "click_search_result_live";
    public static final @NotNull String clickSearchResultVideoplay = "click_search_result_videoplay";
    public static final @NotNull String clickSearchResultMorelive = "click_search_result_morelive";
    public static final @NotNull String clickSearchResultNoveltab = "click_search_result_noveltab";
    public static final @NotNull String clickNoveltabNovel = "click_noveltab_novel";
    public static final @NotNull String clickIndexSearch = "click_index_search";
    /**
     * These four keep the Um_Event_ prefix with a capital U and E and lower-case words after it.
     * Equality is case-sensitive, so the prefix must stay as written.
     */
    public static final @NotNull String umEventClickSearchHistory = "Um_Event_click_search_history";
    public static final @NotNull String umEventClickHotword = "Um_Event_click_hotword";
    public static final @NotNull String umEventClickHotgroup = "Um_Event_click_hotgroup";
    public static final @NotNull String umEventClickLabel = "Um_Event_click_label";
    public static final @NotNull String clickSearchResultNovel = "click_search_result_novel";
    public static final @NotNull String clickSearchVisitHistory = "click_search_visit_history";
    public static final @NotNull String clickSearchResultRadioplay = "click_search_result_radioplay";
    /**
     * The value ends in upper-case CD, as in SearchTrackEvents.clickSearchResultCD.
     */
    public static final @NotNull String clickSearchResultCD = "click_search_result_CD";
}
