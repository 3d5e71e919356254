/*
 * RecyclerView adapter for Book search results. Each item is shown in a SearchResultItemView, and
 * the footer uses a dedicated no-more layout and text.
 */
package com.solrino.read.homepage.bookstore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.read.Book
import com.solrino.read.homepage.bookstore.view.SearchResultItemView
import res.R

class SearchResultAdapter : BaseListAdapter<Book?>() {
    override fun hasFooter(): Boolean {
        return true;
    }

    override fun getNoMoreLayoutRes(): Int {
        return R.layout.layout_search_nomore_footer
    }

    override fun getNoMoreDescRes(): Int {
        return R.string.search_result_footer
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The item view is built in code, so the inflater parameter is not used.
        val itemView = SearchResultItemView(parent.context)
        return BaseViewHolder(itemView)
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        count: Int
    ) {
        super.bindItemClickListeners(holder, position, count)
        val itemView = holder?.itemView
        if (itemView is SearchResultItemView) {
            // The item's data is bound here, after the base click binding. The second argument is
            // true only when position equals itemCount - 1.
            itemView.setData(getItem(position), position == itemCount - 1)
            // The separator is hidden on every item, after setData has run.
            itemView.hideSeparator()
        }
    }
}
