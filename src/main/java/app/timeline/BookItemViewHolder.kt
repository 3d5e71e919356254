/*
 * Binds a timeline entry's novelV2Resp into the shared download-item row: the cover and small
 * symbol images, the title, the purchase text and the purchase time.
 */
package app.timeline

import android.view.View
import app.download.viewholder.DownloadItemViewHolder
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.person.R2
import com.solrino.unitydata.TimelineItemResp

class BookItemViewHolder(itemView: View) : DownloadItemViewHolder<TimelineItemResp>(itemView) {

    init {
        bindViews()
    }

    /**
     * Called once from init, so these option and visibility settings are in place before any bind;
     * the small symbol is sized 19 by 12 and the cover 72 by 96.
     */
    fun bindViews() {
        subTitleView?.visibility = View.VISIBLE
        smallCoverOptions.size(19, 12).placeholder(R2.color.transparent)
        coverOptions.width(72).height(96).placeholder(R2.color.color_F6F6F6)
    }

    override fun bind(resp: TimelineItemResp?) {
        // The row is hidden first, so a recycled row stays hidden when the entry has no
        // novelV2Resp; it is shown again only once that data is known.
        itemView.visibility = View.GONE
        val novelResp = resp?.novelV2Resp ?: return
        itemView.visibility = View.VISIBLE

        ImageLoader2.getInstance().displayImage(coverIcon, novelResp.cover_img, coverOptions)

        ImageLoader2.getInstance().displayImage(symbolIcon, novelResp.novel_icon, smallCoverOptions)

        titleView?.text = novelResp.title
        subTitleView?.text = novelResp.show_buy_text
        descView?.text = novelResp.buy_time
    }
}
