/*
 * Shows a timeline entry's radio drama data as an album row, with cover, music symbol, title and
 * singer subtitle. The symbol and subtitle are shown and the description is hidden once, at
 * construction. Each bind hides the row first, so an entry without radioDramaResp stays hidden.
 */
package timeline

import android.view.View
import app.download.viewholder.DownloadItemViewHolder
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.person.R2
import com.solrino.unitydata.TimelineItemResp

/**
 * @Description 时间线专辑条目视图持有者
 */
class AlbumTimelineHolder : DownloadItemViewHolder<TimelineItemResp> {
    init {
        bindViews()
    }

    fun bindViews() {
        getSymbolIcon()?.visibility = View.VISIBLE
        getSubTitleView()?.visibility = View.VISIBLE
        getDescView()?.visibility = View.GONE
    }

    override fun bind(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        resp?.radioDramaResp?.also { data ->
            itemView.visibility = View.VISIBLE
            // The album placeholder goes on coverOptions before the cover load starts.
            coverOptions.placeholder(R2.drawable.base_bg_default_placeholder_album)
            ImageLoader2.getInstance().displayImage(getCoverIcon(), data.coverPic, coverOptions)
            getSymbolIcon()?.visibility = View.VISIBLE
            getSymbolIcon()?.setImageResource(R2.drawable.person_lane_collect_symbol_music)
            getTitleView()?.let {
                it.text = data.title
            }

            getSubTitleView()?.text = data.singerName

            resizeSymbolIcon()
        }

    }

    constructor(itemView: View) : super(itemView)

}
