/*
 * Shows mixed history timeline items, picking a row holder from each item's itemType, on top of a
 * base adapter that supplies edit mode and item-id lookup. getContentItemViewType returns the type
 * code, and onCreateItemViewHolder maps that code to a holder class and layout.
 * bindItemClickListeners matches the holder's class and binds the item. getItemIdFromList maps the
 * same codes to the id field of the matching response object. Callers set padLastRowForMiniPlayer
 * to add bottom space under the final row.
 */
package com.solrino.person.my.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.person.my.download.adapter.AbsEditModeAdapter
import com.solrino.person.my.history.viewholder.HistoryAudioViewHolder
import com.solrino.person.my.history.viewholder.HistoryBookViewHolder
import com.solrino.person.my.history.viewholder.HistoryLiveViewHolder
import com.solrino.person.my.history.viewholder.HistoryNovelViewHolder
import com.solrino.person.my.history.viewholder.HistoryRadioViewHolder
import com.solrino.person.my.history.viewholder.HistoryVideoViewHolder
import com.solrino.person.my.history.viewholder.RadioDramaHistoryViewHolder
import com.solrino.unitydata.TimelineItemResp

class MyHistoryAdapter : AbsEditModeAdapter<TimelineItemResp?>() {
    /**
     * When true, the last row is padded by the mini player's minimum height so it can sit clear of
     * the player.
     */
    var padLastRowForMiniPlayer = false

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        // The base implementation runs first. The holder is then bound to the item at
        // dataPosition, which is kept separate from the adapter position.
        super.bindItemClickListeners(holder, position, dataPosition)
        val item = getItem(dataPosition)
        when (holder) {
            is HistoryRadioViewHolder -> {
                holder.bind(item)
            }
            is HistoryVideoViewHolder -> {
                holder.bind(item)
            }
            is HistoryLiveViewHolder -> {
                holder.bind(item)
            }
            is HistoryNovelViewHolder -> {
                holder.bind(item)
            }
            is HistoryAudioViewHolder -> {
                holder.bind(item)
            }
            is RadioDramaHistoryViewHolder -> {
                holder.bind(item)
            }
            is HistoryBookViewHolder -> {
                holder.bind(item)
                // The book row's appointment control follows the base adapter's edit mode, not
                // padLastRowForMiniPlayer.
                holder.setAppointmentVisible(isEditMode)
            }
        }


        //最后一个取决于底部是否有mimiplayer

        if (position == itemCount - 1 && padLastRowForMiniPlayer) {
            //占位底部迷你播放器
            holder?.itemView?.setPadding(
                0,
                0,
                0,
                MiniPlayerManager.getInstance().playerMinHeight
            )
        } else {
            // Rows are recycled, so padding is reset on every other row. Without this, a row that
            // was once last would keep the extra space.
            holder?.itemView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun onCreateItemViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The common layout is inflated up front and used by every branch except VOICE and
        // CH_NOVEL, which inflate their own layouts.
        val rootView = layoutInflater.inflate(R.layout.person_item_my_common, parent, false)
        // RADIO_DRAMA and RECORD_SET share one holder, as do SMALL_VIDEO and ANIME. Codes not
        // listed here fall back to a plain BaseViewHolder, which no bind branch matches.
        return if (viewType == BizType.RADIO_DRAMA.code || viewType == BizType.RECORD_SET.code) {
            HistoryRadioViewHolder(rootView)
        } else if (viewType == BizType.SMALL_VIDEO.code || viewType == BizType.ANIME.code) {
            HistoryVideoViewHolder(rootView)
        } else if (viewType == BizType.ROOM.code) {
            HistoryLiveViewHolder(rootView)
        } else if (viewType == BizType.YOU_DU.code) {
            HistoryNovelViewHolder(rootView)
        } else if (viewType == BizType.AUDIO.code) {
            HistoryAudioViewHolder(rootView)
        } else if (viewType == BizType.VOICE.code) {
                val inflate =
                    layoutInflater.inflate(R.layout.person_item_history_voice, parent, false)
                RadioDramaHistoryViewHolder(inflate)
        } else if (viewType == BizType.CH_NOVEL.code) {
            val inflate =
                layoutInflater.inflate(R.layout.person_item_history_book, parent, false)
            HistoryBookViewHolder(inflate)
        } else {
            BaseViewHolder(rootView)
        }
    }

    /**
     * The id comes from the response object that matches the type. For example, a VOICE row
     * returns radioDramaSetResp.setId, the same field as RADIO_DRAMA. AUDIO and unlisted types
     * return null.
     */
    override fun getItemIdFromList(dataList: List<TimelineItemResp?>?, position: Int): Long? {
        val item = dataList?.get(position)
        val itemType = getItemViewType(position)
        if (itemType == BizType.RADIO_DRAMA.code || itemType == BizType.RECORD_SET.code
            || itemType == BizType.VOICE.code
        ) {
            return item?.radioDramaSetResp?.setId
        } else if (itemType == BizType.SMALL_VIDEO.code || itemType == BizType.ANIME.code) {
            return item?.videoResp?.id
        } else if (itemType == BizType.ROOM.code) {
            return item?.roomResp?.id
        } else if (itemType == BizType.YOU_DU.code) {
            return item?.novelResp?.id
        } else if (itemType == BizType.CH_NOVEL.code) {
            return item?.novelV2Resp?.novel_id
        }
        return null
    }

    override fun getItemIdAt(position: Int): Long? {
        // Looks the id up in the adapter's own dataList.
        return getItemIdFromList(dataList, position)
    }

    override fun getContentItemViewType(position: Int): Int {
        // A null item gives -1, which falls through to the plain holder and a null id unless some
        // BizType code equals it.
        return getItem(position)?.itemType ?: -1
    }
}
