/*
 * Lists the event names that search screens report to tracking, each as a static String so callers
 * pass the literal without building it. The class holds no state and no logic. The string values
 * are what gets reported, so changing a value changes the reported event, while renaming a
 * constant only changes source code. Several names, such as click_search_button and search_show,
 * also appear in SearchUmEvents with identical values.
 */
package app.analytics;

import org.jetbrains.annotations.NotNull;

public final class SearchTrackEvents {
    private SearchTrackEvents() {}
    /**
     * This is the only instance; every member is static, so the instance is never needed to read a
     * name.
     */
    public static final @NotNull SearchTrackEvents INSTANCE = new SearchTrackEvents();
    /**
     * The best_card events pair a show with a click, and each has a _content_ variant. The radio,
     * user and short video cards below keep the show and click pairing.
     */
    public static final @NotNull String bestCardShow = "best_card_show";
    public static final @NotNull String bestCardContentShow = "best_card_content_show";
    public static final @NotNull String bestCardClick = "best_card_click";
    public static final @NotNull String bestCardContentClick = "best_card_content_click";
    public static final @NotNull String followGuidebubbleShow = "follow_guidebubble_show";
    public static final @NotNull String clickRead = "click_read";
    public static final @NotNull String clickUserHead = "click_user_head";
    /**
     * Each result type shares one click_search_result_ prefix. Because of that, a prefix match on
     * click_search_result_live would also match click_search_result_livetab and
     * click_search_result_morelive, which are separate events.
     */
    public static final @NotNull String clickSearchResultLive = "click_search_result_live";
    public static final @NotNull String clickSearchResultMorelive = "click_search_result_morelive";
    public static final @NotNull String clickSearchResultGroup = "click_search_result_group";
    public static final @NotNull String clickSearchResultMoregroup = "click_search_result_moregroup";
    public static final @NotNull String clickSearchResultMoreuser = "click_search_result_moreuser";
    public static final @NotNull String clickSearchResultRadioplay = "click_search_result_radioplay";
    /**
     * The value ends in upper-case CD, unlike the lower-case names around it. Java string equality
     * is case-sensitive, so click_search_result_cd would not equal this value.
     */
    public static final @NotNull String clickSearchResultCD = "click_search_result_CD";
    public static final @NotNull String clickSearchResultNovel = "click_search_result_novel";
    public static final @NotNull String clickSearchResultVideoplay = "click_search_result_videoplay";
    /**
     * From here the tab events come in pairs: click_search_result_<x>tab followed by
     * click_<x>tab_<x>, for user, group, live, radio, album and novel.
     */
    public static final @NotNull String clickSearchResultUsertab = "click_search_result_usertab";
    public static final @NotNull String clickUsertabUser = "click_usertab_user";
    public static final @NotNull String clickSearchResultGrouptab = "click_search_result_grouptab";
    public static final @NotNull String clickGrouptabGroup = "click_grouptab_group";
    public static final @NotNull String clickSearchResultLivetab = "click_search_result_livetab";
    public static final @NotNull String clickLivetabLive = "click_livetab_live";
    public static final @NotNull String clickSearchResultRadiotab = "click_search_result_radiotab";
    public static final @NotNull String clickRadiotabRadio = "click_radiotab_radio";
    public static final @NotNull String clickSearchResultAlbumtab = "click_search_result_albumtab";
    public static final @NotNull String clickAlbumtabAlbum = "click_albumtab_album";
    public static final @NotNull String clickSearchResultNoveltab = "click_search_result_noveltab";
    public static final @NotNull String clickNoveltabNovel = "click_noveltab_novel";
    public static final @NotNull String bestRadioCardShow = "best_radio_card_show";
    public static final @NotNull String bestUserCardShow = "best_user_card_show";
    public static final @NotNull String bestShortvideoCardShow = "best_shortvideo_card_show";
    public static final @NotNull String bestShortvideoCardClick = "best_shortvideo_card_click";
    public static final @NotNull String clickSearchResultShortvideo = "click_search_result_shortvideo";
    public static final @NotNull String clickHistoricalRecord = "click_historical_record";
    public static final @NotNull String clickShortvideotabShortvideo = "click_shortvideotab_shortvideo";
    public static final @NotNull String clickSearchListMore = "click_search_list_more";
    public static final @NotNull String bestShortvideoCardOnesetClick = "best_shortvideo_card_oneset_click";
    /**
     * From here on, constants from unrelated groups (radio card, correlation, recommend, user
     * card, dynamic) alternate line by line, so look a name up by its value rather than by its
     * position.
     */
    public static final @NotNull String bestRadioCardStaffSlide = "best_radio_card_staff_slide";
    public static final @NotNull String clickMoreRecommend = "click_more_recommend";
    public static final @NotNull String bestRadioCardStaffShow = "best_radio_card_staff_show";
    public static final @NotNull String bestRadioCardClick = "best_radio_card_click";
    public static final @NotNull String clickRadioplayCard = "click_radioplay_card";
    public static final @NotNull String bestRadioCardPlayClick = "best_radio_card_play_click";
    /**
     * The search_correlation_ events are show and page_show, then word_click and card_click.
     */
    public static final @NotNull String searchCorrelationShow = "search_correlation_show";
    public static final @NotNull String bestRadioCardOnesetClick = "best_radio_card_oneset_click";
    public static final @NotNull String searchCorrelationPageShow = "search_correlation_page_show";
    public static final @NotNull String bestRadioCardLabelClick = "best_radio_card_label_click";
    public static final @NotNull String searchCorrelationWordClick = "search_correlation_word_click";
    /**
     * Holds the same string as clickRadioplayCard, so the two constants are interchangeable.
     */
    public static final @NotNull String clickRadioplayCardAlt = "click_radioplay_card";
    public static final @NotNull String searchCorrelationCardClick = "search_correlation_card_click";
    public static final @NotNull String collectClick = "collect_click";
    public static final @NotNull String clickSearchHotgroup = "click_search_hotgroup";
    public static final @NotNull String clickRadioLabel = "click_radio_label";
    public static final @NotNull String clickSearchRecommendLive = "click_search_recommend_live";
    public static final @NotNull String clickRadioplayListGlory = "click_radioplay_list_glory";
    public static final @NotNull String clickSearchRecommendNovel = "click_search_recommend_novel";
    public static final @NotNull String dynamicGroupClick = "dynamic_group_click";
    public static final @NotNull String clickSearchRecommendRadioplay = "click_search_recommend_radioplay";
    public static final @NotNull String dynamicClick = "dynamic_click";
    public static final @NotNull String clickSearchRecommendCD = "click_search_recommend_CD";
    public static final @NotNull String bestUserCardContentShow = "best_user_card_content_show";
    /**
     * search_result_show and search_result_content_show, with search_result_content_click further
     * down, repeat for ordinary results the show and content pairing of the best cards.
     */
    public static final @NotNull String searchResultShow = "search_result_show";
    public static final @NotNull String bestUserCardWorksSlide = "best_user_card_works_slide";
    public static final @NotNull String searchResultContentShow = "search_result_content_show";
    public static final @NotNull String bestRadioCardOnesetSlide = "best_radio_card_oneset_slide";
    public static final @NotNull String clickSearchResultGroupJoin = "click_search_result_group_join";
    public static final @NotNull String bestUserCardClick = "best_user_card_click";
    public static final @NotNull String communityDynamicVideoClick = "community_dynamic_video_click";
    public static final @NotNull String bestUserCardFollowClick = "best_user_card_follow_click";
    public static final @NotNull String communityDynamicPicClick = "community_dynamic_pic_click";
    public static final @NotNull String bestUserCardUnfollowClick = "best_user_card_unfollow_click";
    public static final @NotNull String clickSearchHotword = "click_search_hotword";
    public static final @NotNull String bestUserCardLiveClick = "best_user_card_live_click";
    public static final @NotNull String searchShow = "search_show";
    public static final @NotNull String bestUserCardRadioClick = "best_user_card_radio_click";
    /**
     * expose_search_hotword uses an expose_ prefix rather than the _show suffix of the other
     * non-click names.
     */
    public static final @NotNull String exposeSearchHotword = "expose_search_hotword";
    public static final @NotNull String bestUserCardShortvideoClick = "best_user_card_shortvideo_click";
    /**
     * follow_click, subscribe_click and unfollow_click have no search or card prefix, unlike the
     * best_user_card_follow_click and best_user_card_unfollow_click names above.
     */
    public static final @NotNull String followClick = "follow_click";
    public static final @NotNull String subscribeClick = "subscribe_click";
    public static final @NotNull String unfollowClick = "unfollow_click";
    public static final @NotNull String searchResultContentClick = "search_result_content_click";
    /**
     * Same value as SearchUmEvents.clickSearchButton.
     */
    public static final @NotNull String clickSearchButton = "click_search_button";
}
