/*
 * A reader panel for chapter navigation, with previous and next text buttons and a round progress
 * bar whose positions are chapter indices. Button taps and drag releases go through selectChapter.
 * It posts a ChapterSelectedEvent on EventBus, shows a toast with the chapter title and count, and
 * moves the bar and button states. Dragging alone only updates the toast. Callers use refreshTheme
 * and refreshProgress to resync colors and position from ReadBookConfig and ReadBook.
 */
package com.solrino.read.page.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bus.EventBus
import app.read.buy.ReaderSettingTracker
import listener.ViewClickListener
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.page.ReadBook
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.config.ReadThemeResources
import com.solrino.read.view.RoundProgressBar
import reader.R2
import readevent.ChapterSelectedEvent

class ReadChapterChangedView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var prevTextView: TextView? =null
    private var nextTextView: TextView? =null
    private var progressBar: RoundProgressBar? =null
    /**
     * Created on the first showChapterToast call, so until then refreshTheme has no toast to
     * restyle.
     */
    private var chapterToast: ChapterChangedToast? = null

    @SuppressLint("MissingInflatedId")
    private fun initViews() {
        // Attaching to this view lets the findViewById calls below find the inflated children.
        LayoutInflater.from(context)
            .inflate(R2.layout.reader_layout_progress_view, this, true)
        prevTextView = findViewById(R2.id.tv_chapter_prev)
        nextTextView = findViewById(R2.id.tv_chapter_next)
        progressBar = findViewById(R2.id.circle_progress_bar)
        // Runs only after the views are found, because refreshTheme styles only non-null views.
        refreshTheme()
    }

    private fun bindListeners() {
        prevTextView?.setOnClickListener(clickListener)
        nextTextView?.setOnClickListener(clickListener)
        progressBar?.setOnProgressChangeListener(progressChangeListener)
    }

    /**
     * 点击事件监听
     */
    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            when (view?.id) {
                R2.id.tv_chapter_prev -> {
                    selectChapter(ReadBook.getPrevChapterIndex())
                    ReaderSettingTracker.INSTANCE.trackPreviousButtonClick(
                        context,
                        ReadBook.durChapter?.novel_id,
                        ReadBook.durChapter?.chapter_id
                    )
                }

                R2.id.tv_chapter_next -> {
                    selectChapter(ReadBook.getNextChapterIndex())
                    ReaderSettingTracker.INSTANCE.trackNextButtonClick(
                        context,
                        ReadBook.durChapter?.novel_id,
                        ReadBook.durChapter?.chapter_id
                    )
                }
            }
        }
    }

    /**
     * 拖动进度条事件监听
     */
    private val progressChangeListener = object : RoundProgressBar.OnProgressChangeListener {
        override fun onProgressChanged(progress: Int) {
            // While the bar is being dragged, only the toast follows it; nothing is posted until
            // release.
            showChapterToast(progress)
        }

        override fun onProgressReleased(progress: Int) {
            // The released position is used directly as a chapter index, which works because
            // refreshProgress sets the range to 0 through the last index.
            selectChapter(progress)
            ReaderSettingTracker.INSTANCE.trackChapterSeekbarDrag(
                context,
                ReadBook.durChapter?.novel_id,
                ReadBook.durChapter?.chapter_id
            )
        }
    }

    // Runs after the listeners above are created so they can be bound.
    init {
        initViews()
        bindListeners()
        refreshProgress()
    }

    private fun selectChapter(index: Int) {
        // A negative index returns early, with no event, toast or bar change.
        if (index < 0) return
        EventBus.post(ChapterSelectedEvent(index))
        showChapterToast(index)
        // Moves only the current progress, so the previous-progress marker stays where
        // refreshProgress last put it.
        updateProgress(index)
    }

    private fun showChapterToast(index: Int) {
        if (chapterToast == null) {
            chapterToast =
                ChapterChangedToast(context)
        }
        val chapterCount = ReadBook.chapterCount
        val chapter = ReadBook.getChapter(index)
        // A chapter that getChapter does not return is shown with an empty title.
        chapterToast?.show(chapterCount, index, chapter?.chapter_title ?: "")
    }

    private fun updateChapterControls(index: Int) {
        prevTextView?.let { view ->
            val enabled = index != 0
            view.isEnabled = enabled
            view.alpha = if (enabled) 1f else 0.4f
        }

        nextTextView?.let { view ->
            val enabled = index < ReadBook.chapterCount - 1
            view.isEnabled = enabled
            view.alpha = if (enabled) 1f else 0.4f
        }
    }

    fun refreshTheme() {
        val bgColor: Int
        val progressBarColor: Int
        val thumbColor: Int
        val preThumbColor: Int
        val textColor: Int
        // Only the bar's resource colors differ between modes; background and text come from
        // ReadBookConfig in both branches.
        if (ReadBookConfig.nightModeSwitch) {
            setBackgroundColor(ReadBookConfig.themeDeepBgColor)
            bgColor = R2.color.reader_color_404040
            preThumbColor = R2.color.reader_color_8C8C8C
            progressBarColor = R2.color.reader_color_717171
            textColor = ReadBookConfig.textColor
        } else {
            setBackgroundColor(ReadBookConfig.themeDeepBgColor)
            bgColor = R2.color.reader_color_p06_000000
            preThumbColor = R2.color.reader_color_p22_000000
            progressBarColor = R2.color.reader_color_p14_000000
            textColor = ReadBookConfig.textColor
        }
        // The thumb color is the same in both modes.
        thumbColor = ReadThemeResources.backgroundWhiteColor
        prevTextView?.setTextColor(textColor)
        nextTextView?.setTextColor(textColor)
        // bgColor, progressBarColor and preThumbColor hold resource ids that are resolved here.
        // thumbColor and textColor are passed on as color values.
        progressBar?.setProgressBarBgColor(ResourceUtils2.getColor(bgColor))
        progressBar?.setProgressBarColor(ResourceUtils2.getColor(progressBarColor))
        progressBar?.setThumbColor(thumbColor)
        progressBar?.setPreviousThumbColor(ResourceUtils2.getColor(preThumbColor))

        // Restyles the toast only if it has already been created.
        chapterToast?.applyTheme()
    }

    fun refreshProgress() {
        // The maximum is the list size minus 1, floored at 0. For example, 12 chapters give 0 to
        // 11, and a null or empty list gives 0.
        progressBar?.setMax((ReadBook.chapterList?.size ?: 0).minus(1).coerceAtLeast(0))
        progressBar?.setMin(0)
        val progress = ReadBook.durChapterIndex
        progressBar?.setProgress(progress)
        // Marks the chapter that was current at refresh time, so the bar can show it beside later
        // positions.
        progressBar?.setPreviousProgress(progress)
        // The next button checks chapterCount, while the bar's range above comes from the size of
        // chapterList.
        updateChapterControls(ReadBook.durChapterIndex)
    }

    fun updateProgress(progress: Int) {
        // Updates the buttons before moving the bar, so both reflect the same index.
        updateChapterControls(progress)
        progressBar?.setProgress(progress)
    }
}
