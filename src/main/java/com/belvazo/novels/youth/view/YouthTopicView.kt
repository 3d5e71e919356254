/*
 * Recommendation topic card for youth mode. It hides the author, state and avatar views after the
 * parent fills them in. A click opens the youth reader with the novel and chapter ids of the bound
 * recommendation.
 */
package com.belvazo.novels.youth.view

import android.content.Context
import android.view.View
import com.solrino.read.homepage.network.data.DataRecommend
import com.solrino.read.homepage.recommend.view.RecommendTopicView
import com.solrino.read.youth.YouthReadActivity
import listener.ViewClickListener

class YouthTopicView(context: Context) : RecommendTopicView(context) {
    override fun initView(context: Context) {
        super.initView(context)
        setOnClickListener(OpenReadClickListener(context, this))
    }

    override fun setData(recommend: DataRecommend?) {
        super.setData(recommend)
        tvAuthor?.visibility = View.GONE
        tvState?.visibility = View.GONE
        ivAvatar?.visibility = View.GONE
    }

    class OpenReadClickListener(private val context: Context, private val topicView: YouthTopicView) : ViewClickListener() {
        override fun onViewClick(view: View?) {
            // The ids are read when the click happens, so they come from the latest setData call,
            // and either one is null when no data is bound.
            YouthReadActivity.LAUNCHER.launch(context, topicView.dataRecommend?.novel_id, topicView.dataRecommend?.chapter_id)
        }
    }
}
