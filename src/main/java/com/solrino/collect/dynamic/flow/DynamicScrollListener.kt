package com.solrino.collect.dynamic.flow

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表滚动监听
 */
interface DynamicScrollListener {
    /**
     * 滚动状态改变
     */
    fun onScrollStateChanged()

    /**
     * 列表滚动回调
     */
    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
}
