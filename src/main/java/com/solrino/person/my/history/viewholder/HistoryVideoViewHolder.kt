/*
 * Binds a video history entry, showing a play badge over the cover, the video's introduce text as
 * its title, the uploader's nickname and the watch time.
 */
package com.solrino.person.my.history.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import app.download.viewholder.DownloadItemViewHolder

class HistoryVideoViewHolder(itemView: View) :
    DownloadItemViewHolder<TimelineItemResp>(itemView) {

    init {
        bindViews()
    }

    fun bindViews() {
        coverBadgeIcon?.visibility = View.VISIBLE
    }

    override fun bind(resp: TimelineItemResp?) {
        // The row is hidden first so a null item, or one without videoResp, leaves the recycled
        // row empty.
        itemView.visibility = View.GONE
        if (resp == null) {
            return
        }

        val videoResp = resp.videoResp ?: return
        itemView.visibility = View.VISIBLE
        coverOptions.placeholder(R.drawable.base_bg_default_placeholder_video)
        ImageLoader2.getInstance().display(coverIcon, videoResp.coverPic, coverOptions)
        // The badge made visible in bindViews receives its play image only here, on each bind.
        coverBadgeIcon?.setImageResource(R.drawable.video_click_play_selector)
        titleView?.text = videoResp.introduce
        subTitleView?.text = videoResp.userResp?.nickname
        descView?.text = videoResp.watchHistoryTime

        resizeSymbolIcon()
    }
}
