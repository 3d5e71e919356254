/*
 * Lists category labels in reader_item_category_label rows using BookCategoryNovelLabelViewHolder.
 * Each row is bound with the current selectedId, so the holder can highlight the chosen label.
 */
package com.solrino.read.homepage.category.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.read.homepage.category.viewholder.BookCategoryNovelLabelViewHolder
import com.solrino.read.network.data.DataBookCategoryLabel
import reader.R

class CategoryLabelAdapter : BaseListAdapter<DataBookCategoryLabel>() {
    /**
     * No notify on assignment; callers must refresh the list for rows to show a changed selection.
     */
    var selectedId: Int? = null

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, itemViewType: Int, position: Int) {
        super.bindItemClickListeners(holder, itemViewType, position)
        if (holder is BookCategoryNovelLabelViewHolder) {
            // Binding is done here, after the base click listeners, and only for the matching
            // holder type.
            holder.bind(selectedId, getItem(position))
        }
    }

    protected override fun onCreateItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reader_item_category_label, parent, false)
        return BookCategoryNovelLabelViewHolder(view)
    }
}
