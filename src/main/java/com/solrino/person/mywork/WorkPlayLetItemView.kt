/*
 * A profile-page row for a short-drama work that inflates its own layout, pads itself and finds
 * its child views once at construction. setData then fills the cover, title, description, play
 * count and episode text from the item's multimedia data, or hides the row when that data is
 * absent. A click on the row passes the last stored item to the listener from
 * setOnItemClickListener, so setData should run before clicks can carry data.
 */
package com.solrino.person.mywork

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.message.constants.MessageTypes
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp

/**
 *
 *
 * 个人主页-作品-短剧
 *
 */
class WorkPlayLetItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var coverView: ImageView? = null
    private var symbolView: ShapeableImageView? = null
    private var playNumView: TextView? = null
    private var episodeView: TextView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var episodeGroup: Group? = null
    private var itemClickListener: MessageTypes? = null
    private var requestPage: String? = null
    private var timelineItem: TimelineItemResp? = null
    /**
     * One options instance, 120 by 120 with a placeholder and error image, is shared by every
     * cover load; init sets its tablet flag once.
     */
    val coverUxImageConfig: ImageOptions = ImageOptions.create().width(120).height(120)
        .placeHolderAndError(R.drawable.base_bg_default_placeholder_video)
    private var isTablet = false

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_person_work_playlet_type, this, true)
        isTablet = DeviceUtils.isTablet()
        coverUxImageConfig.setTablet(isTablet)
        // Padding is 12dp on the left, 10dp on the top and bottom and 5dp on the right, each
        // converted to pixels.
        val rightPadding = DensityUtils.dip2px(context, 5f)
        val topAndBottomPadding = DensityUtils.dip2px(context, 10f)
        setPadding(
            DensityUtils.dip2px(context, 12f), topAndBottomPadding, rightPadding,
            topAndBottomPadding
        )
        // This must follow the inflate call, because findViewById only finds children that have
        // already been inflated.
        initViews()
        initClickListener()
    }

    private fun initViews() {
        coverView = findViewById(R.id.iv_cover)
        symbolView = findViewById(R.id.iv_symbol)
        playNumView = findViewById(R.id.tv_play_num)
        episodeView = findViewById(R.id.tv_episode)
        titleView = findViewById(R.id.tv_title)
        descView = findViewById(R.id.tv_desc)
        episodeGroup = findViewById(R.id.episode_group)
    }

    private fun initClickListener() {
        setOnClickListener { onItemClicked(it) }
    }

    private fun onItemClicked(view: View) {
        // Sends code 12 with whatever item setData stored last, which may be null; nothing happens
        // when no listener has been set.
        itemClickListener?.onMessage(12, timelineItem)
    }

    fun setData(timelineItem: TimelineItemResp?) {
        this.timelineItem = timelineItem
        // If the item, its video or its multimedia part is null, the elvis branch hides the whole
        // row; otherwise the row is shown again, since an earlier call may have hidden it.
        timelineItem?.videoResp?.multimediaResp?.let {
            setVisibility(View.VISIBLE)
            ImageLoader2.getInstance().displayImage(coverView, it.coverPic, coverUxImageConfig)
            titleView?.text = it.title
            descView?.text = it.mediaDesc
            playNumView?.text = context.getString(
                R.string.person_play_let_play_num,
                NumberFormatUtils.formatLongCount(it.playCount)
            )
            // endStatus only chooses between two string templates, and both are filled with
            // onlineOfficialSetCount.
            if (it.endStatus) {
                episodeView?.text = context.getString(
                    R.string.person_play_let_collectivity, it.onlineOfficialSetCount
                )
            } else {
                episodeView?.text = context.getString(
                    R.string.person_play_let_count, it.onlineOfficialSetCount
                )
            }
            // For example, a count of 0 hides the episode group whatever endStatus was.
            episodeGroup?.visibility = if (it.onlineOfficialSetCount > 0) View.VISIBLE else View.GONE
        } ?: setVisibility(View.GONE)
    }

    fun setOnItemClickListener(listener: MessageTypes?) {
        itemClickListener = listener
    }

    fun setRequestPage(requestPage: String) {
        this.requestPage = requestPage
    }
}
