/*
 * Top bar for the horizontal scroll reading mode, holding a back icon and a title. Construction
 * inflates the layout into this view, themes the icon and title, and attaches BackClickListener to
 * the icon. A click on the icon is routed to the hosting activity, cast to
 * HorizontalTopViewCallback through getCallback. getBackRectF measures the icon's screen bounds on
 * its first successful call and returns that cached rectangle on every later call.
 */
package com.solrino.read.page.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import click.ViewClickListener
import com.solrino.read.page.config.ReadThemeResources
import com.solrino.read.utils.ViewUtils
import resource.R2

/**
 * 这个类主要用于水平滚动阅读模式的顶部栏，包含了返回按钮和标题。
 *
 * - 使用 `ViewClickListener` 实现点击监听
 * - 使用 `ViewUtils.getCompatActivity(this)` 获取回调 `HorizontalTopViewCallback`
 * - 使用 `getBackRectF()` 计算返回按钮的屏幕区域
 */
class HorizontalScrollTopView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /** 缓存的返回按钮矩形（屏幕坐标） */
    private var backRect: RectF? = null

    /** 用于获取按钮在屏幕的位置 */
    private val backLocation: IntArray = IntArray(2)

    /** 点击回调（ViewClickListener） */
    private val backClickListener = BackClickListener()

    /** 返回按钮 */
    private var backImage: AppCompatImageView? = null

    val backIcon: View?
        get() = backImage

    /** 标题视图 */
    private var titleView: AppCompatTextView? = null

    init {
        // 直接 inflate 并绑定子视图
        val inflated =
            LayoutInflater.from(context).inflate(
                R2.layout.reader_layout_horizontal_scroll_top_view,
                this,
                true
            )
        backImage = inflated.findViewById(R2.id.back_horizontal_scroll)
        titleView = inflated.findViewById(R2.id.title_horizontal_scroll)

        setBgAndTextColor()
        initBackClick()
    }

    private fun initBackClick() {
        backImage?.setOnClickListener(backClickListener)
    }

    fun getBackRectF(): RectF? {
        // The bounds are computed once and then kept, so later moves or resizes of the bar are not
        // reflected. If this runs before layout, width and height are 0 and a zero-sized rectangle
        // is cached.
        if (backRect == null) {
            // With no icon bound, null is returned and nothing is cached, so the next call tries
            // again.
            val icon = backImage ?: return backRect
            icon.getLocationOnScreen(backLocation)
            val x = backLocation[0].toFloat()
            val y = backLocation[1].toFloat()
            // Example: an icon at screen (24, 80) sized 48x48 gives RectF(24, 80, 72, 128).
            val right = x + icon.width.toFloat()
            val bottom = y + icon.height.toFloat()
            backRect = RectF(x, y, right, bottom)
        }
        return backRect
    }

    /** 宿主 Activity 必须实现 HorizontalTopViewCallback */
    fun getCallback(): HorizontalTopViewCallback =
        ViewUtils.getCompatActivity(this) as HorizontalTopViewCallback

    /**
     * Re-reads the back drawable and text colour from ReadThemeResources; call it again after the
     * reader theme changes.
     */
    fun setBgAndTextColor() {
        backImage?.setImageDrawable(ReadThemeResources.readPageBackDrawable)
        titleView?.setTextColor(ReadThemeResources.readerTextColor)
    }

    fun setTitle(title: String?) {
        titleView?.text = title
    }

    /** 内部点击监听 */
    private inner class BackClickListener : ViewClickListener() {

        override fun onViewClick(v: View?) {
            // The id check lets only the back icon reach getCallback. The cast there throws if the
            // activity returned does not implement HorizontalTopViewCallback.
            if (v?.id == R2.id.back_horizontal_scroll) {
                getCallback().onBackClick()
            }
        }
    }

    /** 顶部视图回调接口 */
    interface HorizontalTopViewCallback {
        /**
         * Called from BackClickListener when the back icon is clicked.
         */
        fun onBackClick()
    }
}
