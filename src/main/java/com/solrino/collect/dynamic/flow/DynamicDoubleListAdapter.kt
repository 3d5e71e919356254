/*
 * Fills a two-column staggered feed, building a view for each type code from DynamicBaseAdapter
 * and binding an item's data to it. Construction sets displayMode to 2, so raw text items come out
 * as TYPE_TEXT. onCreateItemViewHolder builds the view and wraps it, and the holder becomes the
 * view's click listener with flowItemListener behind it. Full binds go through
 * bindItemClickListeners, while like and comment payloads only refresh a card's bottom user bar.
 * Span is set at bind time and set again each time a row is attached to the window.
 */
package com.solrino.collect.dynamic.flow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.config.AppResources
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.dynamic.card.video.VideoCardActions
import com.solrino.collect.dynamic.flow.view.DoubleActiveView
import com.solrino.collect.dynamic.flow.view.DoubleDynamicBaseView
import com.solrino.collect.dynamic.flow.view.DoubleDynamicImageView
import com.solrino.collect.dynamic.flow.view.DoubleDynamicRoomView
import com.solrino.collect.dynamic.flow.view.DoubleDynamicTxtView
import com.solrino.collect.dynamic.flow.view.DoubleDynamicVideoView
import com.solrino.collect.dynamic.flow.view.FlowItemListener
import com.solrino.sharedbox.ad.core.feed.FeedAdViewHolder
import com.solrino.sharedbox.dynamic.BaseVideoAction
import com.solrino.sharedbox.dynamic.DynamicEvent.ContentType
import com.solrino.sharedbox.dynamic.ImagePreviewHelper
import com.solrino.sharedbox.dynamic.TimelineCardClickListener
import com.solrino.unitydata.TimelineItemResp
import page.source.PageSource

/*
*  @description 双列动态列表适配器
*
* */

