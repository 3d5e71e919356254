/*
 * Adapts timeline items to list rows, using each item's itemType as the view type. Creation maps
 * BizType codes to holders: radio drama and record share RadioItemViewHolder, which receives the
 * click callbacks, and CH_NOVEL inflates its own book layout. Any unlisted code falls back to a
 * plain BaseViewHolder. Binding dispatches on the holder's class and then sets the last row's
 * bottom padding.
 */
package com.solrino.person.my.purchase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.common.BizType
import app.config.AppResources
import com.solrino.unitydata.TimelineItemResp
import app.timeline.BookItemViewHolder
import app.timeline.ColumnItemViewHolder
import app.timeline.NovelItemViewHolder
import app.timeline.RadioItemViewHolder
import app.timeline.TimelineLiveViewHolder
import app.timeline.VideoItemViewHolder

class TimelineAdapter : BaseListAdapter<TimelineItemResp?>() {
    /**
     * Both callbacks are handed only to radio holders at creation time, so they must be set before
     * holders are created; later changes do not reach existing holders.
     */
    var onItemClickCallback: ((Int) -> Unit)? = null
    var onSecondaryClickCallback: ((Int) -> Unit)? = null

    // Adds bottom padding to the last item so the mini player does not cover it
    var lastItemPadding = false

    /**
     * Data binding happens here after the base listener setup; a plain BaseViewHolder gets no
     * data.
     */
    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        viewType: Int,
    ) {
        super.bindItemClickListeners(holder, position, viewType)
        val dataResp = getItem(position)

        when (holder) {
            is RadioItemViewHolder -> {
                holder.bind(dataResp)
            }

            is TimelineLiveViewHolder -> {
                holder.bind(dataResp)
            }

            is NovelItemViewHolder -> {
                holder.bind(dataResp)
            }

            is ColumnItemViewHolder -> {
                holder.bind(dataResp)
            }

            is VideoItemViewHolder -> {
                holder.bind(dataResp)
            }

            is BookItemViewHolder -> {
                holder.bind(dataResp)
            }
        }

        // Only the last row gets the mini player height as padding, and every other row is reset
        // to zero so a recycled holder does not keep that padding. With 10 items, only position 9
        // is padded.
        if (position == itemCount - 1 && lastItemPadding) {
            holder?.itemView?.setPadding(
                0,
                0,
                0,
                MiniPlayerManager.getInstance().playerMinHeight
            )
        } else {
            holder?.itemView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        itemType: Int,
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            AppResources.LayoutRes.person_item_my_common,
            parent, false
        )
        when (itemType) {
            BizType.RADIO_DRAMA.code, BizType.RECORD.code -> {
                val radioItemViewHolder = RadioItemViewHolder(view)
                radioItemViewHolder.returnClickListener = onItemClickCallback
                radioItemViewHolder.setOnChooseClickListener(onSecondaryClickCallback)
                return radioItemViewHolder
            }

            BizType.ROOM.code -> {
                return TimelineLiveViewHolder(view)
            }

            BizType.YOU_DU.code -> {
                return NovelItemViewHolder(view)
            }

            BizType.CATEGORY.code -> {
                return ColumnItemViewHolder(view)
            }

            BizType.SMALL_VIDEO.code -> {
                return VideoItemViewHolder(view)
            }

            BizType.CH_NOVEL.code -> {
                val v = inflater.inflate(
                    AppResources.LayoutRes.person_item_history_book,
                    parent, false
                )
                return BookItemViewHolder(v)
            }

            else -> return BaseViewHolder(view)
        }
    }
    /**
     * A null item or null type gives -1, which onCreateItemViewHolder sends to the plain holder
     * unless a listed code equals it.
     */
    override fun getContentItemViewType(position: Int): Int {
        val item = getItem(position)
        return item?.itemType ?: -1
    }


}
