/*
 * Renders category groups in one list and picks a row layout from each group's conf_type. Type 1
 * gets the grid row, and types 2 and 3 share the child label flow layout and holder. Any other
 * value, including the 0 used for a missing item or field, gets an empty plain View. Data is bound
 * in bindItemClickListeners, chosen by the holder's class.
 */
package com.solrino.read.homepage.category.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.read.homepage.category.viewholder.BookCategoryChildLabelGroupViewHolder
import com.solrino.read.homepage.category.viewholder.BookCategoryGroupViewHolder
import com.solrino.read.network.data.DataCategoryGroup
import reader.R

class CategoryGroupAdapter: BaseListAdapter<DataCategoryGroup>() {

    override fun getContentItemViewType(position: Int): Int {
        // A null item or null conf_type maps to 0, which falls into the else branch below.
        return getItem(position)?.conf_type ?: 0
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when(viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.reader_item_category_label_grid, parent, false)
                holder = BookCategoryGroupViewHolder(view)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.reader_item_child_label_flow, parent, false)
                holder = BookCategoryChildLabelGroupViewHolder(view)
            }
            // Same layout and holder as type 2, so the two types differ only in the data passed to
            // bind.
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.reader_item_child_label_flow, parent, false)
                holder = BookCategoryChildLabelGroupViewHolder(view)
            }

            else -> {
                // An unrecognised conf_type gets a bare, empty View, so the row shows nothing
                // instead of failing to create a holder.
                val view = View(parent.context)
                holder = BaseViewHolder(view)
            }
        }
        return holder
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        itemViewType: Int,
        position: Int
    ) {
        super.bindItemClickListeners(holder, itemViewType, position)
        // Placeholder BaseViewHolder rows match neither branch and are left unbound.
        when(holder) {
            is BookCategoryGroupViewHolder -> {
                holder.bind(getItem(position))
            }
            is BookCategoryChildLabelGroupViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }
}
