package com.belvazo.novels.search;

import com.belvazo.novels.search.network.data.DataSearchResultItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.solrino.base.baseclass.PageStateView;

/**
 * 搜索结果 View
 */
public interface SearchResultView extends PageStateView {

    void setRefreshing(boolean isRefreshing);

    void setLoadingMore(boolean isLoadingMore);

    /**
     * searchResults may be null; isRefresh is true for the first page, which replaces the list,
     * and false for a later page, which is appended.
     */
    void showSearchResults(@Nullable List<DataSearchResultItem> searchResults, boolean isRefresh);

    void showEmptyResult();
}
