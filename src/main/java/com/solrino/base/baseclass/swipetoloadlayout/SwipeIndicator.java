package com.solrino.base.baseclass.swipetoloadlayout;

/**
 * A refresh header: also told when the refresh starts.
 */
public interface SwipeIndicator extends SwipeChildView {
    void onRefresh();
}
