/*
 * Binds a radio or music history entry whose layout depends on two item flags. The single type
 * shows a music symbol, the set title with its singer and the owner's nickname. Other types show
 * the drama title, a mark or voice symbol and a listening-progress line. The episode set supplies
 * progress and upload time, while its drama supplies the cover, mark and title.
 */
package com.solrino.person.my.history.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.ResourceUtils2
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import app.time.TimeFormatter
import app.download.viewholder.DownloadItemViewHolder

class HistoryRadioViewHolder(itemView: View) :
    DownloadItemViewHolder<TimelineItemResp>(itemView) {

    init {
        bindViews()
    }

    private fun formatProgress(resp: DataRadioDramaSet?): String {
        if (resp == null) {
            return ""
        }
        val progress = resp.progress
        val total = resp.duration
        // Progress is capped at the duration, so the percentage never exceeds 100.
        val left = if (progress > total) total else progress
        val format: String = ResourceUtils2.getString(R.string.listen_to_progress)
        // For example, progress 90 of duration 300 gives 30. A zero duration skips the division
        // and shows 0.
        return if (total > 0) {
            String.format(format, resp.setTitle, left * 100 / total)
        }
        else String.format(format, resp.setTitle, 0)
    }

    fun bindViews() {
        symbolIcon?.visibility = View.VISIBLE
    }

    override fun bind(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        if (resp == null) {
            return
        }

        val radioDramaSetResp = resp.radioDramaSetResp ?: return
        itemView.visibility = View.VISIBLE
        val radioDramaResp: DataRadioDrama? = radioDramaSetResp.radioDramaResp
        val isAllSetType = resp.isItemTypeSingle
        val isVoiceType = resp.isItemTypeVoice
        // Both the single and voice types use the album placeholder; only the remaining types use
        // the radio one.
        val placeHolder = if (isAllSetType || isVoiceType) {
            R.drawable.base_bg_default_placeholder_album
        }
        else {
            R.drawable.base_bg_default_placeholder_radio
        }
        coverOptions.placeholder(placeHolder)
        ImageLoader2.getInstance().display(coverIcon, radioDramaResp?.coverPic, coverOptions)

        if (isAllSetType) {
            symbolIcon?.visibility = View.VISIBLE
            symbolIcon?.setImageResource(R.drawable.person_lane_collect_symbol_music)
        }
        else {
            // A non-empty markUrl takes precedence over the voice symbol; with neither, the symbol
            // is hidden.
            val url: String? = radioDramaResp?.markUrl
            if (url != null && url.isNotEmpty()) {
                symbolIcon?.visibility = View.VISIBLE
                ImageLoader2.getInstance().display(
                    symbolIcon,
                    radioDramaResp?.markUrl,
                    smallCoverOptions
                )
            }
            else if (isVoiceType) {
                symbolIcon?.visibility = View.VISIBLE
                symbolIcon?.setImageResource(R.drawable.person_lane_collect_symbol_voice)
            }
            else symbolIcon?.visibility = View.GONE
        }

        // For the single type, set title "Song" with singer "Ann" gives "Song-Ann"; with no
        // singer, the set title stands alone.
        var title: String = radioDramaResp?.title ?: ""
        if (isAllSetType) {
            title = radioDramaSetResp.setTitle
            if (radioDramaSetResp.singerName != null && radioDramaSetResp.singerName.isNotEmpty()) {
                title = "$title-" + radioDramaSetResp.singerName
            }
        }
        titleView?.text = title

        val subtitle: String? = if (isAllSetType) {
            radioDramaResp?.ownerResp?.nickname
        }
        else formatProgress(radioDramaSetResp)
        subTitleView?.text = subtitle
        // The time comes from the set's progressUploadTime formatted here, whereas the other
        // holders show a ready string.
        descView?.text = TimeFormatter.formatChatTimeShort(
            itemView.context,
            radioDramaSetResp.progressUploadTime
        )
        resizeSymbolIcon()
    }
}
