package com.solrino.read.homepage.recommend;

/**
 * Notified when recommend content is shown or hidden.
 */
public interface RecommendVisibilityListener {
    void onShow();

    void onHide();
}
