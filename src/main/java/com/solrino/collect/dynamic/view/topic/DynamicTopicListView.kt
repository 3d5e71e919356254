/*
 * Shows a titled, horizontal list of recommended topics with a "more" link. The constructor
 * inflates the layout, finds the child views and wires the more link. setData then fills both
 * titles and hands the topics to RecommendTopicHorizontalView, grouped ITEMS_PER_ROW to a card.
 * Clicking more first reports an analytics event and then routes to the topic list page.
 */
package com.solrino.collect.dynamic.view.topic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.solrino.common.analytics.Analytics
import com.solrino.data.party.DataPartyInfo
import listener.BaseClickListener
import app.config.AppResources
import app.jump.JumpServiceHub
import skin.support.widget.SkinCompatConstraintLayout

class DynamicTopicListView : SkinCompatConstraintLayout {

	private var recyclerView: RecommendTopicHorizontalView? = null
    private var titleView: TextView? = null
    private var letterTitleView: TextView? = null
    private var moreView: TextView? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.dynamic_topic_layout, this)

		letterTitleView = findViewById(AppResources.IdRes.tv_letter_title)
		titleView = findViewById(AppResources.IdRes.tv_topic_title)
		moreView = findViewById(AppResources.IdRes.tv_topic_more)
		recyclerView = findViewById(AppResources.IdRes.top_recycler_view)

		// The listener is set only when the layout has the more view; without it, clicks are
		// neither tracked nor routed.
		moreView?.run {
			setOnClickListener(object : BaseClickListener() {
				override fun onViewClick(view: View?) {
					trackMoreClick()
					// 跳转话题页
					JumpServiceHub.getInstance().getRouter().toTopicList(context)
				}
			})
		}
	}

	/**
	 * Reports a "consume" event named click_more_recommend with type "1". The more click calls it
	 * before it navigates.
	 */
	fun trackMoreClick() {
		Analytics.getInstance()
			.createEvent(context, "consume", "click_more_recommend")
			.setType("1")
			.report()
	}

	/**
	 * Rebinds the cards already in the adapter without regrouping the topics. It does nothing when
	 * the recycler view was not found.
	 */
	fun refreshTopics() {
		recyclerView?.refresh()
	}


    companion object {
        // 每张卡片展示的话题数量
        const val ITEMS_PER_ROW: Int = 3
    }

    /**
     * A null or empty list only hides the view, so the old titles and cards stay in place. A
     * non-empty list shows the view and is split into cards, e.g. seven topics become cards of 3,
     * 3 and 1.
     */
    fun setData(title: String?, letterTitle: String?, list: List<DataPartyInfo>?) {
        if (!list.isNullOrEmpty()) {
            setVisibility(VISIBLE)
            titleView?.text = title
            letterTitleView?.text = letterTitle
			recyclerView?.setData(ITEMS_PER_ROW, list)
        } else {
            setVisibility(GONE)
        }
    }
}
