/*
 * Base class for page-turn animations of a YouthReadView: it keeps the touch and animation flags,
 * a Scroller that drives the view's touch point, and the shared finish sequence, while subclasses
 * handle drawing and touch input. startScroll or fling starts the scroller, sets isAnimating and
 * isAutoFlipping, and invalidates the view; each computeScroll then copies the scroller position
 * into readView.setTouchPoint. When the scroller has stopped while isAutoFlipping is set,
 * onScrollFinished runs and finishScroll is posted, which clears the flags and calls the
 * listener's onAnimationEnd.
 */
package com.solrino.read.youth.page.delegate

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.widget.Scroller
import android.widget.Toast
import androidx.annotation.CallSuper
import com.google.android.material.snackbar.Snackbar
import com.solrino.read.page.delegate.PageDelegateCallbacks
import com.solrino.read.page.delegate.PageTurnDirection
import com.solrino.read.youth.page.YouthPageView
import com.solrino.read.youth.page.YouthReadView

abstract class YouthPageDelegate(protected val readView: YouthReadView) {

    protected val context: Context = readView.context
    /**
     * The size is read from readView when the delegate is built and is replaced through
     * setViewSize; startScroll divides by these values.
     */
    protected var viewWidth: Int = readView.width
    protected var viewHeight: Int = readView.height

    private val scroller by lazy { Scroller(readView.context, LinearInterpolator()) }
    private val snackbar by lazy { Snackbar.make(readView, "", Snackbar.LENGTH_SHORT) }

    var isScrolling = false
    var isDragged = false
    var isAnimating = false
    var isAutoFlipping = false

    var listener: PageDelegateCallbacks.PageAnimationListener? = null

    var isTouchPending = true

    var direction = PageTurnDirection.NONE

    /**
     * This runs during construction, so readView.curPage must already be available when a delegate
     * is created.
     */
    init {
        curPage_.cancelContent()
    }

    abstract fun onDraw(canvas: Canvas)

    open fun onScroll() {}

    abstract fun onTouchEvent(event: MotionEvent)

    abstract fun onTouchUp(speed: Int)

    abstract fun onScrollFinished()

    abstract fun scrollToNext(distance: Int)

    abstract fun scrollToPrev(distance: Int)

    abstract fun stopScroll()

    open fun scrollByDirection(direction: PageTurnDirection) {
        // Requests made while an animation is running are dropped, not queued.
        if (isAnimating) return
        when (direction) {
            PageTurnDirection.NEXT -> scrollToNext(ANIMATION_SPEED)
            PageTurnDirection.PREV -> scrollToPrev(ANIMATION_SPEED)
            else -> {}
        }
    }

    open fun release() {}

    fun reset() {
        isScrolling = false
        isTouchPending = false
        isAnimating = false
        isDragged = false
        onDirectionChanged(PageTurnDirection.NONE)
    }

    fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            readView.setTouchPoint(scroller.currX.toFloat(), scroller.currY.toFloat())
        } else if (isAutoFlipping) {
            onScrollFinished()
            postFinish()
        }
    }

    protected fun postFinish() {
        isAutoFlipping = false
        // finishScroll is posted to run later on the view's message queue rather than inside this
        // call.
        readView.post { finishScroll() }
    }

    fun tryNextPage() = readView.pageFactory.hasNext().also {
        if (!it) Toast.makeText(context, "大佬没有下一页了...", Toast.LENGTH_SHORT).show()
    }

    fun tryPrevPage() = readView.pageFactory.hasPrev().also {
        if (!it) Toast.makeText(context, "大佬没有上一页了...", Toast.LENGTH_SHORT).show()
    }

    @CallSuper
    open fun onDirectionChanged(direction: PageTurnDirection) {
        this.direction = direction
    }

    open fun setViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    /**
     * These accessors read readView each time, so they follow the view's current pages and touch
     * points.
     */
    protected val scroller_: Scroller
        get() = scroller
    protected val curPage_: YouthPageView
        get() = readView.curPage
    protected val nextPage_: YouthPageView
        get() = readView.nextPage
    protected val prevPage_: YouthPageView
        get() = readView.prevPage
    protected val readView_: YouthReadView
        get() = readView

    protected val startX_: Float
        get() = readView.startX
    protected val startY_: Float
        get() = readView.startY
    protected val touchX_: Float
        get() = readView.touchX
    protected val touchY_: Float
        get() = readView.touchY
    protected val lastX_: Float
        get() = readView.lastX
    protected val lastY_: Float
        get() = readView.lastY

    protected fun startScroll(
        startX: Int,
        startY: Int,
        dx: Int,
        dy: Int,
        animationSpeed: Int,
    ) {
        // Duration scales with the scrolled distance relative to the view size
        val duration = when {
            // Integer math in milliseconds: with speed 100, dx -540 and width 1080, the duration
            // is 100*540/1080 = 50; a move of 5 px gives 0.
            dx != 0 -> animationSpeed * Math.abs(dx) / viewWidth
            else -> animationSpeed * Math.abs(dy) / viewHeight
        }
        scroller.startScroll(startX, startY, dx, dy, duration)
        isAnimating = true
        isAutoFlipping = true
        readView.invalidate()
    }

    fun hideTip() {
        if (snackbar.isShown) {
            snackbar.dismiss()
        }
    }

    open fun fling(
        startX: Int,
        startY: Int,
        velocityX: Int,
        velocityY: Int,
        minX: Int,
        maxX: Int,
        minY: Int,
        maxY: Int,
    ) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY)
        isAnimating = true
        isAutoFlipping = true
        readView.invalidate()
    }

    private fun finishScroll() {
        isScrolling = false
        // The listener runs while isAnimating is still true; the flag is cleared only afterwards.
        listener?.onAnimationEnd()
        isAnimating = false
        readView.invalidate()
    }

    companion object {
        const val ANIMATION_SPEED = 100
    }

}
