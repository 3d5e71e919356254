/*
 * Fades and shrinks pages as they move off-centre: at position 0 a page has alpha 1 and scale 1,
 * at ±0.5 alpha 0.75 and scale 0.95, and past ±1 it is fully transparent.
 */
package com.solrino.collect.decor.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ScalePageTransformer : ViewPager2.PageTransformer {
    private val MIN_SCALE = 0.9f
    private val MIN_ALPHA = 0.5f

    override fun transformPage(page: View, position: Float) {
        val absPosition = kotlin.math.abs(position)
        // Pages more than one page away are only hidden; their scale is left unchanged.
        if (absPosition > 1) {
            page.alpha = 0.0f
        } else {
            page.alpha = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - absPosition)
            val scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - absPosition)
            page.scaleX = scale
            page.scaleY = scale
        }
    }
}
