/*
 * Binds auto-unlock book rows and keeps each position's switch state in a map separate from the
 * row data. On a full bind, a position seen for the first time defaults to on, and the item and
 * its state are pushed into AutoUnlockViewHolder. Taps in the holder pass through
 * itemSwitchListener and dispatchSwitchClick to the constructor callback, along with the row's
 * novel id. Once the owner confirms a change, setSwitchState stores it and requests a payload
 * rebind that only touches the switch. Replacing the list clears every stored state.
 */
package com.solrino.read.unlock

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.read.homepage.network.data.DataBookAutoUnlockList
import reader.R

/**
 * The callback receives the position, the novel id and the state the switch showed before the tap.
 */
class BookAutoUnlockAdapter(private val switchClickListener: (Int, Long, Boolean) -> Unit) :
    BaseListAdapter<DataBookAutoUnlockList>() {
    // 各位置的自动解锁开关状态，首次绑定时默认开启
    private var switchStates: MutableMap<Int, Boolean>

    private val itemSwitchListener: (Int, Boolean) -> Unit = { position2: Int, currentState: Boolean ->
        dispatchSwitchClick(
            position2,
            currentState
        )
    }


    init {
        this.switchStates = HashMap<Int, Boolean>(8)
    }


    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemPosition: Int
    ) {
        super.bindItemClickListeners(holder, position, itemPosition)
        // The first bind of a position records true, so any row not yet toggled shows on.
        if (switchStates[position] == null) {
            switchStates.put(position, true)
        }

        if (holder is AutoUnlockViewHolder) {
            // The item is read at itemPosition, while the switch state is keyed by position; the
            // base class supplies both values.
            val dataBookAutoUnlockList = getItem(itemPosition)
            val switchState: Boolean = switchStates[position]?: false
            holder.bind(
                dataBookAutoUnlockList,
                switchState,
            )
        }
    }


    override fun bindItemWithPayloads(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemPosition: Int,
        payloads: MutableList<Any>
    ) {
        super.bindItemWithPayloads(holder, position, itemPosition, payloads)

        // 局部刷新时只更新开关状态
        if (payloads.get(0) == PAYLOAD_NOTIFY) {
            if (holder is AutoUnlockViewHolder) {
                val switchState: Boolean = switchStates[position]?:false
                holder.setSwitchChecked(switchState)
            }
        }
    }
    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.reader_item_book_auto_unlock, parent, false)
        return AutoUnlockViewHolder(inflate,itemSwitchListener)
    }

    /**
     * The payload routes the rebind through bindItemWithPayloads instead of a full bind.
     */
    fun setSwitchState(position: Int, newState: Boolean) {
        switchStates.put(position, newState)
        notifyItemChanged(position, PAYLOAD_NOTIFY)
    }

    private fun dispatchSwitchClick(position2: Int, currentState: Boolean) {
        val item: DataBookAutoUnlockList? = getItem(position2)
        // A missing item or a null novel_id sends 0 as the id.
        val novelId: Long = item?.novel_id?:0
        this.switchClickListener(position2, novelId, currentState)
    }

    override fun setDataList(dataList: MutableList<DataBookAutoUnlockList>?) {
        // Clearing before the new list arrives makes rows at reused positions start again from the
        // default on state.
        switchStates.clear()
        super.setDataList(dataList)
    }

    companion object {
        const val PAYLOAD_NOTIFY = "NOTIFY_TXT"
    }
}
