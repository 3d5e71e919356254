package com.solrino.read.homepage.recommend;

/**
 * Notified when recommend content is shown or hidden.
 */
public interface RecommendVisibilityListener extends RecommendRankListener {
    void onShow();

    void onHide();

    /**
     * A rank card reports its exposure as the recommend content being shown.
     */
    @Override
    default void report() {
        onShow();
    }

    @Override
    default void onNoMoreData() {
    }
}
