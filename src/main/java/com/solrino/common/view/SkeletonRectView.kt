/*
 * Draws a single filled rounded rectangle used as a skeleton placeholder, at 30% opacity and
 * across a configurable fraction of its width. Its colour comes from colorMap, a two-level lookup
 * from dark mode to colour level to colour resource. ColorUpdater resolves that resource through
 * SkinCompatResources and writes it into paint. The lookup runs at construction, when the skin
 * changes through applySkin, and when a parent such as SkeletonConstraintLayout calls
 * setDarkModeColorLevel.
 */
package com.solrino.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.network.config.R
import com.ethanhua.skeleton.SkeletonShape
import skin.support.res.SkinCompatResources
import skin.support.widget.SkinCompatHelper
import helper.SkinSupportable

class SkeletonRectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr),
    SkeletonShape,
    DarkModeAware,
    SkinSupportable {
    private var darkMode: Int = MODE_SKIN

    private var colorLevel: Int = COLOR_PRIMARY

    private var widthRatio = 1f

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.style = Paint.Style.FILL
    }

    /**
     * Keys must match the MODE_ and COLOR_ constants; a pair with no entry makes applySkin look up
     * colour resource 0.
     */
    private val colorMap: MutableMap<Int, Map<Int, Int>> = linkedMapOf(
        MODE_LIGHT to mapOf(
            COLOR_PRIMARY to R.color.skeleton_color_light_primary,
            COLOR_SECOND to R.color.skeleton_color_light_second
        ),
        MODE_DARK to mapOf(
            COLOR_PRIMARY to R.color.skeleton_color_dark_primary,
            COLOR_SECOND to R.color.skeleton_color_dark_second
        ),
        MODE_SKIN to mapOf(
            COLOR_PRIMARY to R.color.skeleton_color_skin_primary,
            COLOR_SECOND to R.color.skeleton_color_skin_second
        )
    )

    private var cornerRadius = 0f
    private var cornerRadiusTopLeft = 0f
    private var cornerRadiusTopRight = 0f
    private var cornerRadiusBottomLeft = 0f
    private var cornerRadiusBottomRight = 0f
    private var colorUpdater: ColorUpdater? = null

    private inner class ColorUpdater : SkinCompatHelper() {
        /**
         * Holds the last colour written to paint, so repeated refreshes with an unchanged colour
         * skip invalidate().
         */
        private var appliedColor: Int = 0

        override fun applySkin() {
            val nightMode = colorMap[darkMode]
            val colorRes = nightMode?.get(colorLevel) ?: 0
            // Resolution stops here for an id the skin helper rejects, leaving the paint colour as
            // it was.
            if (SkinCompatHelper.isInvalidResId(colorRes)) {
                return
            }
            val color = SkinCompatResources.getColor(context, colorRes)
            if (appliedColor != color) {
                appliedColor = color
                paint.color = color
                invalidate()
            }
        }
    }

    init {
        // Alpha applies to the whole view, so the skeleton colours show at 30% over whatever is
        // behind.
        alpha = 0.3f
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SkeletonRectView, 0, 0)
        try {
            darkMode = a.getInt(R.styleable.SkeletonRectView_darkMode, MODE_SKIN)
            colorLevel = a.getInt(R.styleable.SkeletonRectView_colorLevel, COLOR_PRIMARY)
            // widthRatio scales only the drawn rectangle, not the measured view; 0.6 on a 200 px
            // wide view fills 0 to 120 px.
            widthRatio = a.getFloat(R.styleable.SkeletonRectView_widthRatio, widthRatio)

            cornerRadius = a.getDimension(R.styleable.SkeletonRectView_cornerRadius, 0f)
            // Each corner falls back to cornerRadius, so a single attribute rounds all four
            // corners and individual attributes override it.
            cornerRadiusTopLeft = a.getDimension(R.styleable.SkeletonRectView_cornerRadiusTopLeft, cornerRadius)
            cornerRadiusTopRight = a.getDimension(R.styleable.SkeletonRectView_cornerRadiusTopRight, cornerRadius)
            cornerRadiusBottomLeft = a.getDimension(R.styleable.SkeletonRectView_cornerRadiusBottomLeft, cornerRadius)
            cornerRadiusBottomRight = a.getDimension(R.styleable.SkeletonRectView_cornerRadiusBottomRight, cornerRadius)
        } finally {
            a.recycle()
        }
        // The updater must exist before refreshColor runs, since refreshColor does nothing while
        // colorUpdater is null.
        this.colorUpdater = ColorUpdater()
        this.refreshColor()
    }

    override fun refreshColor() {
        this.colorUpdater?.applySkin()
    }

    override fun applySkin() {
        refreshColor()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val path = Path()
        val rectF = RectF(0f, 0f, width * widthRatio, height.toFloat())

        // Holds pairs of x and y radii, clockwise from top-left, in the layout Path.addRoundRect
        // expects.
        val radius =
            floatArrayOf(
                cornerRadiusTopLeft,
                cornerRadiusTopLeft,
                cornerRadiusTopRight,
                cornerRadiusTopRight,
                cornerRadiusBottomRight,
                cornerRadiusBottomRight,
                cornerRadiusBottomLeft,
                cornerRadiusBottomLeft
            )

        path.addRoundRect(rectF, radius, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    override fun setDarkModeColorLevel(darkMode: Int, colorLevel: Int) {
        // A 0 in either argument keeps the current value, matching the unset value that
        // SkeletonConstraintLayout uses.
        val needSet = darkMode != this.darkMode || colorLevel != this.colorLevel
        if (!needSet) return
        if (darkMode != 0) {
            this.darkMode = darkMode
        }
        if (colorLevel != 0) {
            this.colorLevel = colorLevel
        }
        this.refreshColor()
    }

    companion object {
        const val MODE_LIGHT = 1001
        const val MODE_DARK = 1002
        const val MODE_SKIN = 1003

        const val COLOR_PRIMARY = 2001
        const val COLOR_SECOND = 2002
    }
}
