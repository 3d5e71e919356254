/*
 * Abstract base for list item views. Subclasses must supply setFragmentManager and setData, while
 * the timeline, drama-set and sort-type hooks do nothing unless overridden. The click listener
 * passed to setOnItemClickListener is kept in a protected field that subclasses can read.
 */
package com.solrino.sharedbox.radio

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.message.constants.MessageTypes
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.unitydata.TimelineItemResp

/**
 * 通用列表item view
 */
abstract class WorkCommonItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var showNatureLabel = true

    /**
     * Set only through setOnItemClickListener; passing null clears it.
     */
    protected var onWorkClickListener: MessageTypes? = null

    fun setOnItemClickListener(listener: MessageTypes?) {
        this.onWorkClickListener = listener
    }


    /**
     * 设置FragmentManager.
     *
     * @param fragmentManager FragmentManager
     */
    abstract fun setFragmentManager(fragmentManager: FragmentManager?)

    /**
     * 设置Timeline数据
     *
     * @param timelineItemResp TimelineItemResp
     */
    abstract fun setData(timelineItemResp: TimelineItemResp?)

    /**
     * Overriding these hooks is optional; the base implementations ignore their arguments.
     */
    open fun setGetSortTypeListener(listener: SortTypeProvider?) {}
    open fun onTimelineItemUpdated(timelineItemResp: TimelineItemResp?) {}
    open fun onTimelineItemBound(timelineItemResp: TimelineItemResp?) {}
    open fun onDramaSetBound(dramaSet: DataRadioDramaSet?) {}
}
