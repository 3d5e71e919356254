/*
 * Shows a timeline entry's novel data as a row with cover, novel symbol and title. The subtitle
 * and description are hidden once, at construction. Each bind hides the row first and shows it
 * only when novelResp is present, so a null resp or a null novelResp leaves the row gone.
 */
package timeline

import android.view.View
import app.download.viewholder.DownloadItemViewHolder
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.person.R2
import com.solrino.unitydata.TimelineItemResp

/**
 * @Description 时间线小说条目视图持有者
 */
class NovelTimelineHolder : DownloadItemViewHolder<TimelineItemResp> {
    init {
        bindViews()
    }

    fun bindViews() {
        getSymbolIcon()?.visibility = View.VISIBLE
        getSubTitleView()?.visibility = View.GONE
        getDescView()?.visibility = View.GONE
    }

    override fun bind(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        resp?.novelResp?.also { data ->
            itemView.visibility = View.VISIBLE
            // The novel placeholder goes on coverOptions before the cover load starts.
            coverOptions.placeholder(R2.drawable.base_bg_default_placeholder_novel)
            ImageLoader2.getInstance().displayImage(getCoverIcon(), data.coverPicUrl, coverOptions)
            getSymbolIcon()?.setImageResource(R2.drawable.person_lane_collect_symbol_novel)
            getTitleView()?.text = data.title
            resizeSymbolIcon()
        }

    }

    constructor(itemView: View) : super(itemView)

}
