/*
 * Builds and binds the rows of a single-type flow list, choosing a holder by view type. Types 1, 2
 * and 4 (video, image-text, audio) are a PostsCardView with a matching child view; type 3 is a
 * PostsCardView with no child, type 6 an ad list, type 7 an inflated feed-ad layout, and any other
 * type an empty View. Holders made here forward card clicks to the callback.
 * bindItemClickListeners then pushes each item into the card and its child. bindItemWithPayloads
 * refreshes only the counts when it can and otherwise rebinds fully.
 */
package com.solrino.collect.dynamic.flow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.dynamic.card.audio.AudioPageClickListener
import com.solrino.collect.dynamic.card.audio.AudioPlayerCardView
import com.solrino.collect.dynamic.card.video.VideoCardActions
import com.solrino.collect.dynamic.flow.view.DynamicAdvListView
import com.solrino.collect.dynamic.flow.view.DynamicGridLayout
import com.solrino.collect.dynamic.flow.view.DynamicVideoView
import com.solrino.collect.dynamic.flow.view.FlowItemListener
import com.solrino.collect.dynamic.flow.view.PostsCardView
import com.solrino.common.analytics.AnalyticsHelper
import com.solrino.sharedbox.ad.core.feed.FeedAdViewHolder
import com.solrino.sharedbox.dynamic.DynamicEvent
import com.solrino.sharedbox.dynamic.TimelineCardClickListener
import com.solrino.unitydata.DynamicTimelineResp
import com.solrino.unitydata.TimelineItemResp
import page.source.PageSource
import resources.R

/**
 * Flow流用的单一数据列表adapter
 */
