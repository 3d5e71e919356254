/*
 * Turns timeline items into view type codes and keeps the list's like, comment and follow state in
 * step with changes made elsewhere. getContentItemViewType checks for an ad first, then maps the
 * raw itemType, with displayMode choosing between the two text codes. Where the sync methods
 * notify, they add headerCount to a data index to get an adapter position, and getDataPosition
 * reverses that shift.
 */
package com.solrino.collect.dynamic.flow

import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.sharedbox.ad.core.feed.AdFeedAdapter
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.DynamicAdvTimelineResp
import com.solrino.unitydata.TimelineItemResp

/**
 * View types produced by getContentItemViewType. 0 means no known type, and that is also what a null item
 * returns.
 */
open class DynamicBaseAdapter : BaseListAdapter<TimelineItemResp>(), AdFeedAdapter<TimelineItemResp> {

    companion object {
        const val TYPE_VIDEO = 1 // 视频

        const val TYPE_IMAGE = 2 // 图文
        const val TYPE_TEXT = 3 // 文本
        const val TYPE_TEXT_ALT = 4  // 文本
        const val TYPE_ACTIVE = 5

        const val TYPE_PLACEHOLDER = 6
        const val TYPE_AD = 7 // 穿山甲广告
        const val TYPE_ROOM = 8 // 电台

        /**
         * A raw itemType value, not a view type; items carrying it map to TYPE_PLACEHOLDER.
         */
        const val ITEM_TYPE_EMPTY = -1000


    }

    // 显示模式，双列列表为 2
    var displayMode = 1


    /**
     * Removes the first element equal to itemResp and redraws the whole list; when dataList is
     * null nothing is removed but the redraw still runs.
     */
    fun removeItem(itemResp: TimelineItemResp?) {
        dataList?.remove(itemResp)
        notifyDataSetChanged()
    }

    override fun getNoMoreStyle(): Int {
        return DensityUtils.dip2px(50)
    }

    override fun getContentItemViewType(position: Int): Int {
        val data = getItem(position) ?: return 0
        // The ad check runs before itemType is read, so an ad item gets TYPE_AD whatever its raw
        // type.
        if (data is DynamicAdvTimelineResp && data.isAd) {
            return TYPE_AD
        }
        // For example raw 13 gives TYPE_VIDEO, raw 37 gives TYPE_TEXT_ALT when displayMode is 1
        // and TYPE_TEXT otherwise, and raw 99 gives 0.
        return when (data.itemType) {
            ITEM_TYPE_EMPTY -> TYPE_PLACEHOLDER
            //4:视频
            4, 13, 107, 12 -> TYPE_VIDEO
            //37:文本
            37 -> if (displayMode == 1) TYPE_TEXT_ALT else TYPE_TEXT
            //38:图片
            38 -> {
                // Raw type 38 without imgTxtResp also falls back to TYPE_TEXT, whatever
                // displayMode is.
                val imgResp = data.imgTxtResp ?: return TYPE_TEXT
                val picList = imgResp.imgList
                if (picList.isNullOrEmpty()) {
                    // 没有图片时降级为文本显示
                    return TYPE_TEXT
                }
                TYPE_IMAGE
            }
            //30:互动
            30 -> TYPE_ACTIVE
            // 电台
            1 -> TYPE_ROOM

            else -> 0
        }
    }

    override fun getTotalCount(): Int {
        return dataCount
    }

    override fun hasFooter(): Boolean {
        return true
    }

    /**
     * 刷新关注状态
     */
    fun updateFollowStatus(uid: Long?, isFollow: Boolean?) {
        // uid is matched against each item's dynamicModel id, and the author of the first match
        // then decides which items get updated.
        val index = dataList?.indexOfFirst { it?.dynamicModel?.id == uid } ?: return
        if (dataList.isNullOrEmpty()) {
            return
        }
        if (index < 0 || index >= dataList.size) {
            return
        }
        val itemResp = dataList[index]
        val userId = itemResp?.dynamicModel?.userResp?.uid ?: return
        // Every item by that author gets 1 for true and 0 for false or null; this method sends no
        // notify.
        dataList?.filter { it?.dynamicModel?.userResp?.uid == userId }?.forEach {
            it?.setIsFollowed(if (isFollow == true) 1 else 0)
        }
    }

    /**
     * payloads更新点赞或评论
     */
    fun syncCommentAndLikeStatus(
        id: Long?,
        isLiked: Boolean? = null,
        likeCount: Long? = null,
        commentCount: Int? = null,
        payload: Any
    ) {
        val index = dataList?.indexOfFirst { it?.dynamicModel?.id == id } ?: return
        if (index < 0 || index >= dataList.size) {
            return
        }
        val itemResp = dataList[index] ?: return
        // Only the non-null arguments are written.
        isLiked?.let { itemResp.dynamicModel?.isLike = if (it) 1 else 0 }
        likeCount?.let { itemResp.dynamicModel?.likeCount = it }
        commentCount?.let { itemResp.dynamicModel?.commentCount = it.toLong() }
        // With 2 headers, data index 3 is adapter position 5; passing the payload lets the bind
        // step update only part of the row.
        notifyItemChanged(index + headerCount, payload)
    }

    fun getDataPosition(position: Int): Int {
        return position - headerCount
    }

}
