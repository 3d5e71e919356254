/*
 * Builds a horizontal row of circular swatches, one per entry of themeColors, then one more circle
 * in the deep white colour that only reports onExtraClick. A click on a swatch first redraws the
 * outlines through setCurrentSelectedTheme and then passes the swatch's index to the callback. The
 * theme number is therefore the swatch's position in themeColors, and theme 0 starts selected.
 */
package com.solrino.read.page.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.solrino.base.utils.DensityUtils
import com.solrino.read.utils.getColorCompat
import res.R2

/**
 * The reading background choices (white, green, blue, dark: themes 0..3) as a row of swatches,
 * followed by one more entry for further settings. The selected theme is outlined.
 */
class ReadBgSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface ThemeCallback {
        fun onThemeSelected(theme: Int)

        fun onExtraClick()
    }

    /**
     * The index in this array is the theme number sent to onThemeSelected, so reordering it
     * changes which theme each swatch selects.
     */
    private val themeColors = intArrayOf(
        R2.color.reader_color_bg_white,
        R2.color.reader_color_bg_green,
        R2.color.reader_color_bg_blue,
        R2.color.reader_color_bg_dark
    )
    private val swatches = ArrayList<View>()
    private var callback: ThemeCallback? = null
    private var selectedTheme = -1

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = DensityUtils.dpToPx(32f)
        val margin = DensityUtils.dpToPx(8f)
        themeColors.forEachIndexed { theme, _ ->
            val swatch = View(context)
            swatch.setOnClickListener {
                setCurrentSelectedTheme(theme)
                callback?.onThemeSelected(theme)
            }
            // Only the theme swatches get an end margin, so the extra entry closes the row with no
            // trailing space.
            addView(swatch, LayoutParams(size, size).apply { marginEnd = margin })
            swatches.add(swatch)
        }
        val extra = View(context)
        extra.background = swatchDrawable(R2.color.reader_color_bg_white_deep, false)
        extra.setOnClickListener { callback?.onExtraClick() }
        addView(extra, LayoutParams(size, size))
        setCurrentSelectedTheme(0)
    }

    fun setCallback(callback: ThemeCallback?) {
        this.callback = callback
    }

    /**
     * Rebuilds every swatch background and outlines only the one whose index equals theme, so a
     * value outside 0..3, such as -1, outlines none. It never calls the callback, so setting the
     * theme from code reports nothing.
     */
    fun setCurrentSelectedTheme(theme: Int) {
        selectedTheme = theme
        swatches.forEachIndexed { index, view ->
            view.background = swatchDrawable(themeColors[index], index == selectedTheme)
        }
    }

    private fun swatchDrawable(colorRes: Int, selected: Boolean): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(context.getColorCompat(colorRes))
            if (selected) {
                setStroke(DensityUtils.dpToPx(2f), context.getColorCompat(R2.color.reader_text_color_day))
            }
        }
    }
}
