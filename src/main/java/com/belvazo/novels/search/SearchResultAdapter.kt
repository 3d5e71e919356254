/*
 * Lists search results of two kinds, book entries and keyword entries, with a footer that uses a
 * search-specific no-more layout and text. Each row's type comes from the item's type field, which
 * defaults to the book type. Creation picks the matching view and hands it the current keyword.
 * Binding fills that view with the book or keyword, plus whether it is the last data row.
 */
package com.belvazo.novels.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.R
import com.belvazo.novels.search.network.data.DataSearchResultItem
import com.belvazo.novels.search.view.SearchResultItemKeywordView
import com.belvazo.novels.search.view.SearchResultItemView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder

class SearchResultAdapter : BaseListAdapter<DataSearchResultItem?>() {
    /**
     * This is read only when a view is created, so a change reaches only views created afterwards;
     * recycled views keep the keyword they were given.
     */
    var keyword: String? = null

    override fun hasFooter(): Boolean {
        return true
    }

    override fun getNoMoreLayoutRes(): Int {
        return R.layout.layout_search_nomore_footer
    }

    override fun getNoMoreDescRes(): Int {
        return R.string.search_result_footer
    }

    override fun onCreateItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == DataSearchResultItem.getTypeBook()) {
            val view = SearchResultItemView(parent.context)
            view.keyword = keyword
            return BaseViewHolder(view)
        } else if (viewType == DataSearchResultItem.getTypeKeyword()) {
            val view = SearchResultItemKeywordView(parent.context)
            view.keyword = keyword
            return BaseViewHolder(view)
        } else {
            // Unknown types get a blank View, which binding leaves untouched.
            return BaseViewHolder(View(parent.context))
        }
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, itemPosition: Int) {
        super.bindItemClickListeners(holder, position, itemPosition)
        // The type is derived again from the item, so binding follows the same branch that chose
        // the view.
        val type: Int = getContentItemViewType(position)
        val typeBook: Int = DataSearchResultItem.getTypeBook()
        val typeKeyword: Int = DataSearchResultItem.getTypeKeyword()
        if (type == typeBook) {
            if (holder?.itemView is SearchResultItemView) {
                val view = holder.itemView as SearchResultItemView
                val data = getItem(position)
                // The last-row flag compares position with dataCount - 1; with 5 data items, only
                // position 4 is flagged.
                view.setData(data?.book,
                        position == dataCount - 1)
            }
        } else if (type == typeKeyword) {
            if (holder?.itemView is SearchResultItemKeywordView) {
                val view = holder.itemView as SearchResultItemKeywordView
                val data = getItem(position)
                view.setData(data?.resultKeyword,
                        position == dataCount - 1)
            }
        }
    }

    override fun getContentItemViewType(position: Int): Int {
        val data = getItem(position)
        return data?.type ?: DataSearchResultItem.getTypeBook()
    }
}
