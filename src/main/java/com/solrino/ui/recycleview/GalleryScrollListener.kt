package com.solrino.ui.recycleview

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * Scales a horizontal gallery's items by their distance from its centre while it scrolls: the
 * centred item at full size, items half a width away or more at 0.8.
 */
class GalleryScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val centre = recyclerView.width / 2f
        if (centre <= 0f) {
            return
        }
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val childCentre = (child.left + child.right) / 2f
            val scale = 1f - 0.2f * min(1f, abs(centre - childCentre) / centre)
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
