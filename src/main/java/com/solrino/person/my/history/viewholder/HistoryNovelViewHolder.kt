/*
 * Binds a novel history entry showing the cover, novel symbol, title, reading percentage as
 * subtitle and the history time. The row stays hidden when the item has no novelResp.
 */
package com.solrino.person.my.history.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import app.download.viewholder.DownloadItemViewHolder

class HistoryNovelViewHolder(itemView: View) :
    DownloadItemViewHolder<TimelineItemResp>(itemView) {

    init {
        bindViews()
    }

    fun bindViews() {
        symbolIcon?.visibility = View.VISIBLE
    }

    override fun bind(resp: TimelineItemResp?) {
        // The row is hidden up front so a recycled row shows nothing when the item is null or not
        // a novel.
        itemView.visibility = View.GONE
        if (resp == null) {
            return
        }

        val novelResp = resp.novelResp ?: return
        itemView.visibility = View.VISIBLE
        coverOptions.placeholder(R.drawable.base_bg_default_placeholder_novel)
        ImageLoader2.getInstance().display(coverIcon, novelResp.coverPicUrl, coverOptions)
        symbolIcon?.setImageResource(R.drawable.person_lane_collect_symbol_novel)
        titleView?.text = novelResp.title
        // The subtitle shows the reading progress string rather than an author.
        subTitleView?.text = novelResp.lastReadChapterPercentage
        descView?.text = novelResp.watchHistoryTime

        resizeSymbolIcon()
    }
}
