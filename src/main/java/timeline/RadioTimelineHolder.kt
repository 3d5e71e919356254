/*
 * Shows a timeline entry's radio drama data as a row with cover, an optional remote mark in the
 * symbol slot, title, a status subtitle and a last-listened description. Each bind hides the row
 * first and shows it only when radioDramaResp is present.
 */
package timeline

import android.view.View
import app.download.viewholder.DownloadItemViewHolder
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.ResourceUtils2
import com.solrino.person.R2
import com.solrino.unitydata.TimelineItemResp

/**
 * @Description 时间线广播剧条目视图持有者
 */
class RadioTimelineHolder : DownloadItemViewHolder<TimelineItemResp> {
    init {
        bindViews()
    }

    fun bindViews() {
        getSymbolIcon()?.visibility = View.VISIBLE
    }

    override fun bind(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        resp?.radioDramaResp?.also { data ->
            itemView.visibility = View.VISIBLE
            coverOptions.placeholder(R2.drawable.base_bg_default_placeholder_radio)
            ImageLoader2.getInstance().displayImage(getCoverIcon(), data.coverPic, coverOptions)
            val markUrl = data.markUrl
            // A non-empty markUrl is loaded into the symbol with smallCoverOptions. A null or
            // empty markUrl hides the symbol, so no mark is left over from an earlier bind.
            if (!markUrl.isNullOrEmpty()) {
                getSymbolIcon()?.visibility = View.VISIBLE
                ImageLoader2.getInstance().displayImage(getSymbolIcon(), markUrl, smallCoverOptions)
            } else {
                getSymbolIcon()?.visibility = View.GONE
            }

            getTitleView()?.let {
                it.text = data.title
            }

            // An endStatus of 1 shows the finish string, and any other value shows
            // updateProgressStr.
            getSubTitleView()?.text =
                if (data.endStatus == 1) itemView.context?.resources?.getString(R2.string.finish) else data.updateProgressStr

            // Falls back to the not_to_listen text when watchProgressInfoResp or its
            // lastWatchExplain is null.
            getDescView()?.text = data.watchProgressInfoResp?.lastWatchExplain
                ?: ResourceUtils2.getString(R2.string.not_to_listen)

            resizeSymbolIcon()
        }

    }

    constructor(itemView: View) : super(itemView)

}
