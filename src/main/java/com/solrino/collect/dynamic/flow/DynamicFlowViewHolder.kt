/*
 * Acts as a RecyclerView row holder that also implements FlowItemListener, so a card view can
 * report its clicks to the holder, which relays each one to the optional outer listener. For
 * video, share, more, comment, image and like clicks, the holder drops the position the view
 * reports and sends its own current adapterPosition. Living and avatar clicks pass the reported
 * position through unchanged. Active clicks use adapterPosition only when given NO_POSITION. With
 * a null listener, every callback does nothing.
 */
package com.solrino.collect.dynamic.flow

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solrino.collect.dynamic.flow.view.FlowItemListener
import com.solrino.data.adv.DataAdv
import com.solrino.unitydata.TimelineItemResp

/**
 * The view is force-unwrapped, so constructing with a null view throws a NullPointerException
 * before the listener is stored.
 */
class DynamicFlowViewHolder(view: View?, private val listener: FlowItemListener?) :
    RecyclerView.ViewHolder(view!!), FlowItemListener {
    companion object {
        /**
         * Sentinel that a view passes to onActiveClick to ask for the holder's own
         * adapterPosition; it has the same value, -1, as RecyclerView.NO_POSITION.
         */
        const val NO_POSITION = -1
    }

    override fun onItemCardClick(view: View?, resp: TimelineItemResp?, relatedId: Int) {
        listener?.onItemCardClick(view, resp, relatedId)
    }

    override fun onLivingClick(view: View?, position: Int, timelineItemResp: TimelineItemResp?) {
        listener?.onLivingClick(view, position, timelineItemResp)
    }

    override fun onVideoClick(
        position: Int, view: View?,
        timelineItemResp: TimelineItemResp?
    ) {
        // The position argument is ignored, so callers may pass any value, such as 0; the listener
        // receives the row's adapterPosition at click time.
        listener?.onVideoClick(adapterPosition, view, timelineItemResp)
    }

    override fun onContentClick(view: View?, resp: TimelineItemResp?) {
        listener?.onContentClick(view, resp)
    }

    override fun onShareClick(view: View?, position: Int, timelineItemResp: TimelineItemResp?) {
        listener?.onShareClick(view, adapterPosition, timelineItemResp)
    }

    override fun onMoreClick(view: View?, position: Int, timelineItemResp: TimelineItemResp?) {
        listener?.onMoreClick(view, adapterPosition, timelineItemResp)
    }

    override fun onCommentClick(view: View?, position: Int, timelineItemResp: TimelineItemResp?) {
        listener?.onCommentClick(view, adapterPosition, timelineItemResp)
    }

    override fun onAvatarClick(
        view: View?,
        position: Int,
        timelineItemResp: TimelineItemResp?,
        fromUid: Long,
        toUid: Long
    ) {
        listener?.onAvatarClick(view, position, timelineItemResp, fromUid, toUid)
    }

    override fun onActiveClick(view: View?, position: Int, adv: DataAdv?) {
        // Example: an ad list view reporting 2 forwards 2, while reporting -1 forwards the
        // holder's adapterPosition, for instance 5.
        val index = if (position == NO_POSITION) adapterPosition else position
        listener?.onActiveClick(view, index, adv)
    }

    override fun onGroupTitleClick(
        groupId: Int?,
        resp: TimelineItemResp?,
        type: Int
    ) {
        listener?.onGroupTitleClick(groupId, resp, type)
    }

    override fun onImageClick(position: Int, resp: TimelineItemResp?) {
        listener?.onImageClick(adapterPosition, resp)
    }

    override fun onDetailClick(view: View?, resp: TimelineItemResp?) {
        listener?.onDetailClick(view, resp)
    }

    override fun onLikeClick(view: View?, position: Int, timelineItemResp: TimelineItemResp?) {
        listener?.onLikeClick(view, adapterPosition, timelineItemResp)
    }
}
