/*
 * Key strings, plus one int flag, kept as public compile-time constants beside a lone INSTANCE and
 * a private constructor. The values mix camelCase and snake_case. Lookups by string are
 * case-sensitive, so each value must be used exactly as written; radioId and radioid would be
 * separate keys.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public final class ParamNames {

    @NotNull
    public static final String MEMBER_TYPE = "member_type";

    @NotNull
    public static final String RADIO_ID = "radioId";

    @NotNull
    public static final String PAGETYPE = "pagetype";

    @NotNull
    public static final String SOURCETYPE = "sourcetype";

    @NotNull
    public static final String ANCHOR_ID = "anchorId";

    @NotNull
    public static final String TOTALVISIBLETYPE = "totalvisibletype";

    @NotNull
    public static final String USER_TYPE = "userType";

    @NotNull
    public static final String RADIOPLAY_LIST_TYPE = "radioplay_list_type";

    @NotNull
    public static final String LINK = "link";

    @NotNull
    public static final String USER = "user";

    @NotNull
    public static final String RANK_TYPE = "rankType";

    @NotNull
    public static final String SEARCH_WORD = "search_word";

    /**
     * The only non-string member; it holds the int 1 rather than a key name.
     */
    public static final int DEFAULT_FLAG = 1;

    @NotNull
    public static final String BANNER_ID = "banner_id";

    /**
     * Holds the same banner_id text as BANNER_ID, so either constant yields an identical key.
     */
    @NotNull
    public static final String BANNER_ID_ALT = "banner_id";

    @NotNull
    public static final String LOCATION = "location";

    @NotNull
    public static final String WORK_ID = "workId";

    @NotNull
    public static final String SCENE = "scene";

    @NotNull
    public static final String SWITCH_TYPE = "switchType";

    @NotNull
    public static final String TAB_ID = "tabId";

    @NotNull
    public static final String RADIOPLAY_CLICK_TYPE = "radioplay_click_type";

    @NotNull
    public static final String RADIOPLAY_LIST_2ND_TYPE = "radioplay_list_2nd_type";

    @NotNull
    public static final String CONTENT = "content";

    @NotNull
    public static final String LIVING_ROOM = "living_room";

    /**
     * Differs from SOURCETYPE, whose value has no underscore. The two are separate keys and cannot
     * be swapped for each other.
     */
    @NotNull
    public static final String SOURCE_TYPE = "source_type";

    @NotNull
    public static final String SOURCE_SUBTYPE = "source_subtype";

    /**
     * EXPOSE_SEARCH_HOTWORD and CLICK_SEARCH_HOTWORD differ only in their first word. They sit
     * next to HOTWORD and SEARCH_ID.
     */
    @NotNull
    public static final String EXPOSE_SEARCH_HOTWORD = "expose_search_hotword";

    @NotNull
    public static final String CLICK_SEARCH_HOTWORD = "click_search_hotword";

    @NotNull
    public static final String HOTWORD = "hotword";

    @NotNull
    public static final String SEARCH_ID = "search_id";

    @NotNull
    public static final String UID = "uid";

    @NotNull
    public static final ParamNames INSTANCE = new ParamNames();

    private ParamNames() {
    }
}
