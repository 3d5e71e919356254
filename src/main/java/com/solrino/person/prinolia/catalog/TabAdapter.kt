/*
 * Binds classification tabs into arc-label rows. getItem wraps the position modulo the list size,
 * so a position past the end maps back onto a tab from the start. onReelOpen and onReelClose flip
 * one flag and rebind every row, so the name labels follow the reel.
 */
package com.solrino.person.prinolia.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.person.R

/**
 * The catalog's gallery of classification tabs (item_gift_wall_arc_label): a tab's name, its lit
 * count out of its total, its medal icon and its frame, lit or unlit. While a reel is open the tab labels are hidden.
 */
class TabAdapter : BaseListAdapter<DataPrinoLiaTab>() {

    /**
     * Read only while binding, and changed only through onReelOpen and onReelClose, which both
     * rebind all rows.
     */
    private var reelOpen = false

    override fun onCreateItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_gift_wall_arc_label, parent, false)) {}

    override fun bindItemClickListeners(viewHolder: RecyclerView.ViewHolder, position: Int, dataPos: Int) {
        super.bindItemClickListeners(viewHolder, position, dataPos)
        val tab = getItem(position) ?: return
        val v = viewHolder.itemView
        v.findViewById<TextView>(R.id.tv_tab_name)?.text = tab.name
        // For example, a tab with 3 lit out of 8 shows "3/8".
        v.findViewById<TextView>(R.id.tv_light_up_number)?.text = "${tab.typeLightCount}/${tab.typeTotalCount}"
        // INVISIBLE rather than GONE keeps the label's space, so the row layout does not shift
        // when the reel opens or closes.
        v.findViewById<View>(R.id.tv_tab_name)?.visibility = if (reelOpen) View.INVISIBLE else View.VISIBLE
        ImageLoader2.getInstance().display(v.findViewById<ImageView>(R.id.iv_icon_medal), tab.iconUrl)
        // The frame pair follows isLightStatus. If the chosen frame is null, both halves are
        // handed a null url.
        val frame = if (tab.isLightStatus) tab.lightFrame else tab.unLightFrame
        ImageLoader2.getInstance().display(v.findViewById<ImageView>(R.id.iv_bg_left), frame?.leftPicUrl)
        ImageLoader2.getInstance().display(v.findViewById<ImageView>(R.id.iv_bg_right), frame?.rightPicUrl)
    }

    override fun getItem(pos: Int): DataPrinoLiaTab? {
        val list = dataList
        // For example, with 4 tabs, position 6 maps to tab 2 (6 % 4). A negative position or an
        // empty or null list gives null, and binding then skips the row.
        return if (list.isNullOrEmpty() || pos < 0) null else list[pos % list.size]
    }

    fun setData(tabs: List<DataPrinoLiaTab>) {
        setDataList(tabs)
    }

    fun setOnItemClickListener(listener: com.solrino.base.baseclass.mvp.OnItemClickListener) {
        setItemClickListener(listener)
    }

    fun onReelOpen() {
        reelOpen = true
        notifyDataSetChanged()
    }

    fun onReelClose() {
        reelOpen = false
        notifyDataSetChanged()
    }
}
