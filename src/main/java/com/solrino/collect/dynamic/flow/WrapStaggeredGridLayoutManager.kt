/*
 * A staggered grid layout manager that runs the layout pass and scroll-state handling inside
 * runCatching. Any exception is sent to Logger2.error instead of reaching RecyclerView.
 */
package com.solrino.collect.dynamic.flow

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import log.Logger2

/**
 * 捕获布局及滚动状态变化时的异常并记录日志
 */
open class WrapStaggeredGridLayoutManager : StaggeredGridLayoutManager {
    /**
     * Constructor used when the manager is declared in XML attributes.
     */
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(spanCount: Int, orientation: Int) : super(spanCount, orientation)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        runCatching {
            // If super throws, the pass ends at that point without a rethrow; whatever it laid out
            // before failing stays as it is.
            super.onLayoutChildren(recycler, state)
        }.onFailure {
            Logger2.error(it.message, it)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        runCatching {
            super.onScrollStateChanged(state)
        }.onFailure {
            Logger2.error(it.message, it)
        }
    }
}
