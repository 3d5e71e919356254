/*
 * RecyclerView for the reading page that slows vertical flings by a configured factor and reports
 * its size to ReadPageProvider whenever that size changes.
 */
package com.solrino.read.page.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.provider.ReadPageProvider

class ReadRecyclerView(
    context: Context,
    attrs: AttributeSet,
) : RecyclerView(context, attrs) {

    /**
     * Read once when the view is built, so later changes to the config value do not reach an
     * existing view.
     */
    private val dampingFactor = ReadBookConfig.dampingFactor

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Only vertical speed is scaled; e.g. factor 0.5 turns 3000 into 1500, and toInt drops any
        // fraction.
        return super.fling(velocityX, (velocityY * dampingFactor).toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ReadPageProvider.setViewSize(w, h)
    }
}
