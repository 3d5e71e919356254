/*
 * Shows a bitmap partly revealed from the left. onDraw paints it into an offscreen layer and
 * erases everything to the right of waveOffset. The offset comes from setProgress, which snaps
 * values near either end, or from startAnimation, which sweeps it from 0 to the view width in 350
 * ms. reset stops any sweep and hides the image again, and the view sizes itself to the bitmap.
 */
package com.solrino.ui.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import ui.R

class WavyLineView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(
    context, attrs, defStyleAttr
) {

    private var bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_wavy_indicator)
    private val bitmapPaint: Paint = Paint()
    private val clearPaint: Paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private var waveOffset = 0
    private var animator: ValueAnimator? = null

    init {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.WavyLineView)
        // Despite its name, this holds a drawable resource id; 0 means the attribute is missing,
        // and a failed decode keeps the default bitmap.
        val width = a.getResourceId(R.styleable.WavyLineView_src_drawable, 0)
        a.recycle()
        if (width != 0) {
            val b = BitmapFactory.decodeResource(resources, width)
            if (b != null) {
                bitmap = b
            }
        }
    }

    private val updateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        updateWaveOffset(animation)
    }

    private fun updateWaveOffset(animation: ValueAnimator) {
        waveOffset = animation.animatedValue as Int
        invalidate()
    }

    private fun cancelAnimator() {
        // end(), unlike cancel(), pushes the final value through the update listener, so
        // waveOffset reaches the full width before the listeners are removed.
        animator?.end()
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator = null
    }

    fun reset() {
        cancelAnimator()
        waveOffset = 0
        invalidate()
    }

    fun startAnimation() {
        // A nonzero offset means the line is already shown or sweeping, so the call is ignored
        // until reset.
        if (waveOffset != 0) return
        cancelAnimator()
        animator = ValueAnimator.ofInt(0, width).apply {
            interpolator = LinearInterpolator()
            duration = 350
            addUpdateListener(updateListener)
            start()
        }
    }

    /**
     * 设置进度
     *
     * @param progress [0, 1]
     */
    fun setProgress(progress: Float) {
        // Snaps the ends: 0.95 gives the full width, 0.05 gives 0, and 0.5 on a 200 px view gives
        // 100.
        val p = when{
            progress > 0.9f -> 1.0f
            progress < 0.1f -> 0.0f
            else -> progress
        }
        waveOffset = (width * p).toInt()
        invalidate()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The layer lets CLEAR erase only the bitmap's pixels here, not whatever is drawn beneath
        // the view.
        val saveId = canvas.saveLayer(
            0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG
        )
        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
        canvas.drawRect(
            waveOffset.toFloat(),
            0f,
            width.toFloat() + waveOffset,
            bitmap.height.toFloat(),
            clearPaint
        )
        canvas.restoreToCount(saveId)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(bitmap.width, bitmap.height)
    }
}
