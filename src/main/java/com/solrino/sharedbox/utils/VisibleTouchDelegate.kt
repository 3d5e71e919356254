/*
 * Widens a view's touch area like TouchDelegate, but returns false while that view is GONE, which
 * leaves the event unconsumed; INVISIBLE views still receive it.
 */
package com.solrino.sharedbox.utils

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * 当代理 View 消失（visibility = GONE）时，跳过触摸事件分发
 */
class VisibleTouchDelegate(bounds: Rect, private val delegateView: View) :
    TouchDelegate(bounds, delegateView) {
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (delegateView.visibility == View.GONE) false else super.onTouchEvent(event)
    }
}
