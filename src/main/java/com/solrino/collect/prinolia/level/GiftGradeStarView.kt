/*
 * Draws a row of star ImageViews for a gift grade. Each star at an index below the level uses the
 * lit drawable, or the awake one when light is set, and the rest use the grey one. StarConfig
 * holds the drawables, star size, spacing, level, light flag, maximum and show mode, filled from
 * XML attributes in init and afterwards through chained setters. No stars exist until the first
 * updateLevel, which builds them from the current config through refresh and addStableViews. Later
 * calls only append stars or restyle existing ones through refreshViewsWithLevel. Star size and
 * spacing changed after that first build reach existing stars only when config.refresh() rebuilds
 * them.
 */
package com.solrino.collect.prinolia.level

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.config.AppResources
import com.solrino.base.utils.DensityUtils

class GiftGradeStarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * In DEFAULT mode every star stays visible, with unlit ones grey. In HALF mode only lit stars
     * show and the row hides at level 0. In FIXED mode only the first level stars show, all with
     * the grey drawable, and the row hides at level 0.
     */
    companion object {
        const val SHOW_MODE_DEFAULT = 1
        const val SHOW_MODE_HALF = 2
        const val SHOW_MODE_FIXED = 3
        const val DEFAULT_MAX_LEVEL = 5
    }

    private val normalStarRes = AppResources.DrawableRes.base_icon_gift_level_grey
    private val lightStarRes = AppResources.DrawableRes.base_icon_gift_level_light
    private val awakeStarRes = AppResources.DrawableRes.base_icon_gift_level_awake

    /**
     * Holds the stars in child order. Its size can exceed config.maxLevel after updateLevel is
     * given a lower maximum, because stars are never removed there.
     */
    private val startViews = ArrayList<ImageView>()
    private val isDefaultShowMode: Boolean get() = config.mode == SHOW_MODE_DEFAULT
    private val isHalfShowMode: Boolean get() = config.mode == SHOW_MODE_HALF
    private val isSpecialShowMode: Boolean get() = config.mode == SHOW_MODE_FIXED

    /**
     * Must stay below the three drawable fields. StarConfig's initializers read them, and Kotlin
     * runs property initializers in declaration order, so moving this line up would give the
     * config drawables of 0.
     */
    var config = StarConfig()

    /**
     * Without attributes, the config keeps its defaults. Each attribute falls back to the value
     * the config already holds, so an omitted attribute changes nothing.
     */
    init {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, AppResources.StyleableRes.GiftGradeStarView, 0, 0)

            config.normalRes(
                typedArray.getResourceId(
                    AppResources.StyleableRes.GiftGradeStarView_base_normal_star_res,
                    normalStarRes
                )
            )
            config.lightRes(
                typedArray.getResourceId(
                    AppResources.StyleableRes.GiftGradeStarView_base_light_star_res,
                    lightStarRes
                )
            )
            config.awakeRes(
                typedArray.getResourceId(
                    AppResources.StyleableRes.GiftGradeStarView_base_awake_star_res,
                    awakeStarRes
                )
            )
            config.margin(
                typedArray.getDimensionPixelSize(
                    AppResources.StyleableRes.GiftGradeStarView_base_star_margin,
                    0
                )
            )
            config.apply {
                size(
                    typedArray.getDimensionPixelSize(
                        AppResources.StyleableRes.GiftGradeStarView_base_star_width,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ),
                    typedArray.getDimensionPixelSize(
                        AppResources.StyleableRes.GiftGradeStarView_base_star_height,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                mode(
                    typedArray.getInt(
                        AppResources.StyleableRes.GiftGradeStarView_base_star_show_model,
                        SHOW_MODE_DEFAULT
                    )
                )
                maxLevel(
                    typedArray.getInt(
                        AppResources.StyleableRes.GiftGradeStarView_base_star_max_level,
                        DEFAULT_MAX_LEVEL
                    )
                )
            }
            typedArray.recycle()
        }
        gravity = Gravity.CENTER
    }

    /**
     * Sets the level, light flag and maximum, then restyles the stars; the maximum defaults to the
     * current one. Example: updateLevel(3, false) on a fresh default-mode view builds five stars,
     * the first three lit and the last two grey.
     */
    fun updateLevel(level: Int, light: Boolean, maxLevel: Int = config.maxLevel) {
        // A level above the maximum is ignored entirely, leaving config and views unchanged. Zero
        // and negative levels are not rejected here.
        if (level > maxLevel) return
        // On the first call the values are stored and every star is built from config before being
        // styled.
        if (startViews.size == 0) {
            config.apply {
                this.level(level)
                this.light(light)
                this.maxLevel(maxLevel)
                refresh()
            }
            refreshViewsWithLevel(config.level, config.light)
            return
        }
        // Only growth adds stars: raising the maximum from 5 to 7 appends stars at indices 5 and
        // 6. This runs before the level and light flag are updated, so the new stars get
        // provisional drawables that refreshViewsWithLevel overwrites below.
        if (maxLevel > config.maxLevel) {
            addStableViews(maxLevel)
        }
        config.apply {
            this.level(level)
            this.light(light)
            this.maxLevel(maxLevel)
        }
        refreshViewsWithLevel(config.level, config.light)
    }

    /**
     * Only restyles stars that already exist and builds none, so it does nothing before the first
     * updateLevel.
     */
    private fun refreshViewsWithLevel(level: Int, light: Boolean) {
        if (startViews.size == 0) return
        val defaultShowMode = isDefaultShowMode
        // Outside default mode, level 0 hides the whole row; in default mode the row stays visible
        // with every star grey.
        if (!defaultShowMode && level == 0) visibility = View.GONE
        else {
            visibility = View.VISIBLE
            startViews.forEachIndexed { index, view ->
                if (index < config.level) {
                    // Fixed mode draws lit stars with the grey drawable too, so only their count
                    // shows the level.
                    if (isSpecialShowMode) {
                        view.setBackgroundResource(config.normalRes)
                    } else {
                        view.setBackgroundResource(if (light) config.awakeRes else config.lightRes)
                    }
                    view.visibility = View.VISIBLE
                } else {
                    view.setBackgroundResource(config.normalRes)
                    // Stars at or past the level stay visible only in default mode; half and fixed
                    // modes hide them.
                    view.visibility = if (defaultShowMode) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Appends stars until there are max of them and never removes any. A max no larger than the
     * current count does nothing.
     */
    private fun addStableViews(max: Int) {
        if (startViews.size >= max) return
        val params = config
        val defaultShowMode = isDefaultShowMode
        // count + 1 equals startViews.size, so the loop covers only the missing indices. With 2
        // stars and a max of 5, it adds indices 2, 3 and 4.
        val count = startViews.size - 1
        for (position in (count + 1) until max) {
            val imageView = ImageView(context)
            LayoutParams(params.width, params.height).let {
                // Every star except the first gets the configured spacing at its start edge.
                if (position > 0) {
                    it.marginStart = params.margin
                }
                // New stars in fixed mode start grey and visible; hiding those past the level is
                // left to refreshViewsWithLevel.
                if (isSpecialShowMode) {
                    imageView.setBackgroundResource(params.normalRes)
                    startViews.add(imageView)
                    addView(imageView, position, it)
                } else {
                    if (position < params.level) {
                        imageView.setBackgroundResource(if (params.light) params.awakeRes else params.lightRes)
                    } else {
                        imageView.setBackgroundResource(params.normalRes)
                        if (!defaultShowMode) {
                            imageView.visibility = View.GONE
                        }
                    }
                    startViews.add(imageView)
                    addView(imageView, position, it)
                }
            }
        }
    }

    /**
     * Removes every star and rebuilds maxLevel of them with the current size, spacing and
     * drawables. This is the only path that applies a new size or margin to stars already built.
     */
    private fun refresh() {
        removeAllViews()
        startViews.clear()
        val params = config
        visibility =
            if (isHalfShowMode && params.level == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        addStableViews(params.maxLevel)
    }

    /**
     * Its setters are private, so values change only through these chained methods, each of which
     * returns the same config. Being inner, it takes the outer drawable fields as defaults and can
     * rebuild the outer view.
     */
    inner class StarConfig {
        var normalRes: Int = normalStarRes
            private set

        var lightRes: Int = lightStarRes
            private set

        var awakeRes: Int = awakeStarRes
            private set
        var margin: Int = 0
            private set
        var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
            private set
        var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
            private set
        var level: Int = 0
            private set
        var light = false
            private set
        var maxLevel = DEFAULT_MAX_LEVEL
            private set
        var mode: Int = SHOW_MODE_DEFAULT
            private set

        fun awakeRes(@DrawableRes res: Int): StarConfig {
            awakeRes = res
            return this
        }

        fun light(light: Boolean): StarConfig {
            this.light = light
            return this
        }

        fun mode(mode: Int): StarConfig {
            this.mode = mode
            return this
        }

        fun level(level: Int): StarConfig {
            this.level = level
            return this
        }

        fun lightRes(@DrawableRes res: Int): StarConfig {
            lightRes = res
            return this
        }

        fun maxLevel(maxLevel: Int): StarConfig {
            this.maxLevel = maxLevel
            return this
        }

        fun normalRes(@DrawableRes res: Int): StarConfig {
            normalRes = res
            return this
        }

        fun height(height: Int): StarConfig {
            this.height = height
            return this
        }

        fun margin(margin: Int): StarConfig {
            this.margin = margin
            return this
        }

        /**
         * Values are pixels or LayoutParams constants such as WRAP_CONTENT, and they are handed to
         * each new star's LayoutParams.
         */
        fun size(width: Int, height: Int): StarConfig {
            this.width = width
            this.height = height
            return this
        }

        fun width(width: Int): StarConfig {
            this.width = width
            return this
        }

        /**
         * The look on a small card, which is half the big card's width: half the big card's stars
         * (7 dp by 10 dp with 2 dp spacing), in half mode.
         */
        fun applySmallStyle(): StarConfig {
            return size(DensityUtils.dpToPx(7), DensityUtils.dpToPx(10))
                .margin(DensityUtils.dpToPx(2))
                .mode(SHOW_MODE_HALF)
        }

        /**
         * Rebuilds the stars without calling refreshViewsWithLevel. The stars therefore keep the
         * drawables and visibility that addStableViews gives them.
         */
        fun refresh() {
            this@GiftGradeStarView.refresh()
        }
    }
}
