/*
 * A bar inflated into itself that shows a back button, title, progress text, battery level and
 * clock, coloured from the reading theme. The constructor wires the child views, colours them,
 * sets the time once and attaches the back click. After that the owner pushes each value in
 * through the public setters, since nothing here refreshes the clock or battery on its own.
 */
package com.solrino.read.page.widget

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import listener.ViewClickListener
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.config.ReadThemeResources
import com.solrino.read.utils.TimeFormats
import com.solrino.sharedbox.utils.ClientStatusChecker
import reader.R2
import java.util.Date

class VerticalScrollTopView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Checks the id so that only the back view's click reaches onBack. With no callback set, the
     * click is ignored.
     */
    private inner class BackClickListener : ViewClickListener() {
        override fun onViewClick(v: View?) {
            if (v?.id == R2.id.back_vertical_scroll) {
                callBack?.onBack()
            }
        }
    }

    interface VerticalScrollTopCallback {
        fun onBack()
    }

    var callBack: VerticalScrollTopCallback? = null

    private val backClickListener = BackClickListener()

    private var backView: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null
    private var progressView: AppCompatTextView? = null
    private var batteryView: ReadBatteryView? = null
    private var timeView: AppCompatTextView? = null

    init {
        // With attachToRoot set to true, this layout becomes the parent of the inflated children.
        val rootView = LayoutInflater.from(context)
            .inflate(R2.layout.reader_layout_vertical_scroll_top_view, this, true)

        backView = rootView.findViewById(R2.id.back_vertical_scroll)
        titleView = rootView.findViewById(R2.id.title_vertical_scroll)
        progressView = rootView.findViewById(R2.id.tv_progress_vertical_scroll)
        batteryView = rootView.findViewById(R2.id.battery_view_vertical_scroll)
        timeView = rootView.findViewById(R2.id.tv_time_vertical_scroll)

        // Colouring runs before the time is set and the listener is bound. Each step needs the
        // views found above.
        applyThemeColors()
        initTime()
        bindListeners()
    }

    private fun initTime() {
        setTime()
    }

    private fun bindListeners() {
        backView?.setOnClickListener(backClickListener)
    }

    /**
     * 按当前阅读主题刷新文字/图标颜色。
     */
    private fun applyThemeColors() {
        val textColor = ReadThemeResources.readerTextColor
        titleView?.setTextColor(textColor)
        progressView?.setTextColor(textColor)
        timeView?.setTextColor(textColor)
        batteryView?.setBatteryColorFollowTheme(textColor)
        backView?.setImageDrawable(ReadThemeResources.readPageBackDrawable)
    }

    fun setBatteryLevel(level: Int) {
        // The level is handed straight to the battery view. If that view was not found, nothing
        // changes.
        batteryView?.batteryLevel = level
    }

    fun setBgAndTextColor() {
        setBackgroundColor(ReadBookConfig.bgColor)
        backView?.isSelected = ReadBookConfig.isDarkTheme
        applyThemeColors()
    }

    /**
     * 设置进度文字。
     */
    fun setProgress(progress: String?, pageHasProgress: Boolean = true) {
        // When is802 is true, the progress is hidden whatever the arguments. Otherwise the text is
        // set and shown only if pageHasProgress, which defaults to true.
        if (ClientStatusChecker.getInstance().is802()) {
            progressView?.visibility = GONE
        } else {
            progressView?.text = progress
            progressView?.visibility = if (pageHasProgress) VISIBLE else GONE
        }
    }

    /**
     * 刷新时间。
     */
    fun setTime() {
        // Follows the device's 12 or 24 hour setting on each call. The clock only changes when an
        // owner calls this again.
        val is24Hour = DateFormat.is24HourFormat(context)
        timeView?.text = if (is24Hour) {
            TimeFormats.INSTANCE.timeFormat24.format(Date(System.currentTimeMillis()))
        } else {
            TimeFormats.INSTANCE.timeFormat12.format(System.currentTimeMillis())
        }
    }

    fun setTitle(title: String?) {
        titleView?.text = title
    }
}
