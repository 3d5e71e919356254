package com.solrino.sharedbox.utils

import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout

/**
 * Starts the layout's load-more when the list comes to rest at its end, while load-more is on and
 * neither a refresh nor a load is running.
 */
class LoadMoreScrollListener(private val swipeToLoadLayout: SwipeToLoadLayout) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.canScrollVertically(1)) {
            return
        }
        if (swipeToLoadLayout.isLoadMoreEnabled && !swipeToLoadLayout.isLoadingMore && !swipeToLoadLayout.isRefreshing) {
            swipeToLoadLayout.setLoadingMore(true)
        }
    }
}
