/*
 * Binds radio drama sets to RadioSetViewHolder rows within the edit-mode adapter, using each set's
 * setId as the selection key. Each bind passes the item and image loader to the holder, then
 * resets the row padding so the last row can clear the mini player. The more-click listener is
 * handed to holders as they are created.
 */
package com.solrino.person.my.download.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.download.viewholder.RadioSetViewHolder
import com.solrino.base.imageloader.ImageOptions
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.R
import com.solrino.sharedbox.utils.dp

/**
 * 下载页适配器类，用于展示下载内容的列表
 */
class DownloadRadioAdapter : AbsEditModeAdapter<DataRadioDramaSet>() {

    var imageLoader: ImageOptions? = null

    /**
     * Read only when a holder is created, so it must be assigned before rows are built;
     * reassigning it later does not reach holders that already exist.
     */
    var itemClickListener: ((Int) -> Unit)? = null

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        classId: Int,
        position: Int
    ) {
        // Runs first so the edit-mode icon state is applied before item content and padding.
        super.bindItemClickListeners(holder, classId, position)
        if (holder is RadioSetViewHolder) {
            holder.bindItem(getItem(position), imageLoader)
            applyItemPadding(position, holder)
        }
    }

    override fun getItemIdAt(position: Int): Long? {
        // Reads the adapter's current list, which during setDataList is still the old list.
        return getItemIdFromList(dataList, position)
    }

    override fun getItemIdFromList(data: List<DataRadioDramaSet>?, position: Int): Long? {
        // Returns null when data is null; position must lie within data.
        return data?.get(position)?.setId
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        classId: Int
    ): RecyclerView.ViewHolder {
        return RadioSetViewHolder(
            inflater.inflate(R.layout.person_item_download_radio, parent, false)!!
        ).apply {
            setOnMoreClickListener(itemClickListener)
        }
    }

    // 最后一项底部额外留出迷你播放器的高度
    private fun applyItemPadding(position: Int, holder: RecyclerView.ViewHolder?) {
        holder?.itemView?.let { itemView ->
            val startPadding = 12.dp
            // Padding is set on every bind, so a recycled row that was last loses the extra bottom
            // space once it shows another position.
            val padding = 10.dp
            val bottomExtra =
                if (position == itemCount - 1) MiniPlayerManager.getInstance().getPlayerMinHeight() else 0
            itemView.setPadding(
                startPadding,
                padding,
                0,
                padding + bottomExtra
            )
        }
    }
}
