/*
 * View contract for search recommendations: it receives a nullable list of recommendation items
 * and a nullable recommended keyword.
 */
package com.belvazo.novels.search;

import com.belvazo.novels.search.network.data.DataSearchRecommendationItem;
import com.solrino.base.baseclass.BaseView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 搜索推荐 View
 */
public interface SearchRecommendationView extends BaseView {

    void showRecommendations(@Nullable List<DataSearchRecommendationItem> recommendations);

    void showRecommendedKeyword(@Nullable String keyword);
}
