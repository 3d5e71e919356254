/*
 * Lists category labels in reader_item_child_label rows and binds each row with the current
 * selectedId, so the holder can mark the selected label.
 */
package com.solrino.read.homepage.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.read.homepage.category.viewholder.BookCategoryLabelViewHolder
import com.solrino.read.network.data.DataBookCategoryLabel
import reader.R

class BookCategoryLabelAdapter : BaseListAdapter<DataBookCategoryLabel>() {
    /**
     * A plain field with no notify, so rows show a new selection only after the list is refreshed.
     */
    var selectedId: Int? = null

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, itemViewType: Int, position: Int) {
        super.bindItemClickListeners(holder, itemViewType, position)
        if (holder is BookCategoryLabelViewHolder) {
            // Binding happens here, after the base listeners are attached, rather than in a
            // separate bind method.
            holder.bind(selectedId, getItem(position))
        }
    }

    protected override fun onCreateItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the parent's context and ignores the nullable inflater parameter.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reader_item_child_label, parent, false)
        return BookCategoryLabelViewHolder(view)
    }
}
