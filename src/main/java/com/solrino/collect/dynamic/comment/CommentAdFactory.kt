/*
 * Lets the feed ad manager produce comment-list entries by wrapping each ad view in a
 * DataCommentAd.
 */
package com.solrino.collect.dynamic.comment

import android.view.View
import com.solrino.data.comment.DataComment
import com.solrino.data.comment.DataCommentAd
import com.solrino.sharedbox.ad.core.feed.FeedAdManager

class CommentAdFactory : FeedAdManager<DataComment>() {
    override fun createItem(adView: View): DataComment {
        return DataCommentAd(adView)
    }
}
