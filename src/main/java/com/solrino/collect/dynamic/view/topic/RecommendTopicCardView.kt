/*
 * Builds a vertical column of RecommendTopicView rows, one for each topic in a DataTopicCard. Each
 * row receives the current moduleInfo for reporting.
 */
package com.solrino.collect.dynamic.view.topic

import android.content.Context
import android.util.AttributeSet
import com.solrino.data.recommend.DataTopicCard
import com.solrino.data.recommend.ReportModuleInfo
import skin.support.widget.SkinCompatLinearLayout

/**
 * Description: 话题块
 */
class RecommendTopicCardView : SkinCompatLinearLayout {

    /**
     * data
     */
    private var topicCard: DataTopicCard? = null

    /**
     * Set this before setData. It is copied into the rows only when they are created, so later
     * changes do not reach existing rows.
     */
    var moduleInfo: ReportModuleInfo? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        orientation = VERTICAL
    }

    /**
     * Passing a card equal to the current one returns early without rebuilding. Otherwise all rows
     * are removed and recreated in topic order. A null card or an empty topic list hides the view.
     */
    fun setData(data: DataTopicCard?) {
        if (data?.dataList != null && data.dataList.size != 0) {
            if (topicCard == data) {
                return
            }
            topicCard = data
            visibility = VISIBLE
            removeAllViews()
            data.dataList.forEach { topic ->
                val view: RecommendTopicView = RecommendTopicView.createView(context)
                view.setData(topic, moduleInfo)
                addView(view)
            }
        } else {
            visibility = GONE
        }
    }

    /**
     * @param itemWidth 每个item的宽度，可以为0
     */
    fun setItemWidth(itemWidth: Int = 0) {
        // Only changes an existing layoutParams object. If the view has no layout params yet, the
        // call has no effect.
        layoutParams?.width = itemWidth
    }
}
