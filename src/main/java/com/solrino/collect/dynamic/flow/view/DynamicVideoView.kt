/*
 * Shows a card's video cover and forwards taps on it to a listener. Construction inflates the
 * layout, finds the cover view and attaches the tap handler, and setData then stores the item and
 * loads its cover. The handler reads timelineItem and onVideoTypeClickListener at tap time, so
 * both can be set after construction.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.sharedbox.dynamic.TimelineCardClickListener
import com.solrino.unitydata.TimelineItemResp
import app.config.AppResources

/**
 * 卡片视频view
 */
class DynamicVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : FrameLayout(context, attrs, defStyleAttr!!) {

    private var videoCoverView: ImageView? = null

    /**
     * timelineItem
     */
    private var timelineItem: TimelineItemResp? = null

    /**
     * 点击回调
     */
    var onVideoTypeClickListener: TimelineCardClickListener? = null

    /**
     * initViews must run before bindClick, which needs videoCoverView to be found already.
     */
    init {
        LayoutInflater.from(context).inflate(AppResources.layout.dynamic_layout_video_view, this, true)
        initViews()
        bindClick()
    }

    private fun bindClick() {
        videoCoverView?.setOnClickListener {
            // Passes the cover view and the item from the latest setData call.
            onVideoTypeClickListener?.onContentClick(videoCoverView, timelineItem)
        }
    }

    private fun initViews() {
        videoCoverView = findViewById(AppResources.id.item_video_view)
    }

    /**
     * @param videoData TimelineItemResp
     */
    fun setData(videoData: TimelineItemResp?) {
        timelineItem = videoData
        // A null item or missing videoResp passes a null cover URL to the loader.
        ImageLoader2.getInstance().load(
            videoCoverView,
            videoData?.videoResp?.coverPic,
            ImageOptions.create()
                .fixedSize(140, 140)
                .placeholder(AppResources.color.color_f4f4f4)
                .placeholder(AppResources.drawable.bg_placeholder_160_222)
        )
    }
}
