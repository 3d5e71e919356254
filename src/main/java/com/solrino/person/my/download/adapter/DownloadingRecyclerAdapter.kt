/*
 * Shows DataDownloadItem lists in a RecyclerView with edit-mode support, choosing one of four view
 * holders by a business type code. getContentItemViewType turns each item's dbType into a BizType
 * code through MyDownloadDbHelper. onCreateItemViewHolder inflates the layout and holder for that
 * code, and bindItemClickListeners hands the item to the matching holder. getItemIdFromList
 * returns an id whose source field depends on the type. onItemClickListener reaches only holders
 * created after it is set.
 */
package com.solrino.person.my.download.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.common.BizType
import com.solrino.person.R2
import com.solrino.person.my.helper.MyDownloadDbHelper
import com.solrino.person.network.data.DataDownloadItem
import app.download.viewholder.AlbumViewHolder
import app.download.viewholder.DownloadItemViewHolder
import app.download.viewholder.LiveRoomViewHolder
import app.download.viewholder.RadioDramaViewHolder
import app.download.viewholder.VoiceViewHolder

class DownloadingRecyclerAdapter : AbsEditModeAdapter<DataDownloadItem>() {

    private var onItemClickListener: ((Int) -> Unit)? = null
    /**
     * The item is fetched by dataPosition, while the last-row check compares the adapter position
     * with itemCount. The last row gets playerMinHeight bottom padding, and others are reset
     * because holders are reused.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClickListeners(holder, position, dataPosition)
        val item = getItem(dataPosition) as DataDownloadItem?
        when (holder) {
            is RadioDramaViewHolder -> {
                holder.bind(item)
            }

            is AlbumViewHolder -> {
                holder.bind(item)
            }

            is LiveRoomViewHolder -> {
                holder.bind(item)
            }

            is VoiceViewHolder -> {
                holder.bind(item)
            }
        }

        if (position == itemCount - 1) {
            holder?.itemView?.setPadding(0, 0, 0, MiniPlayerManager.getInstance().playerMinHeight)
        } else {
            holder?.itemView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun onCreateItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: DownloadItemViewHolder<DataDownloadItem>
        // Radio drama, record and voice share one layout. Any other code, room or unknown, gets
        // the room layout and LiveRoomViewHolder.
        when (viewType) {
            BizType.RADIO_DRAMA.code -> {
                val itemView = inflater.inflate(R2.Layout2.person_item_my_common, parent, false)
                viewHolder = RadioDramaViewHolder(itemView)
            }

            BizType.RECORD.code -> {
                val itemView = inflater.inflate(R2.Layout2.person_item_my_common, parent, false)
                viewHolder = AlbumViewHolder(itemView)
            }

            BizType.VOICE.code -> {
                val itemView = inflater.inflate(R2.Layout2.person_item_my_common, parent, false)
                viewHolder = VoiceViewHolder(itemView)
            }

            else -> {
                val itemView = inflater.inflate(R2.Layout2.person_item_download_room, parent, false)
                viewHolder = LiveRoomViewHolder(itemView)
            }
        }
        // Passes the listener's current value, so a later setOnItemClickListener does not reach
        // holders that already exist.
        viewHolder.setOnMoreClickListener(onItemClickListener)
        return viewHolder
    }

    override fun getContentItemViewType(position: Int): Int {
        return MyDownloadDbHelper.instance.getBizTypeCode((getItem(position) as DataDownloadItem?)?.dbType)
    }

    /**
     * Radio drama uses the drama id, record and voice use the set id, and room uses the room id.
     * Any other type, or a position past the list's size, gives null. The type comes from this
     * adapter's getItemViewType for the position, not from the list that is passed in.
     */
    override fun getItemIdFromList(list: List<DataDownloadItem>?, position: Int): Long? {
        if (position >= (list?.size?: 0)) {
            return null
        }
        val item = list?.get(position) as DataDownloadItem?
        val type = getItemViewType(position)

        var id: Long? = null
        when (type) {
            BizType.RADIO_DRAMA.code -> {
                id = item?.radioDrama?.radioDramaId
            }

            BizType.RECORD.code, BizType.VOICE.code -> {
                id = item?.radioDramaSet?.setId
            }

            BizType.ROOM.code -> {
                id = item?.roomInfo?.roomId
            }

            else -> {}
        }
        return id
    }

    override fun getItemIdAt(position: Int): Long? {
        // Resolves the id against the adapter's own dataList.
        return getItemIdFromList(dataList, position)
    }

    fun getOnItemClickListener(): ((Int) -> Unit)? {
        return this.onItemClickListener
    }

    fun setOnItemClickListener(onItemClickListener: ((Int) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }
}