class DynamicDoubleListAdapter(
    private val context: Context?,
    private var adManager: PageSource?,
    private var pageType: Int,
    private var pageId: Long,
    private var requestPage: String?,
    private val flowItemListener: FlowItemListener?
) : DynamicBaseAdapter() {

    companion object {
        const val TAG = "DynamicDoubleListAdapter"
        /**
         * Layout inflated for TYPE_AD rows.
         */
        private val itemLayoutCsjAd = AppResources.LayoutRes.item_dynamic_double_csj_ad
    }


    init {
        // Makes getContentItemViewType return TYPE_TEXT rather than TYPE_TEXT_ALT for raw type 37.
        displayMode = 2
    }

    /**
     * Content and ad types take one column; TYPE_PLACEHOLDER, TYPE_TEXT_ALT, 0 and any other code
     * span both. For example 2 gives false and 6 gives true.
     */
    private fun isFullSpanType(itemType: Int): Boolean {
        return when (itemType) {
            TYPE_VIDEO,
            TYPE_IMAGE,
            TYPE_TEXT,
            TYPE_ACTIVE,
            TYPE_ROOM,
            TYPE_AD
            -> false

            else -> true
        }
    }

    /**
     * Builds video card actions tied to this adapter's page source and page info; the content
     * click only delegates to the parent behaviour.
     */
    private fun createAdCallback2(): BaseVideoAction {
        return object : VideoCardActions(
            adManager,
            pageType,
            pageId,
            this@DynamicDoubleListAdapter.requestPage
        ) {
            override fun onContentClick(v: View?, item: TimelineItemResp?) {
                super.onContentClick(v, item)
            }

            /**
             * Reads the adapter's field on each call rather than the value given to the
             * constructor.
             */
            override fun getRequestPage(): String? = this@DynamicDoubleListAdapter.requestPage
        }
    }

    private fun createClickCallback(): TimelineCardClickListener {
        return object : TimelineCardClickListener {
            /**
             * Opens the image preview at index 0 with the item's image list and the nickname from
             * dataLogin; nulls are passed through as they are.
             */
            override fun onContentClick(v: View?, itemResp: TimelineItemResp?) {
                ImagePreviewHelper().showImagePreview(
                    v,
                    0, itemResp?.imgTxtResp?.imgList,
                    itemResp?.dataLogin?.nickname
                )
            }

            override fun getRequestPage(): String? = this@DynamicDoubleListAdapter.requestPage

        }
    }


    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, type: Int) {
        super.bindItemClickListeners(holder, position, type)
        val itemImageType = getContentItemViewType(position)
        val itemView = holder?.itemView
        (itemView?.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
            // The view types shown are all 0 or above, so this sets false; onViewAttachedToWindow
            // sets the span again from the holder type.
            isFullSpan = itemImageType < 0
            itemView?.layoutParams = this
        }
        val itemData = getItem(position)
        // Each as? cast binds only when the view has the expected class; placeholders and unknown
        // types hold a plain View, so the else branch binds nothing for them.
        when (itemImageType) {
            TYPE_VIDEO -> (itemView as? DoubleDynamicVideoView)?.bindData(itemData, position)
            TYPE_IMAGE -> (itemView as? DoubleDynamicImageView)?.bindTimelineItem(itemData, position)
            TYPE_ROOM -> (itemView as? DoubleDynamicRoomView)?.bindData(itemData, position)
            TYPE_ACTIVE -> (itemView as? DoubleActiveView)?.bindAdvInfo(itemData)
            // Ad rows bind through the holder, since their view is an inflated layout rather than
            // one of the card classes.
            TYPE_AD -> (holder as? FeedAdViewHolder)?.bindData(itemData)
            else -> {
                (itemView as? DoubleDynamicTxtView)?.bindData(itemData, position)
            }
        }

    }

    override fun bindItemWithPayloads(holder: RecyclerView.ViewHolder?, position: Int, type: Int, payloads: MutableList<Any>) {
        // Only the first payload is read; an empty list means a full bind.
        val payload = payloads.firstOrNull()
        if (payload == null) {
            bindItemClickListeners(holder, position, type)
            return
        }
        val types = listOf<ContentType>(
            ContentType.ContentTypeCommentAndLike,
            ContentType.ContentTypeLike,
            ContentType.ContentTypeComment,
            ContentType.ContentTypeCommentAndLikeAndPlayCount
        )
        // Any other payload is dropped without rebinding the row; the check compares by equality
        // against these four values.
        if (!types.contains(payload)) {
            return
        }
        // Only a DynamicFlowViewHolder whose view is a DoubleDynamicBaseView has its bottom user
        // bar refreshed from the current item; other holders are left as they are.
        when (holder) {
            is DynamicFlowViewHolder -> {
                when (val itemView = holder.itemView) {
                    is DoubleDynamicBaseView -> {
                        val itemData = getItem(position)
                        itemView.bottomViewUser?.setData(itemData, position)
                    }
                }
            }
        }
    }

    override fun onCreateItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: ConstraintLayout
        when (viewType) {
            TYPE_VIDEO -> itemView = DoubleDynamicVideoView(parent.context)
            TYPE_IMAGE -> itemView = DoubleDynamicImageView(parent.context)
            TYPE_ROOM -> itemView = DoubleDynamicRoomView(parent.context)
            TYPE_TEXT, TYPE_TEXT_ALT -> itemView = DoubleDynamicTxtView(parent.context)
            TYPE_ACTIVE -> itemView = DoubleActiveView(parent.context)
            // Placeholder and unknown types get an empty View in a plain BaseViewHolder, which
            // onViewAttachedToWindow makes span both columns.
            TYPE_PLACEHOLDER -> return BaseViewHolder(View(parent.context))
            TYPE_AD -> {
                // Passing parent with false takes layout params from it without attaching, leaving
                // that to RecyclerView.
                val adView = LayoutInflater.from(parent.context).inflate(itemLayoutCsjAd, parent, false)
                return FeedAdViewHolder(adView)
            }

            else -> return BaseViewHolder(View(parent.context))
        }
        val holder = DynamicFlowViewHolder(itemView, flowItemListener)
        // The holder is set as the card's click listener, so clicks reach flowItemListener through
        // it; the DoubleDynamicBaseView check runs first.
        when (itemView) {
            is DoubleDynamicBaseView -> {
                itemView.setOnViewClickListener(holder)
                itemView.setBottomClickCallback()
            }

            is DoubleActiveView -> itemView.clickListener = holder
            else -> {}
        }
        return holder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (val layoutParams = holder.itemView.layoutParams) {
            is StaggeredGridLayoutManager.LayoutParams -> {
                // Content and ad holders follow isFullSpanType on their itemViewType, so a
                // TYPE_IMAGE row takes one column.
                if (holder is DynamicFlowViewHolder || holder is FeedAdViewHolder) {
                    // 按条目类型决定是否占满整行
                    layoutParams.isFullSpan = isFullSpanType(holder.itemViewType)
                } else {
                    layoutParams.isFullSpan = true
                }
            }

            else -> {}
        }

    }
}
