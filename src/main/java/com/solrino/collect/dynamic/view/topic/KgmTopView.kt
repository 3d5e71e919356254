/*
 * Shows a topic section that opens the topic list when tapped anywhere on it. setData fills the
 * title and passes the topics to RecommendTopicHorizontalView, grouped two to a card. Unlike
 * DynamicTopicListView, a click here sends no analytics event.
 */
package com.solrino.collect.dynamic.view.topic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.solrino.data.party.DataPartyInfo
import listener.BaseClickListener
import app.config.AppResources
import app.jump.JumpServiceHub
import skin.support.widget.SkinCompatConstraintLayout

class KgmTopView : SkinCompatConstraintLayout {

    private var recyclerView: RecommendTopicHorizontalView? = null
    private var titleView: TextView? = null

	@JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.kgm_topic_layout, this)

        titleView = findViewById(AppResources.IdRes.tv_topic_title)
        recyclerView = findViewById(AppResources.IdRes.top_recycler_view)
        // The listener sits on this view itself, so any tap that no child consumes opens the topic
        // list.
        this.run {
            setOnClickListener(object : BaseClickListener() {
                override fun onViewClick(view: View?) {
                    // 跳转话题页
                    JumpServiceHub.getInstance().getRouter().toTopicList(context)
                }
            })
        }
    }

	companion object {
		// 每张卡片展示的话题数量
		const val ITEMS_PER_ROW: Int = 2
	}

	/**
	 * A null title keeps whatever text the layout or an earlier call set. A null or empty list
	 * hides the view. Otherwise the topics are grouped by two, e.g. five topics give cards of 2, 2
	 * and 1.
	 */
	fun setData(title: String?, list: List<DataPartyInfo>?) {
		if (!list.isNullOrEmpty()) {
			visibility = VISIBLE
			if (title != null) {
				titleView?.text = title
			}
			recyclerView?.setData(ITEMS_PER_ROW, list)
		} else {
			visibility = GONE
		}
	}
}
