/*
 * TextView that, before drawing its text, clips the canvas to a rounded rectangle, draws an
 * optional drawable background inset by the frame widths, and then strokes up to two nested
 * rounded frames. All geometry comes from the clip bounds captured into canvasClipRect at the
 * start of each onDraw, and the three private helpers share them, so they must run after
 * getClipBounds. Setters store values and invalidate only when refreshUI is true, so callers can
 * batch several changes into one redraw.
 */
package com.solrino.sharedbox.ui.scaled

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

open class ScaledBackgroundTextView : AppCompatTextView {
    /**
     * The drawing helpers reuse these objects on every frame, so no new geometry objects are
     * allocated per draw.
     */
    private val canvasClipRect by lazy {
        Rect()
    }
    /**
     * -1 means no clipping; a positive value also rounds both frames.
     */
    private var cornerRadius : Int = -1

    private val roundRect : RectF by lazy {
        RectF()
    }

    private val roundClipPath : Path by lazy {
        Path()
    }

    private val framePaint : Paint by lazy {
        Paint()
    }

    private val frameRect : RectF by lazy {
        RectF()
    }

    /**
     * Widths are in pixels; a value of 0 or less turns that frame off and adds nothing to the
     * background inset.
     */
    private var outerFrameWidth : Int = -1
    private var innerFrameWidth : Int = -1

    @ColorInt
    private var outerFrameColor : Int = 0

    @ColorInt
    private var innerFrameColor : Int = 0


    private var picBackground : Drawable? = null
    private var picScaled : Boolean = false
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The inset is half the summed frame widths. Example: outer 4 and inner 2 give an offset of 3
     * on each side.
     */
    private fun drawPicBackground(canvas: Canvas?) {
        canvas ?: return

        picBackground?.let {
            val left = canvasClipRect.left
            val top = canvasClipRect.top
            val right = canvasClipRect.right
            val bottom = canvasClipRect.bottom

            val frameOffset = (outerFrameWidth.coerceAtLeast(0) +
                    innerFrameWidth.coerceAtLeast(0)) / 2.0f

            val containerWidth = (right - left) * 1.0f
            val containerHeight = (bottom - top) * 1.0f

            val bgWidth = it.intrinsicWidth
            val bgHeight = it.intrinsicHeight

            // Scaled mode fits the drawable inside while keeping its aspect ratio. Example: a
            // 200x100 container and a 50x50 drawable give scale min(4, 2) = 2, so 100x100 with
            // bounds 53,3 to 147,97 after the offset of 3. Drawables without a positive intrinsic
            // size are stretched instead.
            if (picScaled && bgWidth > 0 && bgHeight > 0) {
                val scale = (containerWidth / bgWidth).coerceAtMost(containerHeight / bgHeight)
                val scaledBgWidth = bgWidth * scale
                val scaledBgHeight = bgHeight * scale

                it.setBounds(
                    ((containerWidth - scaledBgWidth) / 2 + left + frameOffset).toInt(),
                    ((containerHeight - scaledBgHeight) / 2 + top + frameOffset).toInt(),
                    ((left + (containerWidth + scaledBgWidth) / 2) - frameOffset).toInt(),
                    ((top + (containerHeight + scaledBgHeight) / 2) - frameOffset).toInt()
                )
            } else {
                it.setBounds(
                    (left + frameOffset).toInt(),
                    (top + frameOffset).toInt(),
                    (right - frameOffset).toInt(),
                    (bottom - frameOffset).toInt()
                )

            }
            it.draw(canvas)
        }
    }

