/*
 * A pager that, while disableScrollLast is set, declines to intercept a leftward horizontal drag
 * on page itemDisableIndex. Every other event goes to NoScrollViewPager's interception. It also
 * records its first laid-out height and derives scrollableHeight from it by subtracting the safe
 * distance.
 */
package com.solrino.basemodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.solrino.ui.viewpager.NoScrollViewPager
import kotlin.math.abs

/**
 * 可禁止在指定页向左滑动的ViewPager
 */
class NoHomeScrollAndDisableLastViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : NoScrollViewPager(context, attrs) {
    private var disableScrollLast = false
    private var downX = 0f
    private var downY = 0f

    var itemDisableIndex = 0
    private var originalHeight = 0
    private var scrollableHeight = 0 // 当前可滑动区域高度
    private var safeDistance = 0


    private fun shouldInterceptSwipe(event: MotionEvent): Boolean {
        val adapter = adapter ?: return false
        // With fewer than two pages there is no swipe to block.
        if (adapter.count < 2) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - downX
                val deltaY = event.y - downY
                val isHorizontalSwipe = abs(deltaX) > abs(deltaY)
                // A blocked swipe moves left by more than 20 px and more horizontally than
                // vertically. For example, down at (100,50) and move to (70,60) gives deltaX -30
                // and deltaY 10, which is blocked on itemDisableIndex.
                val isSwipingLeft = deltaX < -20

                return isHorizontalSwipe && isSwipingLeft && currentItem == itemDisableIndex
            }
        }
        return false
    }

    fun isDisableScrollLast(): Boolean {
        return disableScrollLast
    }

    fun setDisableScrollLast(disable: Boolean) {
        this.disableScrollLast = disable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            if (disableScrollLast && shouldInterceptSwipe(ev)) {
                // Returning false here skips the superclass interception for this event.
                return false // 不拦截事件
            }
        } catch (e: Exception) {
            // Any exception falls through to the default interception.
            e.printStackTrace()
        }

        return super.onInterceptTouchEvent(ev) // 默认
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        //获取原始的viewPager的高度,也就是安全间距为0时的高度,未进行 margin 处理
        if (originalHeight <= 0) {
            // Recorded only once, at the first layout with a positive height.
            originalHeight = measuredHeight
        }

        // 动态获取的高度,上面的高度是原始高度
        if (scrollableHeight <= 0) {
            safeDistance = if (safeDistance > 0) safeDistance else 0

            // Computed once while unset. For example, 1000 minus a safe distance of 120 gives 880,
            // and a negative distance is clamped to 0.
            scrollableHeight = originalHeight - safeDistance
        }
    }


    fun setSafeDistance(distance: Int) {
        this.safeDistance = distance
        if (originalHeight > 0) {
            // Before the first layout only the distance is stored, and onLayout applies it later.
            scrollableHeight = originalHeight - distance
        }
    }

}
