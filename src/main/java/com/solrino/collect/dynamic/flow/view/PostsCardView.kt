/*
 * Builds a feed card in code as a vertical stack and fills it from a TimelineItemResp on each
 * bind. The owner sets the label flag and the type-specific child before bind, because bind only
 * reads them. Taps read the bound item and position when they happen, so one setCardClickListener
 * call serves every later bind. bindShareData can run alone to refresh just the counts.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.collect.dynamic.flow.DynamicFlowView
import com.solrino.unitydata.DynamicModel
import com.solrino.unitydata.TimelineItemResp
import page.source.PageSource
import resources.R

/**
 * The single-column feed card: author row (avatar, name, top label), title, the type-specific
 * child view (video, images or audio) and the comment and like counts.
 */
class PostsCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val avatarView = ImageView(context)
    private val nameView = TextView(context)
    private val topLabelView = TextView(context)
    private val titleView = TextView(context)
    private val differentTypeContainer = FrameLayout(context)
    private val shareView = TextView(context)
    private var differentTypeView: View? = null
    private var showTopLabel = false
    private var feedType: PageSource? = null
    private var requestName: String? = null
    private var dynamicUi: DynamicFlowView? = null
    private var resp: TimelineItemResp? = null
    private var position = 0

    init {
        orientation = VERTICAL
        // Sizes are in dp scaled by density: at density 2 the 12dp padding is 24px and the 36dp
        // avatar is 72px.
        val density = resources.displayMetrics.density
        val pad = (12 * density).toInt()
        setPadding(pad, pad, pad, pad)
        val header = LinearLayout(context)
        header.orientation = HORIZONTAL
        val avatarSize = (36 * density).toInt()
        header.addView(avatarView, LayoutParams(avatarSize, avatarSize))
        nameView.setPadding(pad / 2, 0, pad / 2, 0)
        // Zero width with weight 1 lets the name take the space that the avatar and label leave,
        // which pushes the label to the right end.
        header.addView(nameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        topLabelView.setText(R.string.dynamic_top_label)
        header.addView(topLabelView)
        addView(header)
        addView(titleView)
        addView(differentTypeContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(shareView)
    }

    fun setShowTopLabel(show: Boolean) {
        // This is only read in bind, so a change shows on the next bind.
        showTopLabel = show
    }

    fun setFeedType(type: PageSource?) {
        feedType = type
    }

    fun setRequestName(name: String?) {
        requestName = name
    }

    fun setDynamicUi(ui: DynamicFlowView?) {
        dynamicUi = ui
    }

    /**
     * Colours are looked up when this is called, so it has to run again after a skin change.
     */
    fun setColorConfig() {
        val textColor = skin.support.SkinResourceHelper.getColor(R.color.color_text)
        nameView.setTextColor(textColor)
        titleView.setTextColor(textColor)
        shareView.setTextColor(skin.support.SkinResourceHelper.getColor(R.color.color_skin_9927292B))
    }

    fun setDifferentTypeView(view: View?, params: FrameLayout.LayoutParams?) {
        // A null view leaves the current child in place.
        if (view == null) {
            return
        }
        differentTypeView = view
        // The container holds at most one child: the old view is removed before the new one is
        // added.
        differentTypeContainer.removeAllViews()
        differentTypeContainer.addView(view, params)
    }

    fun getDifferentTypeView(): View? = differentTypeView

    fun setDifferentTypeHidden(hidden: Boolean) {
        differentTypeContainer.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * Card, avatar, comment and share taps go to the listener (the view holder, which adds its
     * position); extraId is passed as the card click's related id.
     */
    fun setCardClickListener(extraId: Long, listener: FlowItemListener?) {
        // The related id is narrowed to Int here, while the avatar tap passes it as a Long.
        setOnClickListener { listener?.onItemCardClick(it, resp, extraId.toInt()) }
        titleView.setOnClickListener { listener?.onContentClick(it, resp) }
        avatarView.setOnClickListener {
            // The author uid falls back to 0 when the item has no user.
            listener?.onAvatarClick(it, position, resp, extraId, resp?.dynamicModel?.userResp?.id ?: 0L)
        }
        shareView.setOnClickListener { listener?.onCommentClick(it, position, resp) }
        // Returning true consumes the long press, so no card click follows it.
        setOnLongClickListener {
            listener?.onItemLongClick(it, resp)
            true
        }
    }

    fun bind(data: TimelineItemResp?, viewType: Int, position: Int) {
        resp = data
        this.position = position
        val model = modelOf(data)
        val user = model?.userResp
        nameView.text = user?.nickname
        ImageLoader2.getInstance().displayImage(avatarView, user?.headPortraitUrl, 36, 36)
        // The label shows only when the flag is set and the item is a top post; a null item hides
        // it.
        topLabelView.visibility = if (showTopLabel && data?.isTopDynamic == true) View.VISIBLE else View.GONE
        // An empty title falls back to dynamicTitle: with title "" and dynamicTitle "Hi" the card
        // shows Hi. If both are empty, the title row is hidden.
        val title = if (TextUtils.isEmpty(model?.title)) model?.dynamicTitle else model?.title
        titleView.text = title
        titleView.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        // The container is visible whenever a child exists, so bind undoes an earlier
        // setDifferentTypeHidden(true).
        differentTypeContainer.visibility = if (differentTypeView == null) View.GONE else View.VISIBLE
        bindShareData(data)
    }

    /** The post that the card shows; a live room (roomResp, a DynamicModel too) for a room item. */
    private fun modelOf(data: TimelineItemResp?): DynamicModel? = data?.dynamicModel ?: data?.roomResp

    /**
     * Refreshes only the comment and like counts, as a like or comment payload asks.
     */
    fun bindShareData(data: TimelineItemResp?) {
        val model = modelOf(data)
        // A null item shows both counts as 0.
        shareView.text = context.getString(R.string.dynamic_comment_like_count, model?.commentCount ?: 0L, model?.likeCount ?: 0L)
    }
}
