package com.solrino.sharedbox.utils

import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout

class RecyclerViewUtils{

    companion object{
        /**
         * Returns the largest value in [intArray].
         *
         * @param intArray input from which the maximum is calculated
         * @return the maximum value held in the input parameter
         */
        private fun findMax(intArray: IntArray): Int {
            // The array must be non-empty, or indexing [0] throws.
            var maxValue = intArray[0]
            for (it in intArray) {
                if (it > maxValue) maxValue = it
            }
            return maxValue
        }

        /**
         * Exposes the private findMax by passing the companion, e.g. [2, 7, 5] gives 7.
         */
        fun maxOf(companion: Companion, a: IntArray) = companion.findMax(a)

        /**
         * 为 [recyclerView] 注册滚动监听，并绑定到 [swipeToLoadLayout]（[SwipeToLoadLayout]）。
         */
        fun attachLoadMore(
                recyclerView: RecyclerView?,
                swipeToLoadLayout: SwipeToLoadLayout?,
        ) {
            // If either argument is null, nothing is attached. Each call adds another listener, so
            // calling twice registers two.
            if (recyclerView == null || swipeToLoadLayout == null) return
            recyclerView.addOnScrollListener(LoadMoreScrollListener(swipeToLoadLayout))
        }
    }

}
