package com.solrino.person.helper;

/**
 * Keys under which the personal pages keep their last loaded data.
 */
public final class PersonalCacheKey {
    public static final String PERSONAL_CENTER_INFO = "personal_center_info";
    public static final String HOST_PAGE_TAB_LIVE = "host_page_tab_live";
    public static final String HOST_PAGE_TAB_NOVEL = "host_page_tab_novel";
    public static final String HOST_PAGE_TAB_ME = "host_page_tab_me";

    private PersonalCacheKey() {
    }
}
