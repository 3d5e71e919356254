/*
 * A skin-aware ViewPager whose touch handlers catch any exception thrown by the superclass and log
 * it under TAG. When that happens, the event is reported as not consumed instead of crashing.
 */
package com.solrino.basemodule.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import logging.Logger2
import skin.support.widget.SkinViewPager

/**
 * 捕获触摸事件异常的ViewPager
 */
class SafeViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SkinViewPager(context, attrs) {

    companion object {
        private const val TAG = "SafeViewPager"
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (exception: Exception) {
            Logger2.log(TAG, "onInterceptTouchEvent error : $exception")
        }

        // Reached only after an exception; false leaves the event to the children.
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        var result = false
        try {
            result = super.onTouchEvent(ev)
        } catch (exception: Exception) {
            Logger2.log(TAG, "onTouchEvent error : $exception")
        }
        // Stays false when the superclass throws.
        return result
    }
}
