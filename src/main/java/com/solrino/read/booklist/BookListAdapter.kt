/*
 * Supplies book items for the book list screen, choosing a grid or list item view from styleType.
 * The value 1 means grid, matching BookListActivity.STYLE_GRID.
 */
package com.solrino.read.booklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.read.Book
import com.solrino.read.homepage.recommend.view.RecommendBookListItemView
import com.solrino.read.homepage.recommend.view.RecommendGridItemView

class BookListAdapter(
    private val styleType: Int = 0
) : BaseListAdapter<Book?>() {

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        if (styleType == 1) {
            //网格
            BaseViewHolder(RecommendGridItemView(parent.context))
        } else {//列表
            BaseViewHolder(RecommendBookListItemView(parent.context))
        }

    /**
     * Book data is bound here: after the base call, each item view gets getItem(position)
     * according to its view type.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder, viewType: Int, position: Int) {
        super.bindItemClickListeners(holder, viewType, position)
        val bookView = holder.itemView
        if (bookView is RecommendGridItemView) {
            bookView.setData(getItem(position))
        } else if (bookView is RecommendBookListItemView ) {
            bookView.setData(getItem(position))
        }
    }
}
