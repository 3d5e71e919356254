/*
 * Shows a timeline entry's novelResp in the download-item row, with a fixed novel symbol, the
 * cover, title and purchase time. For novels that are not avg type, it also shows a paid-chapter
 * count line.
 */
package app.timeline

import android.view.View
import app.download.viewholder.DownloadItemViewHolder
import app.time.TimeFormatter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.ResourceUtils2
import com.solrino.person.R2
import com.solrino.unitydata.TimelineItemResp

class NovelItemViewHolder(itemView: View) : DownloadItemViewHolder<TimelineItemResp>(itemView) {

    init {
        bindViews()
    }

    /**
     * Run from init; bind never hides symbolIcon, so the icon stays visible on every row.
     */
    fun bindViews() {
        symbolIcon?.visibility = View.VISIBLE
    }

    override fun bind(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        val novelResp = resp?.novelResp ?: return
        itemView.visibility = View.VISIBLE

        coverOptions.placeholder(R2.drawable.base_bg_default_placeholder_novel)

        ImageLoader2.getInstance().displayImage(coverIcon, novelResp.coverPicUrl, coverOptions)

        symbolIcon?.setImageResource(R2.drawable.person_lane_collect_symbol_novel)

        titleView?.text = novelResp.title
        // subTitleView visibility is set in both branches because a recycled row may still carry
        // the state of a previous item.
        if (novelResp.isAvgType) {
            subTitleView?.visibility = View.GONE
        } else {
            subTitleView?.visibility = View.VISIBLE
            // The localized template is filled with hasPaidChapterCount through String.format, so
            // the template must contain a placeholder that accepts that count.
            val template = ResourceUtils2.getString(R2.string.has_pay_chapter_count)
            subTitleView?.text = String.format(template, novelResp.hasPaidChapterCount)
        }
        descView?.text = TimeFormatter.formatTimeNoSecond(novelResp.buyTime)
        resizeSymbolIcon()
    }
}
