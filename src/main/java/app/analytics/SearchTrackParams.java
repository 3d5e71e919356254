/*
 * Lists the parameter keys attached to search tracking events, plus two digit-only strings at the
 * end. Most keys are snake_case, but several are camelCase or have their words run together
 * (radiosetId, radioId, goodId, goodsid, contentArray, dramaid). Each key is sent exactly as
 * spelled, so a change of case or underscore makes it a different key. Several constants share one
 * value, so two constant names can stand for the same key.
 */
package app.analytics;

import org.jetbrains.annotations.NotNull;

public final class SearchTrackParams {
    private SearchTrackParams() {}
    public static final @NotNull SearchTrackParams INSTANCE = new SearchTrackParams();
    public static final @NotNull String ipId = "ipid";
    public static final @NotNull String ipName = "ipname";
    public static final @NotNull String sortBy = "sort_by";
    public static final @NotNull String contentId = "content_id";
    public static final @NotNull String bizType = "biz_type";
    /**
     * Same string as SearchUmKeys.searchWord, so both classes name this key identically.
     */
    public static final@NotNull String searchWord = "search_word";
    public static final @NotNull String link = "link";
    public static final @NotNull String user = "user";
    public static final @NotNull String hotWords = "hotwords";
    public static final @NotNull String searchType = "search_type";
    public static final @NotNull String searchQueryType = "search_query_type";
    public static final @NotNull String group = "group";
    public static final @NotNull String searchId = "search_id";
    public static final @NotNull String searchResultType = "search_result_type";
    public static final @NotNull String searchResultTab = "search_result_tab";
    public static final @NotNull String moduleType = "module_type";
    /**
     * Same key as moduleType; labelIdAlt below likewise repeats labelId.
     */
    public static final @NotNull String moduleTypeAlt = "module_type";
    public static final @NotNull String labelId = "label_id";
    public static final @NotNull String labelIdAlt = "label_id";
    /**
     * This is a camelCase key; radiosetIdSecond and radiosetIdThird further down hold the same
     * string.
     */
    public static final @NotNull String radiosetId = "radiosetId";
     public static final @NotNull String livingRoom = "living_room";
    public static final @NotNull String roomIndex = "room_index";
    public static final @NotNull String roomSourceType = "room_source_type";
    public static final @NotNull String clickType = "click_type";
    public static final @NotNull String moduleName = "module_name";
    public static final @NotNull String dynamics = "dynamics";
    public static final @NotNull String moduleIndex = "module_index";
    public static final @NotNull String works = "works";
    public static final @NotNull String moduleId = "module_id";
    /**
     * The constant name and its key differ: the key sent is radioId.
     */
    public static final @NotNull String radioDramaId = "radioId";
    public static final @NotNull String radioplayListType = "radioplay_list_type";
    public static final @NotNull String memberType = "member_type";
    public static final @NotNull String liveType = "live_type";
    public static final @NotNull String radioplayListPresentRank = "radioplay_list_present_rank";
    public static final @NotNull String dynamicType = "dynamic_type";
    public static final @NotNull String dynamicTypeAlt = "dynamic_type";
    public static final @NotNull String video = "video";
    public static final @NotNull String contents = "contents";
    public static final @NotNull String content = "content";
    public static final @NotNull String iconType = "icon_type";
    public static final @NotNull String radioplay = "radioplay";
    public static final @NotNull String novelId = "novel_id";
    public static final @NotNull String novelIdAlt = "novel_id";
    public static final @NotNull String musicCdId = "music_cd_id";
    public static final @NotNull String subContentId = "sub_content_id";
    public static final @NotNull String novel = "novel";
    public static final @NotNull String subBizType = "sub_biz_type";
    /**
     * dynamicContent and dynamicAlt both hold dynamic, which is a separate key from dynamics and
     * dynamic_type.
     */
    public static final @NotNull String dynamicContent = "dynamic";
    /**
     * goodId and goodsId are two different keys, goodId and goodsid, which differ in case and in
     * one letter, so they are not interchangeable.
     */
    public static final @NotNull String goodId = "goodId";
    public static final @NotNull String dynamicAlt = "dynamic";
     public static final @NotNull String goodsId = "goodsid";
    public static final @NotNull String gotoLiving = "goto_living";
    public static final @NotNull String poiId = "poiid";
    public static final @NotNull String isSubscribe = "is_subscribe";
    public static final @NotNull String correlation = "correlation";
    public static final @NotNull String category = "category";
    public static final @NotNull String focusId = "focus_id";
    public static final @NotNull String guideType = "guide_type";
    public static final @NotNull String inputWord = "input_word";
    public static final @NotNull String correlationWord = "correlation_word";
    public static final @NotNull String additionBizType = "addition_biz_type";
    public static final @NotNull String additionContent = "addition_content";
    /**
     * This key is camelCase like radiosetId, while contents and content above are plain words; all
     * three are separate keys.
     */
    public static final @NotNull String contentArray = "contentArray";
    /**
     * dramaid and episodeid join their words with no underscore and no capital.
     */
    public static final @NotNull String dramaId = "dramaid";
    public static final @NotNull String episodeId = "episodeid";
    public static final @NotNull String radiosetIdSecond = "radiosetId";
    public static final @NotNull String radiosetIdThird = "radiosetId";
    /**
     * userAlt and groupAlt repeat the user and group keys.
     */
    public static final @NotNull String userAlt = "user";
    public static final @NotNull String groupAlt = "group";
    /**
     * Unlike the keys above, these two hold digits only.
     */
    public static final @NotNull String typeId108 = "108";
    public static final @NotNull String value1 = "1";
    public static final @NotNull String location = "location";
}
