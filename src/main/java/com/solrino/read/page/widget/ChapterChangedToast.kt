/*
 * Shows a non-focusable popup near the bottom of the activity window with the chapter title and a
 * page count, and hides it three seconds after the latest show. The popup is built on the first
 * show, reused while visible, and dropped on dismiss, so the next show builds it again.
 */
package com.solrino.read.page.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.layout.DensityUtil
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.sharedbox.utils.DensityUtils
import reader.R2

/**
 * 章节切换后的底部浮层提示
 */
class ChapterChangedToast(private val context: Context) {

    /**
     * Posts the delayed dismiss on the main looper. Using one runnable instance lets
     * removeCallbacks cancel a pending dismiss.
     */
    private val handler = LeakSafeHandler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismiss() }

    private var popupWindow: PopupWindow? = null
    private var container: ConstraintLayout? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null

    /**
     * Screen width less 80 dp, which leaves about 40 dp on each side once the popup is centred.
     */
    private val width: Int = DensityUtil.getScreenWidth(context) - DensityUtils.dp(SIDE_MARGIN_DP)
    private val yOffset: Int = DensityUtils.dp(BOTTOM_MARGIN_DP)

    @SuppressLint("InflateParams")
    fun show(totalChapterNum: Int, durPageIndex: Int, curChapterName: String) {
        // Without an Activity there is no decor view to anchor on, so the call does nothing, not
        // even the text update.
        val scope = context as? Activity ?: return
        if (popupWindow == null) {
            val parent =
                LayoutInflater.from(context).inflate(R2.layout.reader_layout_chapter_changed_toast, null)
            bindViews(parent)
            // -2 is WRAP_CONTENT height. The popup is non-focusable and not outside-touchable, so
            // touches and keys still reach the page.
            popupWindow = PopupWindow(parent, width, -2, false).apply {
                isOutsideTouchable = false
                isFocusable = false
                setBackgroundDrawable(null)
            }
            parent.measure(0, 0)
            popupWindow?.showAtLocation(
                scope.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset
            )
        }
        titleView?.text = curChapterName
        // The page index is zero-based, so index 4 of 120 fills the string with 5 and 120.
        contentView?.text = context.getString(
            R2.string.reader_chapter_changed_content,
            durPageIndex + 1,
            totalChapterNum
        )
        // Restarts the timer. A second call 2 s after the first keeps the popup up until 3 s after
        // that second call.
        handler.removeCallbacks(dismissRunnable)
        handler.postDelayed(dismissRunnable, DISMISS_DELAY_MS)
    }

    private fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    private fun bindViews(parent: View?) {
        container = parent?.findViewById(R2.id.cl_container)
        titleView = parent?.findViewById(R2.id.tv_title)
        contentView = parent?.findViewById(R2.id.tv_content)
        applyTheme()
    }

    /**
     * Public so the owner can repaint after a night-mode switch. It only recolours views already
     * bound by a first show.
     */
    fun applyTheme() {
        val isNightMode = ReadBookConfig.nightModeSwitch
        container?.setBackgroundResource(
            if (isNightMode) R2.drawable.reader_rect_363636_c9 else R2.drawable.reader_rect_b3000000_c9
        )
        val textColor =
            ResourceUtils2.getColor(if (isNightMode) R2.color.reader_color_ACACAC else R2.color.color_white)
        titleView?.setTextColor(textColor)
        contentView?.setTextColor(textColor)
    }

    companion object {
        private const val SIDE_MARGIN_DP = 80
        private const val BOTTOM_MARGIN_DP = 190
        private const val DISMISS_DELAY_MS = 3000L
    }
}