open class DynamicSingleListAdapter(
    private val context: Context?,
    private var feedType: PageSource?,
    private var pageType: Int, private var relatedId: Long,
    private var requestName: String?,
    private var showTopLabel: Boolean,
    private var extraId: Long = 0L,
    private val callback: FlowItemListener?,
    private val dynamicUi: DynamicFlowView?
) : DynamicBaseAdapter() {

    init {
        displayMode = 1
    }

    /**
     * Recomputes the type from getItemViewType(position) instead of using itemType; every branch
     * copes with a null item from getItem.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, itemType: Int) {
        val timelineItemResp = getItem(position)
        if (holder is DynamicFlowViewHolder) {
            val holderView = holder.itemView
            if (holderView is PostsCardView) {
                val itemViewType = getItemViewType(position)
                // The card is bound first, then its child view gets the type-specific data below;
                // type 3 reaches the empty else branch and sets no child data.
                holderView.bind(timelineItemResp, itemViewType, position)
                val differentTypeView = holderView.getDifferentTypeView()
                when (itemViewType) {
                    // 视频
                    1 -> {
                        if (differentTypeView is DynamicVideoView) {
                            differentTypeView.setData(timelineItemResp)
                        }
                    }
                    // 图文
                    2 -> {
                        if (differentTypeView is DynamicGridLayout) {
                            differentTypeView.setImageList(timelineItemResp, requestName)
                        }
                        if (timelineItemResp != null) {
                            val imgTxtResp = timelineItemResp.imgTxtResp
                            if (imgTxtResp != null) {
                                val imgList = imgTxtResp.imgList
                                // The grid is hidden when imgList is null or empty. If the item or
                                // its imgTxtResp is null, the hidden state stays as the recycled
                                // holder last had it.
                                holderView.setDifferentTypeHidden(imgList == null || imgList.size == 0)
                            }
                        }
                    }
                    // 音频
                    4 -> {
                        if (differentTypeView is AudioPlayerCardView) {
                            differentTypeView.setData(timelineItemResp, null)
                        }
                    }
                    else -> {
                    }
                }
            } else if (holderView is DynamicAdvListView) {
                // Only DynamicTimelineResp items carry advInfoRespList; any other item leaves the
                // ad list view unchanged.
                if (timelineItemResp is DynamicTimelineResp) {
                    holderView.setAdvList(timelineItemResp.advInfoRespList)
                }
            }
        } else if (holder is FeedAdViewHolder) {
            holder.bindData(timelineItemResp)
        }
    }

    override fun bindItemWithPayloads(
        holder: RecyclerView.ViewHolder?, position: Int, itemType: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. Example: [ContentTypeLike] calls bindShareData only,
        // and an empty list, or a null first element, makes firstOrNull null, so the elvis runs a
        // full rebind. Any other non-null payload yields Unit from let, so nothing is rebound.
        payloads.firstOrNull()?.let { payload ->
            if (payload in listOf(
                    DynamicEvent.ContentType.ContentTypeCommentAndLike,
                    DynamicEvent.ContentType.ContentTypeLike,
                    DynamicEvent.ContentType.ContentTypeComment,
                    DynamicEvent.ContentType.ContentTypeCommentAndLikeAndPlayCount
                )
            ) {
                if (holder is DynamicFlowViewHolder) {
                    val holderView = holder.itemView
                    if (holderView is PostsCardView) {
                        // Refreshes only the shared like, comment and count data, so the media
                        // child view is not set up again.
                        holderView.bindShareData(getItem(position))
                    }
                }
            }
        } ?: bindItemClickListeners(holder, position, itemType)
    }

    /**
     * Without a context no views can be built, so every type falls through to the base adapter's
     * holder.
     */
    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?, parent: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder? {
        if (context != null) {
            when (type) {
                // Card types share one setup: the card options are applied, then the holder is
                // created before the child so that setCardClickListener can receive it at the end.
                1, 2, 3, 4 -> {
                    val postsCardView = PostsCardView(context)
                    postsCardView.setShowTopLabel(showTopLabel)
                    postsCardView.setFeedType(feedType)
                    postsCardView.setRequestName(requestName)
                    postsCardView.setDynamicUi(dynamicUi)
                    postsCardView.setColorConfig()
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    postsCardView.layoutParams = layoutParams
                    val view = DynamicFlowViewHolder(postsCardView, callback)
                    when (type) {
                        // 视频
                        1 -> {
                            val videoView = DynamicVideoView(context)
                            postsCardView.setDifferentTypeView(
                                videoView,
                                FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                                )
                            )
                            // The video child's content click runs the base VideoCardActions
                            // handling and then calls the outer callback directly, with position 0
                            // and a null view, bypassing the holder's adapterPosition
                            // substitution.
                            videoView.onVideoTypeClickListener = (object :
                                VideoCardActions(
                                    feedType,
                                    pageType,
                                    relatedId,
                                    AnalyticsHelper.getPageName(context)
                                ) {
                                override fun getRequestPage(): String? = requestName

                                override fun onContentClick(view: View?, resp: TimelineItemResp?) {
                                    super.onContentClick(view, resp)
                                    callback?.onVideoClick(0, null, resp)
                                }
                            })
                        }
                        // 图文
                        2 -> {
                            val gridView = DynamicGridLayout(context)
                            // Limits the grid to SPAN_COUNT images, that is 3.
                            gridView.setImgLimitCount(SPAN_COUNT)
                            postsCardView.setDifferentTypeView(
                                gridView, FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                                )
                            )
                            gridView.setTimelineCardClickListener(object : TimelineCardClickListener {
                                override fun onContentClick(view: View?, resp: TimelineItemResp?) {
                                    // Image content clicks reach the callback directly with
                                    // position 0, not through the holder.
                                    callback?.onImageClick(0, resp)
                                }

                                override fun getRequestPage(): String? {
                                    return requestName
                                }
                            })
                        }
                        // 音频
                        4 -> {
                            val cardView = AudioPlayerCardView(context)
                            postsCardView.setDifferentTypeView(
                                cardView, FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                                )
                            )
                            cardView.setAudioTypeClickListener(
                                AudioPageClickListener(
                                    feedType, pageType, 0L, requestName
                                )
                            )
                        }
                        else -> {}
                    }
                    // The card reports its clicks to the holder, which swaps in adapterPosition
                    // for most of them before calling callback.
                    postsCardView.setCardClickListener(extraId, view)
                    return view
                }
                // 广告列表
                6 -> {
                    val listAdvView = DynamicAdvListView(context)
                    val viewHolder = DynamicFlowViewHolder(listAdvView, callback)
                    // Ad list clicks go through the holder, so a reported position of NO_POSITION
                    // becomes the row's adapterPosition.
                    listAdvView.setClickListener(viewHolder)
                    return viewHolder
                }
                // 信息流广告
                7 -> {
                    val inflate =
                        LayoutInflater.from(parent.context).inflate(CSJ_AD_LAYOUT_ID, parent, false)
                    return FeedAdViewHolder(inflate)
                }
                else -> return BaseViewHolder(View(context))
            }
        }
        return super.onCreateItemViewHolder(inflater, parent, type)
    }

    companion object {
        const val TAG = "DynamicSingleListAdapter"
        /**
         * Maximum number of images shown in an image-text card's grid.
         */
        const val SPAN_COUNT = 3

        /**
         * Layout inflated for type 7 feed-ad rows.
         */
        private val CSJ_AD_LAYOUT_ID = R.layout.item_dynamic_csj_ad
    }
}
