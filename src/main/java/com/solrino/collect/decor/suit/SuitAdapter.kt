/*
 * Shows a suit's items in a RecyclerView: items with tabId 7 get a SuitDetailTopView row that can
 * span the whole grid line, and all others get a SuitDecorView cell. The list given to setItems
 * drives the item count, view types, span sizes and binding, and each of these reads it through
 * the bounds-checked getItem. Clicks on decor cells are passed to the registered
 * OnDecorItemClickListener with the holder's current adapter position. Rebinds that carry a
 * payload only update a decor cell's dressed state.
 */
package com.solrino.collect.decor.suit

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.decor.suit.view.SuitDecorView
import com.solrino.collect.decor.suit.view.SuitDetailTopView
import com.solrino.data.person.DataDecorCenterData

/**
 * Adapter for Suit Detail Page
 */
class SuitAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read when a decor cell is clicked, not when the holder is made, so a listener set after
     * holders exist still gets their clicks.
     */
    private var itemClickListener: OnDecorItemClickListener? = null

    interface OnDecorItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Stays null until setItems gets a non-empty list, and a null list shows zero rows.
     */
    private var items: List<DataDecorCenterData>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Items with tabId 7 use TYPE_TOP and any other tabId uses TYPE_DECOR. An out-of-range
     * position falls back to the default type, which matches neither constant, so
     * onCreateViewHolder makes a plain View for it.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item != null) {
            if (item.tabId == 7) {
                TYPE_TOP
            } else {
                TYPE_DECOR
            }
        } else {
            super.getItemViewType(position)
        }
    }

    fun getItem(position: Int): DataDecorCenterData? {
        // Returns null instead of throwing for a null list or a position outside 0 until size, for
        // example position 5 in a 5-item list.
        if (items == null || position < 0 || position >= items!!.size) {
            return null
        }
        return items?.get(position)
    }

    fun getItems(): List<DataDecorCenterData>? {
        return items
    }

    fun setOnItemClickListener(onDecorItemClickListener: OnDecorItemClickListener) {
        this.itemClickListener = onDecorItemClickListener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Set only for a GridLayoutManager. A top row takes SPAN_FULL_WIDTH spans and every
            // other row takes one, so in a 3-span grid a top row fills its line and decor cells
            // sit three to a line.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItem(position)?.tabId == 7) SPAN_FULL_WIDTH else 1
                }
            }
        }
    }

    /**
     * Dispatches by the view class chosen in onCreateViewHolder and passes the item on as it is,
     * even when it is null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val itemView = holder.itemView
        if (itemView is SuitDetailTopView) {
            itemView.setData(item)
        } else if (itemView is SuitDecorView) {
            itemView.setData(item)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload, the whole item is rebound. Otherwise only the first payload is read:
        // DRESSED_STATE marks the item dressed, any other Int marks it not dressed, and only
        // SuitDecorView cells are updated, through setState with the item's tabId.
        if (payloads.size == 0) {
            onBindViewHolder(holder, position)
            return
        }
        val item = getItem(position)
        val isDressed = payloads[0] as Int == DRESSED_STATE
        if (item != null) {
            val itemView = holder.itemView
            if (itemView is SuitDecorView) {
                itemView.setState(item.tabId, isDressed)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View
        if (viewType == TYPE_TOP) {
            itemView = SuitDetailTopView(parent.context)
            return BaseViewHolder(itemView)
        } else if (viewType == TYPE_DECOR) {
            itemView = SuitDecorView(parent.context)
            // The click callback reads holder.adapterPosition at click time, so the position
            // follows moves, but it can be RecyclerView.NO_POSITION (-1) while the holder is being
            // removed.
            val holder: BaseViewHolder = BaseViewHolder(itemView)
            itemView.setViewClickListener(object : SuitDecorView.OnDecorClickListener {
                override fun onClick(view: View) {
                    itemClickListener?.onItemClick(view, holder.adapterPosition)
                }
            })
            return holder
        }
        // Unknown view types get a plain View, which onBindViewHolder leaves unbound.
        return BaseViewHolder(View(parent.context))
    }

    fun setItems(items: List<DataDecorCenterData>?) {
        // A null or empty list is ignored, so the items already shown stay on screen.
        if (items == null || items.size == 0) {
            return
        }
        this.items = items
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Span count that the lookup in onAttachedToRecyclerView gives to rows with tabId 7.
         */
        const val SPAN_FULL_WIDTH: Int = 3
        const val TYPE_TOP: Int = 1
        const val TYPE_DECOR: Int = 2
        /**
         * Payload value that the payload overload of onBindViewHolder treats as dressed.
         */
        const val DRESSED_STATE: Int = 1
    }
}
