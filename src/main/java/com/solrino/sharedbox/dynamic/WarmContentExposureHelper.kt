/*
 * Reports exposure for the dynamics currently visible in a RecyclerView. reportWarmContentExposure
 * only forwards its arguments to reportVisibleExposure. That function gets the visible position
 * range from the layout manager, reads each adapter item in the range and collects its dynamic id.
 * The ids are sent as one comma-joined string in a single CommentApi call. Nothing is sent when an
 * argument is null, the range is invalid or no item yields an id.
 */
package com.solrino.sharedbox.dynamic

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.CommentApi
import com.solrino.unitydata.DynamicModel
import com.solrino.unitydata.TimelineItemResp

/**
 * 上报可见范围内所有动态的曝光
 */
fun reportWarmContentExposure(
    adapter: ItemProvider?,
    layoutManager: RecyclerView.LayoutManager?,
    source: String?,
    exposureType: Int
) {
    reportVisibleExposure(adapter, layoutManager, source, exposureType)
}

/**
 * 上报可见范围内所有动态的曝光，动态 id 以逗号拼接后上报
 */
fun reportVisibleExposure(
    adapter: ItemProvider?,
    layoutManager: RecyclerView.LayoutManager?,
    source: String?,
    exposureType: Int
) {
    if (adapter == null) return
    if (layoutManager == null) return
    // For a staggered grid, each span reports its own first and last position, and the range is
    // the smallest non-negative first up to the largest last. For example, spans with 3..5 and
    // 4..7 give 3..7. Other layout managers give -1 to -1, which the check below rejects.
    val (first, last) = when (val lm = layoutManager) {
        is LinearLayoutManager -> lm.findFirstVisibleItemPosition() to lm.findLastVisibleItemPosition()
        is StaggeredGridLayoutManager -> {
            val firstArr = IntArray(lm.spanCount)
            val lastArr = IntArray(lm.spanCount)
            lm.findFirstVisibleItemPositions(firstArr)
            lm.findLastVisibleItemPositions(lastArr)
            (firstArr.filter { it >= 0 }.minOrNull() ?: -1) to (lastArr.maxOrNull() ?: -1)
        }
        else -> -1 to -1
    }
    if (first < 0 || last < 0 || first > last) return

    val dynamicIds = mutableListOf<Long>()
    var i = first
    while (i <= last) {
        val item = adapter.getItem(i)
        // Timeline items without a dynamicModel, and items of any other type, are skipped rather
        // than ending the scan.
        val dynamicId = when (item) {
            is TimelineItemResp -> item.dynamicModel?.id
            is DynamicModel -> item.id
            else -> null
        }
        if (dynamicId != null) {
            dynamicIds.add(dynamicId)
        }
        i++
    }
    if (dynamicIds.isEmpty()) return
    val dynamicIdParam = dynamicIds.joinToString(",")

    CommentApi.getApi().reportExposureIds(
        source,
        dynamicIdParam,
        null,
        exposureType,
        null
    )
}
