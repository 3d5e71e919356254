/*
 * Shows a single-episode timeline entry from radioDramaSetResp as a row with cover, symbol, title
 * and singer. The symbol is either a remote mark or a local voice or music icon. The cover
 * placeholder is set once, at construction. When data is present, bind shows the row and returns
 * early, so the hide step runs only for a null resp or a null radioDramaSetResp.
 */
package timeline

import android.view.View
import app.download.viewholder.DownloadItemViewHolder
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.data.common.BizType
import com.solrino.person.R2
import com.solrino.unitydata.TimelineItemResp

/**
 * @Description 时间线单集条目视图持有者
 */
class VoiceTimelineHolder : DownloadItemViewHolder<TimelineItemResp> {

    override fun bind(resp: TimelineItemResp?) {
        resp?.radioDramaSetResp?.also { data ->
            itemView.visibility = View.VISIBLE
            ImageLoader2.getInstance().displayImage(getCoverIcon(), data.setPic, coverOptions)
            getSymbolIcon()?.also {
                resizeSymbolIcon()
                it.visibility = View.VISIBLE
            }
            // A remote mark is used only when markUrl is non-empty and bizType is not RECORD_SET.
            // A RECORD_SET episode with a markUrl therefore still gets a local icon: the voice
            // icon for VOICE's code, and the music icon for any other type.
            if (!data.markUrl.isNullOrEmpty() && data.bizType != BizType.RECORD_SET.code) {
                ImageLoader2.getInstance().displayImage(
                    getSymbolIcon(),
                    data.markUrl,
                    smallCoverOptions
                )
            } else {
                getSymbolIcon()?.setImageResource(
                    if (data.bizType == BizType.VOICE.code)
                        R2.drawable.person_lane_collect_symbol_voice else
                        R2.drawable.person_lane_collect_symbol_music)
            }
            getTitleView()?.text = data.setTitle ?: ""
            getSubTitleView()?.text = data.singerName ?: ""
            resizeSymbolIcon()
            return
        }
        itemView.visibility = View.GONE
    }

    init {
        coverOptions.placeholder(R2.drawable.base_bg_default_placeholder_voice)
    }

    constructor(itemView: View) : super(itemView)

}
