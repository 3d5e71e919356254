/*
 * Binds an audio entry of the history list into a download-style row. It keeps the audio symbol
 * strip visible and hides the whole row for items that carry no audio data.
 */
package com.solrino.person.my.history.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import app.download.viewholder.DownloadItemViewHolder

class HistoryAudioViewHolder(itemView: View) :
    DownloadItemViewHolder<TimelineItemResp>(itemView) {

    private var audioSymbolLayout: LinearLayout? = null

    init {
        bindViews()
    }

    fun bindViews() {
        audioSymbolLayout = itemView.findViewById(R.id.ll_audio_symbol)
        audioSymbolLayout?.visibility = View.VISIBLE
    }

    override fun bind(resp: TimelineItemResp?) {
        // The row is hidden first so that a recycled row never shows a previous item's content
        // when this item is null or has no audioResp.
        itemView.visibility = View.GONE
        if (resp == null) {
            return
        }

        val audioResp = resp.audioResp ?: return
        itemView.visibility = View.VISIBLE
        coverOptions.placeholder(R.drawable.base_bg_default_placeholder_voice)
        // The cover comes from the item's dataLogin portrait, not from audioResp.
        ImageLoader2.getInstance().display(coverIcon, resp.dataLogin?.headPortraitUrl, coverOptions)

        val userResp = audioResp.userResp
        // The title falls back in order: title, then introduce, then the default string with the
        // uploader's nickname, then empty. For example, an empty title with introduce "hi" gives
        // "hi".
        val title: String? = if (!TextUtils.isEmpty(audioResp.title)) {
            audioResp.title
        }
        else if (!TextUtils.isEmpty(audioResp.introduce)) {
            audioResp.introduce
        }
        else if (userResp != null) {
            itemView.context?.getString(
                R.string.person_audio_title_default,
                userResp.nickname
            )
        }
        else ""
        titleView?.text = title
        subTitleView?.text = userResp?.nickname
        descView?.text = audioResp.watchHistoryTime

        resizeSymbolIcon()
    }
}