    /**
     * Strokes are centred on the rectangle edge, so each rectangle is inset by half its width to
     * keep the stroke inside. Example: outer 4 covers 0–4; inner 2 is inset 1+4 and covers 4–6.
     */
    private fun drawFrames(canvas: Canvas?) {
        canvas ?: return

        if (outerFrameWidth > 0) {
            val outerFrameOffset = (outerFrameWidth * 1.0f) / 2
            frameRect.set(
                canvasClipRect.left + outerFrameOffset,
                canvasClipRect.top + outerFrameOffset,
                canvasClipRect.right - outerFrameOffset,
                canvasClipRect.bottom - outerFrameOffset
            )

            // The paint is reset only here; the inner frame overwrites style, width and color on
            // the same paint.
            framePaint.reset()
            framePaint.style = Paint.Style.STROKE
            framePaint.strokeWidth = outerFrameWidth * 1.0f
            framePaint.color = outerFrameColor
            // 抗锯齿
            framePaint.isAntiAlias = true
            canvas.drawRoundRect(
                frameRect,
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                framePaint
            )
        }

        if (innerFrameWidth > 0) {
            val innerFrameOffset = (innerFrameWidth * 1.0f) / 2
            val hasOuterFrameOffset = if (outerFrameWidth > 0) {
                outerFrameWidth * 1.0f
            } else {
                0f
            }
            frameRect.set(
                canvasClipRect.left + innerFrameOffset + hasOuterFrameOffset,
                canvasClipRect.top + innerFrameOffset + hasOuterFrameOffset,
                canvasClipRect.right - innerFrameOffset - hasOuterFrameOffset,
                canvasClipRect.bottom - innerFrameOffset - hasOuterFrameOffset
            )

            framePaint.style = Paint.Style.STROKE
            framePaint.strokeWidth = innerFrameWidth * 1.0f
            framePaint.color = innerFrameColor
            // 抗锯齿
            framePaint.isAntiAlias = true
            canvas.drawRoundRect(
                frameRect,
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                framePaint
            )
        }
    }

    /**
     * The clip is applied before the background, frames and text are drawn, so all of them are cut
     * to the rounded shape.
     */
    private fun clipRoundRect(canvas: Canvas?) {
        canvas ?: return
        if (cornerRadius > 0) {
            roundRect.set(
                canvasClipRect.left * 1.0F,
                canvasClipRect.top * 1.0f,
                canvasClipRect.right * 1.0F,
                canvasClipRect.bottom * 1.0f
            )

            roundClipPath.reset()
            roundClipPath.addRoundRect(
                roundRect,
                cornerRadius * 1.0f,
                cornerRadius * 1.0f,
                Path.Direction.CW
            )

            canvas.clipPath(roundClipPath)
        }
    }

    /**
     * Order matters: capture bounds, clip, then background, frames, and finally the text on top.
     */
    override fun onDraw(canvas: Canvas) {
        // 当前的画布裁剪区域，当前的宽高，用于计算边框的区域
        canvas.getClipBounds(canvasClipRect)
        clipRoundRect(canvas)

        drawPicBackground(canvas)
        drawFrames(canvas)
        super.onDraw(canvas)
    }

    /**
     * 内边框
     */
    fun setBackgroundInFrame(
        width : Int,
        @ColorRes colorRes: Int,
        refreshUI : Boolean = true
    ) {
        // The color resource is resolved at once, so a later theme change does not update it.
        innerFrameWidth = width
        innerFrameColor = ContextCompat.getColor(context, colorRes)
        if (refreshUI) {
            invalidate()
        }
    }

    /**
     * 外边框
     */
    fun setBackgroundOutFrame(
        width : Int,
        @ColorRes colorRes: Int,
        refreshUI : Boolean = true
    ) {
        outerFrameWidth = width
        outerFrameColor = ContextCompat.getColor(context, colorRes)
        if (refreshUI) {
            invalidate()
        }
    }

    /**
     * 边框半径
     */
    fun setBackgroundRadius(
        radius: Int,
        refreshUI: Boolean = true
    ) {
        cornerRadius = radius
        if (refreshUI) {
            invalidate()
        }
    }

    /**
     * The drawable is loaded at once and replaces any earlier one.
     */
    fun setPicBackgroundDrawable(
        @DrawableRes resId: Int,
        refreshUI: Boolean = true
    ) {
        val drawable = ContextCompat.getDrawable(context, resId)
        picBackground = drawable
        if (refreshUI) {
            invalidate()
        }
    }

    /**
     * Invalidates only when a drawable exists, since scaling affects nothing else.
     */
    fun setPicScaled(scaled: Boolean, refreshUI: Boolean = true) {
        this.picScaled = scaled
        if (refreshUI && picBackground != null) {
            invalidate()
        }
    }

}
