/*
 * Turns pages by vertical sliding. While a finger moves, the touch point follows it once it passes
 * the slop distance, and on release the content is flung with the tracked vertical velocity.
 * Programmatic turns either shift the current page at once through applyFontSize or animate the
 * move with startScroll, with the distance taken from the first or last visible line.
 */
package com.solrino.read.youth.page.delegate

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.VelocityTracker
import com.solrino.read.youth.page.provider.YouthPageStyle
import com.solrino.read.youth.page.YouthReadView

class YouthSlideDelegate(readView: YouthReadView) : YouthPageDelegate(readView) {

    var isInstantFlip = false
    /**
     * These are the units passed to computeCurrentVelocity, so velocities come out in pixels per
     * second.
     */
    private val maxVelocity = 1000

    private val velocityTracker: VelocityTracker = VelocityTracker.obtain()

    /**
     * Moves the last visible line up to the top padding; for example, lineTop 900 with padding 40
     * gives -860.
     */
    private fun distanceToNextPage() =
        -(readView_.curVisiblePage.lines.last().lineTop.toInt() - YouthPageStyle.getPaddingTop())

    private fun distanceToPrevPage() = run {
        // Brings the first line's bottom down to the foot of the visible area; with visible height
        // 1600, bottom 140 and padding 40, the result is 1600 - 100 = 1500.
        val bottom = readView_.curVisiblePage.lines.first().lineBottom.toInt()
        YouthPageStyle.getVisibleHeight() - (bottom - YouthPageStyle.getPaddingTop())
    }

    private fun handleMove(event: MotionEvent) {
        velocityTracker.addMovement(event)
        velocityTracker.computeCurrentVelocity(maxVelocity)
        val x = event.getX(event.pointerCount - 1)
        val y = event.getY(event.pointerCount - 1)
        if (isScrolling) {
            readView.setTouchPoint(x, y)
        }
        if (!isScrolling) {
            val dx = (x - startX_).toInt()
            val dy = (y - startY_).toInt()
            // Comparing squared distances avoids a square root: dx 3 and dy 4 give 25, which is
            // checked against the squared slop. Once past it, the start point is reset so movement
            // is measured from here.
            isScrolling = dx * dx + dy * dy > touchSlopSquare
            if (isScrolling) {
                readView.setStartPoint(event.x, event.y, false)
            }
        }
        if (isScrolling) {
            isAnimating = true
        }
    }

    override fun onDraw(canvas: Canvas) {

    }

    override fun onScroll() {
        curPage_.applyFontSize((touchY_ - lastY_).toInt())
    }

    override fun onTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                readView.setStartPoint(
                    event.getX(event.pointerCount - 1),
                    event.getY(event.pointerCount - 1),
                    false
                )
            }

            MotionEvent.ACTION_POINTER_UP -> {
                readView.setStartPoint(event.x, event.y, false)
            }
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                stopScroll()
                velocityTracker.clear()
            }

            MotionEvent.ACTION_MOVE -> {
                handleMove(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                onTouchUp(readView_.defaultAnimationSpeed)
            }
        }
    }

    override fun onTouchUp(speed: Int) {
        // The fling is vertical only: x is pinned to 0 and y may travel up to ten view heights
        // either way. fling sets isAutoFlipping, so the base class finish sequence follows.
        fling(
            0,
            touchY_.toInt(),
            0,
            velocityTracker.yVelocity.toInt(),
            0,
            0,
            -viewHeight * 10,
            viewHeight * 10
        )
    }

    override fun onScrollFinished() {

    }

    override fun scrollToNext(distance: Int) {
        // A turn that arrives right after stopScroll cut short a running animation only clears the
        // abort flag and does nothing else.
        if (readView_.isAbortAnim()) {
            readView.setAbortAnim(false)
            return
        }
        if (isInstantFlip) {
            curPage_.applyFontSize(distanceToNextPage())
        } else {
            readView.setStartPoint(0f, 0f, false)
            startScroll(0, 0, 0, distanceToNextPage(), distance)
        }
    }

    override fun scrollToPrev(distance: Int) {
        if (readView_.isAbortAnim()) {
            readView.setAbortAnim(false)
            return
        }
        if (isInstantFlip) {
            curPage_.applyFontSize(distanceToPrevPage())
        } else {
            readView.setStartPoint(0f, 0f, false)
            startScroll(0, 0, 0, distanceToPrevPage(), distance)
        }
    }

    override fun stopScroll() {
        isAutoFlipping = false
        isScrolling = false
        isAnimating = false
        if (!scroller_.isFinished) {
            readView.setAbortAnim(true)
            scroller_.abortAnimation()
        } else {
            readView.setAbortAnim(false)
        }
    }

    override fun release() {
        super.release()
        velocityTracker.recycle()
    }

    private val touchSlopSquare: Int get() = readView_.pageSlopSquare

}
