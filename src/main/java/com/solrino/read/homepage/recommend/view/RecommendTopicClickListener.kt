/*
 * On a click, opens the detail screen for the novel id the topic view holds and records the click
 * with that novel id and its recommend id. Both ids are read at click time, so they follow the
 * latest setData.
 */
package com.solrino.read.homepage.recommend.view

import android.content.Context
import android.view.View
import com.solrino.read.utils.ReadNavigator
import listener.ViewClickListener
import app.read.buy.NovelClickTracker

class RecommendTopicClickListener(private val context: Context, private val topicView: RecommendTopicView) :
    ViewClickListener() {
    override fun onViewClick(v: View?) {
        ReadNavigator.openDetailById(context, topicView.dataRecommend?.novel_id)
        NovelClickTracker.INSTANCE.trackNovelClick(
            context,
            topicView.dataRecommend?.novel_id,
            topicView.dataRecommend?.recommend_id,
            null
        )
    }
}
