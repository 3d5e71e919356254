package com.solrino.base.baseclass.swipetoloadlayout;

/**
 * Called by SwipeToLoadLayout when loading the next page starts.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
