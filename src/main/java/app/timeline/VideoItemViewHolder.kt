/*
 * Shows the multimediaResp nested in a timeline entry's videoResp in the download-item row: a
 * cover with the video placeholder, the title, the buy text and the purchase time.
 */
package app.timeline

import android.view.View
import app.download.viewholder.DownloadItemViewHolder
import app.time.TimeFormatter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.person.R2
import com.solrino.unitydata.TimelineItemResp

class VideoItemViewHolder(itemView: View) : DownloadItemViewHolder<TimelineItemResp>(itemView) {

    init {
        bindViews()
    }

    /**
     * The symbol is hidden once from init, and bind never shows it.
     */
    fun bindViews() {
        symbolIcon?.visibility = View.GONE
    }

    override fun bind(resp: TimelineItemResp?) {
        // The row is hidden up front; a null videoResp or a null multimediaResp both return early
        // and leave it hidden.
        itemView.visibility = View.GONE
        val multimediaResp = resp?.videoResp?.multimediaResp ?: return
        itemView.visibility = View.VISIBLE

        coverOptions.placeholder(R2.drawable.base_bg_default_placeholder_video)

        ImageLoader2.getInstance().displayImage(coverIcon, multimediaResp.coverPic, coverOptions)

        titleView?.text = multimediaResp.title
        subTitleView?.text = multimediaResp.showBuyText
        descView?.text = TimeFormatter.formatTimeNoSecond(multimediaResp.buyTime)
        resizeSymbolIcon()
    }
}
