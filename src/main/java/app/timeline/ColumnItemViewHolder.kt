/*
 * Shows a timeline entry's categoryResp in the download-item row: a cover with the novel
 * placeholder, the title, and the purchase time formatted without seconds.
 */
package app.timeline

import android.view.View
import app.download.viewholder.DownloadItemViewHolder
import app.time.TimeFormatter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.person.R2
import com.solrino.unitydata.TimelineItemResp

class ColumnItemViewHolder(itemView: View) : DownloadItemViewHolder<TimelineItemResp>(itemView) {

    override fun bind(resp: TimelineItemResp?) {
        // The row starts hidden and bind returns early when categoryResp is null, so the row only
        // appears when there is data.
        itemView.visibility = View.GONE
        val columnResp = resp?.categoryResp ?: return
        itemView.visibility = View.VISIBLE

        coverOptions.placeholder(R2.drawable.base_bg_default_placeholder_novel)

        ImageLoader2.getInstance().displayImage(coverIcon, columnResp.coverPic, coverOptions)
        titleView?.text = columnResp.title
        descView?.text = TimeFormatter.formatTimeNoSecond(columnResp.buyTime)
        resizeSymbolIcon()
    }
}
