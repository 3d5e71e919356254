/*
 * Collects the item views of a RecyclerView with a LinearLayoutManager that are at least partly on
 * screen, and tags each with its adapter position.
 */
package com.solrino.read.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView工具类，获取当前可见的view
 */
class RecyclerViewUtils {
    companion object {
        /**
         * 获取当前可见的view
         */
        fun getVisibleViews(view: RecyclerView?): List<View>? {
            if (view == null) return null
            val layoutManager = view.layoutManager
            // Other layout managers give null rather than an empty list. GridLayoutManager extends
            // LinearLayoutManager and is accepted.
            if (layoutManager !is LinearLayoutManager) return null
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val visibleItems: MutableList<View> = ArrayList<View>()
            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                val itemView = layoutManager.findViewByPosition(i)
                // getLocalVisibleRect is false for a view clipped entirely out of sight, so such
                // views are dropped.
                if (itemView != null && itemView.getLocalVisibleRect(Rect())) {
                    // Overwrites any tag the adapter set on the item view.
                    itemView.tag = i
                    visibleItems.add(itemView)
                }
            }
            return visibleItems
        }
    }
}
