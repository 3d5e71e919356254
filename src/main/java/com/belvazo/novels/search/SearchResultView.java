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
     * searchResults may be null; isLoadMore separates a load-more page from a fresh search.
     */
    void showSearchResults(@Nullable List<DataSearchResultItem> searchResults, boolean isLoadMore);

    void showEmptyResult();
}
