package com.solrino.collect.search.other;

/**
 * Where the search page keeps a cached value: the cache file and the key inside it
 * (see {@link AppResources}).
 */
public enum CacheKey {
    SEARCH_CACHE_KEY_SEARCH_RESULT_TAB_LIST("search_result_tab_list"),
    SEARCH_HOT_WORD("search_hot_word"),
    SEARCH_HOT_TAG("search_hot_tag"),
    SEARCH_HOT_LABEL("search_hot_label"),
    SEARCH_RANK_SCHEME_URL("search_rank_scheme_url");

    private static final String FILE_NAME = "search_cache";

    private final String keyName;

    CacheKey(String keyName) {
        this.keyName = keyName;
    }

    public String getFileName() {
        return FILE_NAME;
    }

    public String getKeyName() {
        return keyName;
    }
}
