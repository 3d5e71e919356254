/*
 * Binds a history timeline entry that carries a radio drama episode into a download-style list
 * row. Entries without an episode hide the row. Otherwise the row gets the cover, a corner mark,
 * the title, a play-time line and the time progress was last uploaded. The play-time text depends
 * on the episode's duration and progress, counted in whole minutes and never less than one.
 */
package com.solrino.person.my.history.viewholder

import android.view.View
import app.download.viewholder.DownloadItemViewHolder
import app.shared.AppContextHolder
import app.time.QuantityStrings
import app.time.TimeFormatter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp

class RadioDramaHistoryViewHolder(itemView: View) :
    DownloadItemViewHolder<TimelineItemResp>(itemView) {

    init {
        // Runs once per holder, so every later cover load with coverOptions uses the voice
        // placeholder.
        coverOptions.placeholder(R.drawable.base_bg_default_placeholder_voice)
    }

    private fun toMinutes(millis: Long): Int {
        // The division truncates: 59,999 ms gives 0, which is raised to 1, and 150,000 ms gives 2.
        return (millis / 1000 / 60).toInt().coerceAtLeast(1)
    }

    // Shows the total, the played or the remaining minutes, depending on the progress.
    private fun formatPlayTime(duration: Long, progress: Long): String {
        // Branch order matters. With a duration of 600,000, a progress of 0 shows the total of 10
        // minutes, a progress of 600,000 or more shows 10 minutes played, and a progress of
        // 240,000 shows 6 minutes remaining.
        val (resId, totalMs) = when {
            progress <= 0 || duration <= 0 -> {
                R.plurals.person_common_time_duration to duration
            }

            progress >= duration -> {
                R.plurals.person_common_time_played to duration
            }

            else -> {
                R.plurals.person_common_time_remain to (duration - progress)
            }
        }
        val minutes = toMinutes(totalMs)
        return QuantityStrings.quantityStringInt(
            AppContextHolder.getInstance().getContext(),
            resId,
            minutes,
            minutes
        ).orEmpty()
    }

    override fun bind(timeline: TimelineItemResp?) {
        val episode = timeline?.radioDramaSetResp
        // A bound holder can be bound again, so a null timeline or episode hides the row and the
        // next line makes it visible again.
        if (episode == null) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE

        ImageLoader2.getInstance().load(coverIcon, episode.setPic, coverOptions)
        symbolIcon?.visibility = View.VISIBLE
        // A mark image from the episode takes priority; without one, the local voice symbol is
        // shown.
        if (!episode.markUrl.isNullOrEmpty()) {
            ImageLoader2.getInstance().load(symbolIcon, episode.markUrl, smallCoverOptions)
        } else {
            symbolIcon?.setImageResource(R.drawable.person_lane_collect_symbol_voice)
        }
        titleView?.text = episode.setTitle
        subTitleView?.text = formatPlayTime(episode.duration, episode.progress)
        descView?.text =
            TimeFormatter.formatChatTimeShort(itemView.context, episode.progressUploadTime)
        resizeSymbolIcon()
    }
}
