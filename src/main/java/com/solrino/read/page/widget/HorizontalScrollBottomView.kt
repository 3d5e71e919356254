/*
 * Bottom bar for the horizontal scroll reading mode, showing progress text, the current time and a
 * battery icon. Construction inflates the layout into this view, binds the three children, applies
 * the theme colour and writes the time once. After that, nothing refreshes on its own: callers
 * push changes through setBatteryLevel, setProgress, setTime and setBgAndTextColor.
 */
package com.solrino.read.page.widget

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.read.page.config.ReadThemeResources
import com.solrino.read.utils.TimeFormats
import com.solrino.sharedbox.utils.ClientStatusChecker
import resource.R2
import java.util.Date

/**
 * 这个类主要用于水平滚动阅读模式下的底部栏，显示阅读进度、时间以及电池图标。
 */
class HorizontalScrollBottomView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /** 滚动模式的进度文本 */
    private var progressText: AppCompatTextView? = null

    /** 时间文本 */
    private var timeText: AppCompatTextView? = null

    /** 电池视图 */
    private var batteryView: ReadBatteryView? = null

    init {
        // 直接 inflate 并绑定子视图
        val inflated = LayoutInflater.from(context).inflate(
            R2.layout.reader_layout_horizontal_scroll_bottom_view,
            this,
            true
        )
        // Each child is null if its id is absent from the layout, which is why every later access
        // uses a safe call.
        progressText = inflated.findViewById(R2.id.tv_progress_horizontal_scroll)
        timeText = inflated.findViewById(R2.id.tv_time_horizontal_scroll)
        batteryView = inflated.findViewById(R2.id.battery_view_horizontal_scroll)

        setBgAndTextColor()
        initTime()
    }

    private fun initTime() {
        setTime()
    }

    fun setBatteryLevel(level: Int) {
        batteryView?.batteryLevel = level
    }

    fun setBgAndTextColor() {
        val textColor = ReadThemeResources.readerTextColor
        progressText?.setTextColor(textColor)
        timeText?.setTextColor(textColor)
        // 电池视图也跟随主题着色
        batteryView?.setBatteryColorFollowTheme(textColor)
    }

    /**
     * 满足 is802() 时隐藏进度，否则显示进度文本
     */
    fun setProgress(progress: String) {
        // When is802() is true the view is set to GONE and the string is not written; the other
        // branch only sets the text and leaves visibility as it is.
        if (ClientStatusChecker.getInstance().is802()) {
            progressText?.visibility = GONE
        } else {
            progressText?.text = progress
        }
    }

    fun setTime() {
        // 12/24 小时制
        val is24HourFormat: Boolean = DateFormat.is24HourFormat(context)
        // The 12/24-hour choice is read from the system on every call, so calling setTime again
        // picks up a changed setting.
        timeText?.text = if (is24HourFormat) {
            TimeFormats.INSTANCE.timeFormat24.format(Date(System.currentTimeMillis()))
        } else {
            TimeFormats.INSTANCE.timeFormat12.format(System.currentTimeMillis())
        }
    }
}
