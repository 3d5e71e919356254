/*
 * The bottom strip of a double-column feed card, showing the author's avatar and nickname plus
 * either a like button with its count or a room's watch count. setData stores the item and
 * position that the click handlers built in init and the like listener read later, when a tap
 * happens. Title taps go to itemClickCallback when it is set, otherwise to clickListener. Avatar
 * taps go to that callback unless the item is a room or a living user, in which case
 * clickListener.onAvatarClick gets them. A like runs through DynamicEventUtils.handleLike, and its
 * result is sent to the tracker with is_like and an optional group.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import click.ViewClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.dynamic.flow.utils.DynamicEventTracker
import com.solrino.collect.dynamic.util.DynamicEventUtils
import com.solrino.collect.dynamic.view.SparkButton
import com.solrino.common.analytics.AnalyticsHelper
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.setInvisible
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.live.view.LiveRippleAvatarView
import com.solrino.unitydata.TimelineItemResp
import spark.SparkEventListener
import res.R

/**
 * 双列卡片底部基础用户信息View
 */
class DoubleDynamicBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The item bound by setData; the click handlers and LikeListener read it at tap time, so until
     * setData runs it is null.
     */
    var timelineItemResp: TimelineItemResp? = null
    var clickListener: FlowItemListener? = null
    /**
     * Adapter position, passed on to avatar clicks and like tracking.
     */
    var position: Int = 0

    /**
     * When non-null, it takes precedence over clickListener for title taps and for avatar taps
     * that are not routed to room or live handling.
     */
    var itemClickCallback: (() -> Unit)? = null

    /** 是否在信息流里面卡片展示直播标识 */
    var showLiveStatus = true

    var ivDynamicUserAvatar: LiveRippleAvatarView? = null
    var tvDynamicTitle: TextView? = null
    var sparkButton: SparkButton? = null
    var tvDynamicLike: TextView? = null
    var ivDynamicLiveHot: ImageView? = null

    var dynamicReportPoint: DynamicEventTracker? = null

    /**
     * Holds the view itself and reads its current fields on each event, so a later setData changes
     * what the next like reports.
     */
    private class LikeListener(
        private val context: Context,
        private val bottomView: DoubleDynamicBottomView
            ) : SparkEventListener {

        override fun onEventAnimationStart(view: ImageView?, isChecked: Boolean) = Unit

        override fun onEventAnimationEnd(view: ImageView?, isChecked: Boolean) = Unit

        /**
         * Only this callback does work. The button and count view are handed to handleLike, and
         * the Boolean its callback receives is reported as isLike.
         */
        override fun onEvent(view: ImageView?, isChecked: Boolean) {
            // With no item bound, the item type falls back to 0.
            DynamicEventUtils.handleLike(
                AnalyticsHelper.getPageName(context),
                bottomView.timelineItemResp?.itemType ?: 0,
                bottomView.timelineItemResp?.dynamicModel,
                bottomView.sparkButton,
                bottomView.tvDynamicLike
            ) {
                reportLikeClick(bottomView, it)
            }
        }

        private companion object {

            private fun reportLikeClick(
                bottomView: DoubleDynamicBottomView,
                isLike: Boolean
            ) {
                val params = hashMapOf<String, String?>()
                // For example, isLike true is sent as is_like "1".
                val dynamicStatus = if (isLike) 1 else 0
                params["is_like"] = "$dynamicStatus"
                // 点赞事件添加分组参数
                bottomView.dynamicReportPoint?.getFirstTagId(bottomView.timelineItemResp)?.let {
                    params["group"] = it
                }
                bottomView.dynamicReportPoint?.trackEvent(
                    bottomView.timelineItemResp,
                    "community_dynamic_like_click",
                    "Um_Event_click_community_dongtai_like",
                    bottomView.position,
                    params
                )
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(
            R.layout.item_dynamic_double_bottom_view,
            this
        )
        ivDynamicUserAvatar = findViewById(R.id.iv_dynamic_user_avatar)
        tvDynamicTitle = findViewById(R.id.tv_dynamic_title)
        sparkButton = findViewById(R.id.spark_dynamic_like)
        tvDynamicLike = findViewById(R.id.tv_dynamic_like)
        ivDynamicLiveHot = findViewById(R.id.iv_dynamic_live_hot)
        // This tracker is used here only for like reporting.
        dynamicReportPoint = DynamicEventTracker(context).apply {
            dynamicStyle = 2
        }
        tvDynamicTitle?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                if (itemClickCallback != null) {
                    itemClickCallback?.invoke()
                } else {
                    clickListener?.onContentClick(v, timelineItemResp)
                }
            }
        })

        ivDynamicUserAvatar?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // For video items with a callback, the callback runs whatever the live state is.
                if (itemClickCallback != null &&
                    timelineItemResp?.isItemTypeVideo() == true
                ) {
                    itemClickCallback?.invoke()
                    return
                }

                // Other items use the callback only when they are neither a room nor a living
                // user; otherwise control falls through to onAvatarClick.
                if (itemClickCallback != null &&
                    !checkRoomOrLiving()
                ) {
                    itemClickCallback?.invoke()
                    return
                }

                // The id depends only on the item type: a room item sends 13005. A non-room item
                // sends 13004, even when its user is living.
                val eventId = when {
                    timelineItemResp?.isItemTypeRoom() == true -> {
                        13005L
                    }
                    else -> {
                        13004L
                    }
                }
                clickListener?.onAvatarClick(
                    v,
                    position,
                    timelineItemResp,
                    eventId,
                    0L
                )
            }
        })

        sparkButton?.setEventListener(LikeListener(context, this))
    }

    /**
     * True for room-type items. For other items it is true only while showLiveStatus is set and
     * the user's room reports isLiving, so turning showLiveStatus off leaves only the room type
     * counting.
     */
    private fun checkRoomOrLiving(): Boolean {
        val isItemTypeRoom = timelineItemResp?.isItemTypeRoom() == true
        val isLiving = if (showLiveStatus) {
            timelineItemResp?.dynamicModel?.userResp?.roomResp?.isLiving == true
        } else {
            false
        }
        return isItemTypeRoom || isLiving
    }

    /**
     * The item and position are stored before the early return, so even with no dynamicModel the
     * click handlers see the new item while the child views keep their previous content.
     */
    fun setData(timelineItemResp: TimelineItemResp?, position: Int) {
        this.timelineItemResp = timelineItemResp
        this.position = position
        val dynamicModel = timelineItemResp?.dynamicModel ?: return
        // The avatar is requested at 18x18, with the default avatar as a placeholder.
        ImageLoader2.getInstance().displayImage(
            ivDynamicUserAvatar?.avatarIv,
            dynamicModel.userResp?.headPortraitUrl,
            ImageOptions
                .create()
                .size(
                    18,
                    18
                )
                .placeholder(R.drawable.pic_me_avatar)
        )
        tvDynamicTitle?.text = dynamicModel.userResp?.nickname
        // Room items hide the like button with setInvisible, so it keeps its space, and show the
        // hot icon. The count text shows watchNumber, and a null watchNumber sets null text.
        if (timelineItemResp.isItemTypeRoom()) {
            sparkButton?.setInvisible()
            ivDynamicLiveHot?.show()
            tvDynamicLike?.text = timelineItemResp.roomResp?.watchNumber?.toString()
        } else {
            sparkButton?.show()
            ivDynamicLiveHot?.setGone()
            val likeCount = dynamicModel.likeCount
            // A positive count is shown as a number, for example 5 as "5"; zero or below shows the
            // string resource instead.
            tvDynamicLike?.text = when {
                likeCount > 0 -> likeCount.toString()
                else -> ResourceUtils.getStringFromContext(context, R.string.comment_common_zan)
            }
            // The button is checked only when isLike equals 1.
            sparkButton?.isChecked = dynamicModel.isLike == 1
        }
        // The live ring uses the same test as avatar click routing, so what the ring shows matches
        // where a tap goes.
        ivDynamicUserAvatar?.setLive(checkRoomOrLiving())
    }
}
