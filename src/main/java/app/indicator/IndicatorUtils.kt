/*
 * Provides geometry helpers for indicators: item offsets, halving, and dp-to-pixel conversion
 * using the system display density.
 */
package app.indicator

import android.content.res.Resources
import app.indicator.options.IndicatorOptions

object IndicatorUtils {
    fun calculateIndicatorOffset(indicatorOptions: IndicatorOptions, value: Float, index: Int): Float {
        // Example: value 10, itemWidth 8, itemSpacing 4, index 2 gives 5 + 12 * 2 = 29.
        val offset = value / 2 + (indicatorOptions.itemWidth + indicatorOptions.itemSpacing) * index

        return offset
    }

    fun halve(value: Float): Float {
        return value / 2
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // Adding 0.5 before truncation rounds positive results to nearest; 10dp at density 2.75
        // gives 27.5 + 0.5, which is 28.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
