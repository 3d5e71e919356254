package com.solrino.base.baseclass.swipetoloadlayout;

/**
 * A load-more footer: also told when loading starts.
 */
public interface LoadMoreIndicator extends SwipeChildView {
    void onLoadMore();
}
