/*
 * Hosts a RotatingGradientBorderDrawable inside a View: it sizes the drawable to the view, draws
 * it in onDraw and reads its first settings from XML attributes. An inner Drawable.Callback passes
 * the drawable's invalidate and scheduling requests to the view, so animation frames repaint it. A
 * running flag, set by start and cleared by stop, works with visibility and window attachment to
 * decide whether the drawable is told it is visible, which starts or cancels its animator. The
 * remaining setters pass values straight to the drawable.
 */
package com.solrino.sharedbox.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import sharedbox.R

/**
 * 转圈渐变描边View
 * - 动态调整旋转速度
 * - 可启动/停止动画
 */
class RotatingGradientBorderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val drawable = RotatingGradientBorderDrawable()
    private val callback = DrawableCallback()
    /**
     * Starts false, so attaching or showing the view keeps the drawable's animator stopped until
     * start() is called.
     */
    private var running = false

    private inner class DrawableCallback : Drawable.Callback {
        /**
         * Every invalidateSelf from the drawable's animator frames ends here and repaints the
         * whole view.
         */
        override fun invalidateDrawable(who: Drawable) {
            invalidate()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
            postRunnable(what, time)
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            removeRunnable(what)
        }

        private fun postRunnable(runnable: Runnable, time: Long) {
            // handler is null while the view is detached; the runnable is then dropped rather than
            // posted.
            handler?.postAtTime(runnable, time)
        }

        private fun removeRunnable(runnable: Runnable) {
            handler?.removeCallbacks(runnable)
        }
    }

    init {
        setBackgroundColor(Color.TRANSPARENT)
        drawable.apply {
            // 设置默认参数
            setBorderWidth(1f)
            // From here on, the drawable's invalidateSelf calls reach this view.
            callback = this@RotatingGradientBorderView.callback
        }

        // 从XML属性获取配置
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it, R.styleable.RotatingGradientBorderView
            )
            // recycle sits in finally so the TypedArray is returned even if a setter throws, for
            // example setBorderColors on a bad array.
            try {
                // 边框宽度
                drawable.setBorderWidth(
                    typedArray.getDimension(
                        R.styleable.RotatingGradientBorderView_borderWidth, 1f
                    )
                )

                // 圆角半径
                drawable.setCornerRadius(
                    typedArray.getDimension(
                        R.styleable.RotatingGradientBorderView_cornerRadius, 16f
                    )
                )

                // 边框透明度
                drawable.setBorderAlpha(
                    typedArray.getInt(
                        R.styleable.RotatingGradientBorderView_borderAlpha, 255
                    )
                )

                // 转动渐变色
                val startColor = typedArray.getColor(
                    R.styleable.RotatingGradientBorderView_startColor,
                    Color.parseColor("#F6636D")
                )
                val middleColor = typedArray.getColor(
                    R.styleable.RotatingGradientBorderView_middleColor,
                    Color.parseColor("#FF7A7A")
                )
                val endColor = typedArray.getColor(
                    R.styleable.RotatingGradientBorderView_endColor, Color.parseColor("#6391FF")
                )
                // If startColor differs from endColor, setBorderColors appends startColor, so
                // [start, middle, end] becomes [start, middle, end, start].
                drawable.setBorderColors(intArrayOf(startColor, middleColor, endColor))
                // 旋转速度
                drawable.setRotationSpeed(
                    typedArray.getFloat(
                        R.styleable.RotatingGradientBorderView_rotationSpeed, 60f
                    )
                )

                // 渐变类型
                drawable.setUseSweepGradient(
                    typedArray.getBoolean(
                        R.styleable.RotatingGradientBorderView_useSweepGradient, true
                    )
                )

            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * 停止动画
     */
    fun stop() {
        // running is cleared before visibility changes, so the onVisibilityChanged triggered by
        // GONE hides the drawable.
        running = false
        this.visibility = View.GONE
        drawable.stopAnimator()
    }

    /**
     * 开始动画
     */
    fun start() {
        // running is set before visibility changes, so onVisibilityChanged sees it as true.
        running = true
        this.visibility = View.VISIBLE
        // onVisibilityChanged fires only when visibility actually changes; this explicit restart
        // covers a view that was already VISIBLE.
        drawable.setVisible(true, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-checks state on attach, because the drawable's animator was cancelled on detach.
        if (running && visibility == View.VISIBLE) {
            drawable.setVisible(true, false)
        } else {
            drawable.setVisible(false, false)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Setting the drawable invisible cancels its animator, so no frames are requested while
        // the view is off-window.
        drawable.setVisible(false, false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawable.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // New bounds make the drawable rebuild its path and shader for the new size.
        drawable.setBounds(0, 0, w, h)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This also fires when an ancestor's visibility changes; the visibility argument is then
        // the ancestor's, so hiding a parent stops the animation too.
        if (running && visibility == View.VISIBLE) {
            drawable.setVisible(true, false)
        } else {
            drawable.setVisible(false, false)
        }
    }

    /**
     * 设置边框透明度
     */
    fun setBorderAlpha(alpha: Int) {
        drawable.setBorderAlpha(alpha)
        invalidate()
    }

    /**
     * 设置渐变色
     */
    fun setBorderColors(colors: IntArray) {
        drawable.setBorderColors(colors)
        invalidate()
    }

    /**
     * 设置边框宽度
     */
    fun setBorderWidth(width: Float) {
        drawable.setBorderWidth(width)
        invalidate()
    }

    /**
     * 设置圆角半径
     */
    fun setCornerRadius(radius: Float) {
        drawable.setCornerRadius(radius)
        invalidate()
    }

    /**
     * 设置旋转速度
     */
    fun setRotationSpeed(speed: Float) {
        // No invalidate is needed here because the restarted animator invalidates on each frame.
        drawable.setRotationSpeed(speed)
    }

    /**
     * 设置渐变类型
     */
    fun setUseSweepGradient(useSweep: Boolean) {
        // The drawable invalidates itself when the type changes, which repaints through the
        // callback.
        drawable.setUseSweepGradient(useSweep)
    }

}
