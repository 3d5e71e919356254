/*
 * Supplies Book rows for rank lists. Every view holder wraps a new ReaderRankItemView, and the
 * book is bound inside bindItemClickListeners rather than in a separate bind step.
 */
package com.solrino.read.rank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.read.Book
import com.solrino.read.rank.view.ReaderRankItemView

class ReaderRankAdapter : BaseListAdapter<Book>() {

    override fun onCreateItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val itemView = ReaderRankItemView(context)
        return BaseViewHolder(itemView)
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, dataIndex: Int, realIndex: Int) {
        super.bindItemClickListeners(holder, dataIndex, realIndex)
        val itemView = holder?.itemView
        if (itemView is ReaderRankItemView) {
            // Both the book and its position come from dataIndex, not realIndex, and an item view
            // of any other type is left unbound.
            itemView.setData(getItem(dataIndex), position = dataIndex)
        }
    }
}
