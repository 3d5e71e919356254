/*
 * Draws a pill-shaped progress bar that the user can drag. Positions are held as fractions from 0
 * to 1 of the min..max range. The fill and the current thumb end at progressFraction, and a second
 * thumb marks previousFraction. Touch down and move turn the x position into a fraction, redraw
 * and report an integer progress; lifting the finger reports the final value. setProgress and
 * setPreviousProgress use the min and max set at that moment, so set the range first.
 */
package com.solrino.read.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import reader.R2
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

/**
 * 圆角矩形进度条
 */
class RoundProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    //进度条背景画笔
    private val progressBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    //进度条画笔
    private val progressBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    //当前进度画笔
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    //上一次阅读点画笔
    private val previousThumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private var progressBgColor = Color.BLUE
    private var progressBarColor = Color.BLUE
    private var thumbColor = Color.RED
    private var previousThumbColor = Color.GRAY

    private var maxProgress = 0.toInt()
    private var minProgress = 0.toInt()
    private var progress = 0.toInt()
    // 0~1 <=> min~max
    private var progressFraction = 0f

    private var previousProgress = 0.toInt()
    private var previousFraction = 0f

    private var progressListener: OnProgressChangeListener? = null

    init {
        try {
            // Reads the colors and the integer range from XML, defaulting to 0..100 with progress
            // 0. If reading fails, the exception is printed and the field initial values stay.
            context.obtainStyledAttributes(attrs, R2.Styleable.RoundProgressBar).also {
                progressBgColor = it.getColor(R2.Styleable.RoundProgressBar_progressBarBgColor, Color.BLUE)
                progressBarColor = it.getColor(R2.Styleable.RoundProgressBar_progressBgColor, Color.BLUE)
                thumbColor = it.getColor(R2.Styleable.RoundProgressBar_thumbColor, Color.RED)
                previousThumbColor = it.getColor(R2.Styleable.RoundProgressBar_previousThumbColor, Color.GRAY)
                maxProgress = it.getInteger(R2.Styleable.RoundProgressBar_max, 100)
                minProgress = it.getInteger(R2.Styleable.RoundProgressBar_min, 0)
                progress = it.getInteger(R2.Styleable.RoundProgressBar_progress, 0)
                it.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
        // Fraction is (progress - min) divided by (max - min), e.g. 25 with range 0..100 gives
        // 0.25. Float division, so max equal to min gives Infinity or NaN, not an exception.
        progressFraction = (progress - minProgress).toFloat() / (maxProgress - minProgress)
        progressBgPaint.color = progressBgColor
        progressBarPaint.color = progressBarColor
        thumbPaint.color = thumbColor
        previousThumbPaint.color = previousThumbColor
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius is half the height, so both ends are semicircles and each thumb is a circle
        // as tall as the bar.
        val radius = height.toFloat() / 2f
        //绘制进度条背景
        canvas.drawRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            radius,
            radius,
            progressBgPaint
        )

        // Thumb centres run from radius to width minus radius, so the circles stay inside the bar.
        // With width 300, height 20 and fraction 0.5, this gives 10 + 0.5 × 280 = 150. The current
        // thumb is drawn last, so it covers the previous one where they overlap.
        val progressEndX = radius + progressFraction * (width - 2 * radius)
        canvas.drawPath(
            Path().apply {
                // The radii are x,y pairs for top-left, top-right, bottom-right and bottom-left,
                // so only the left end is rounded. The square right edge lies under the current
                // thumb.
                addRoundRect(
                    RectF(0f, 0f, progressEndX, height.toFloat()),
                    floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius),
                    Path.Direction.CW
                )
            }, progressBarPaint
        )
        // 绘制上一次阅读点
        canvas.drawCircle(
            radius + previousFraction * (width - 2 * radius),
            radius,
            radius,
            previousThumbPaint
        )
        // 绘制当前滑动位置
        canvas.drawCircle(progressEndX, radius, radius, thumbPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true for DOWN claims the gesture, so the following MOVE and UP events
            // arrive here.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val radius = height.toFloat() / 2f
                val startX = radius
                val endX = width - radius
                // Clamping keeps the fraction within 0..1 even when the finger leaves the bar.
                val currentX = event.x.coerceIn(startX, endX)
                progressFraction = (currentX - startX) / (endX - startX)
                invalidate()
                // Drag values are truncated and the release value is rounded, so fraction 0.996
                // over range 100 reports 99 while dragging and 100 on release; min is added to both.
                progressListener?.onProgressChanged(
                    (progressFraction * (maxProgress - minProgress)).toInt() + minProgress
                )
                return true
            }

            // UP reports the fraction from the last DOWN or MOVE and ignores its own x. Other
            // actions, such as CANCEL, go to the base View without a callback.
            MotionEvent.ACTION_UP -> {
                progressListener?.onProgressReleased(
                    (progressFraction * (maxProgress - minProgress)).roundToInt() + minProgress
                )
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    fun setProgressBarBgColor(color: Int) {
        progressBgPaint.color = color
        invalidate()
    }

    fun setProgressBarColor(color: Int) {
        progressBarPaint.color = color
        invalidate()
    }

    fun setThumbColor(color: Int) {
        thumbPaint.color = color
        invalidate()
    }

    fun setPreviousThumbColor(color: Int) {
        previousThumbPaint.color = color
        invalidate()
    }

    /**
     * Only stores the bound. The stored fractions, and so the drawing, change only when
     * setProgress or setPreviousProgress runs again.
     */
    fun setMax(max: Int) {
        maxProgress = max
        invalidate()
    }

    fun setMin(min: Int) {
        minProgress = min
        invalidate()
    }

    fun setPreviousProgress(progress: Int) {
        previousProgress = progress
        previousFraction = (previousProgress - minProgress).toFloat() / (maxProgress - minProgress)
        invalidate()
    }

    /**
     * The value is not clamped. With range 0..100, progress 150 gives fraction 1.5, and the fill
     * and thumb are drawn past the right end.
     */
    fun setProgress(progress: Int) {
        this.progress = progress
        progressFraction = (this.progress - minProgress).toFloat() / (maxProgress - minProgress)
        invalidate()
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnProgressChangeListener(listener: OnProgressChangeListener) {
        progressListener = listener
    }

    interface OnProgressChangeListener {
        fun onProgressChanged(progress: Int)
        fun onProgressReleased(progress: Int)
    }
}
