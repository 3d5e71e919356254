/*
 * Builds the rows of a collection list and picks a row holder from each item's business type.
 * getContentItemViewType returns the item's itemType, or -1 for a null item or type, and
 * onCreateItemViewHolder maps that code to a holder. Data is bound in bindItemClickListeners
 * rather than in a separate bind step. That method also gives the last row bottom padding equal to
 * the mini player's minimum height when paddingLastItem is set.
 */
package com.solrino.person.my.collect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import timeline.AlbumTimelineHolder
import timeline.NovelTimelineHolder
import timeline.RadioTimelineHolder
import timeline.VoiceTimelineHolder

class MyCollectAdapter : BaseListAdapter<TimelineItemResp?>() {
    /**
     * The fragment's setRefreshing sets this to true when load-more is turned off, so only a list
     * with no further pages pads its last row.
     */
    var paddingLastItem = false

    override fun onCreateItemViewHolder(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate( R.layout.person_item_my_common,viewGroup, false)
        // Any code not listed, including -1 for a missing type, falls to a plain BaseViewHolder
        // showing the common layout with nothing bound.
        return when (type) {
            BizType.RADIO_DRAMA.code ->  RadioTimelineHolder(view)
            BizType.RECORD.code ->  AlbumTimelineHolder(view)
            BizType.YOU_DU.code ->  NovelTimelineHolder(view)
            // Voice and record-set items share a holder class that uses its own single-voice
            // layout instead of the common one.
            BizType.VOICE.code, BizType.RECORD_SET.code -> {
                val voiceView = layoutInflater.inflate( R.layout.person_item_collect_voice_single,viewGroup, false)
                VoiceTimelineHolder(voiceView)
            }
            else -> BaseViewHolder(view)
        }
    }

    override fun bindItemClickListeners(
        viewHolder: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int
    ) {
        super.bindItemClickListeners(viewHolder, position, dataPosition)
        // The item is fetched by dataPosition, while the padding test below uses the adapter
        // position compared with itemCount.
        val timelineItemResp = getItem(dataPosition)
        if (viewHolder is RadioTimelineHolder) {
            viewHolder.bind(timelineItemResp)
        } else if (viewHolder is AlbumTimelineHolder) {
            viewHolder.bind(timelineItemResp)
        } else if (viewHolder is NovelTimelineHolder) {
            viewHolder.bind(timelineItemResp)
        } else if (viewHolder is VoiceTimelineHolder) {
            viewHolder.bind(timelineItemResp)
        }
        // The else branch resets the padding because holders are recycled. Without it, a row that
        // once sat last would keep the extra space when reused elsewhere.
        if (position == itemCount - 1 && paddingLastItem) {
            viewHolder?.itemView?.setPadding(
                0, 0, 0,
                MiniPlayerManager.getInstance().playerMinHeight
            )
        } else {
            viewHolder?.itemView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun getContentItemViewType(position: Int): Int {
        val itemData =getItem(position)
        return itemData?.itemType?:-1
    }
}
