/*
 * Shows books in a RecyclerView where the first row is a RecommendBookListItemView and every later
 * row is a RecommendGridItemView, each given its book and the shared sourceId. getItemViewType
 * picks the type by position, onCreateViewHolder builds the matching view, and onBindViewHolder
 * dispatches on the view's class.
 */
package com.solrino.read.homepage.recommend.view

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.read.Book

/**
 * 混合列表
 */
class BookMixedAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        const val TYPE_BOOK_LIST = 0x1001
        const val TYPE_BOOK_GRID = 0x1002
    }

    private var books: List<Book>? = null
    private  var sourceId: Long? = null

    override fun getItemCount(): Int {
        return books?.size ?: 0
    }

    /**
     * Binding checks the view's class, not the view type, so it always matches whatever
     * onCreateViewHolder built.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemView = holder.itemView
        if (itemView is RecommendBookListItemView) {
            itemView.setData(books?.get(position), sourceId)
        } else if (itemView is RecommendGridItemView) {
            itemView.setData(books?.get(position), sourceId)
        }
    }

    /**
     * Any type other than TYPE_BOOK_LIST, unknown ones included, yields a grid item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == TYPE_BOOK_LIST) {
            BaseViewHolder(RecommendBookListItemView(parent.context))
        } else {
            BaseViewHolder(RecommendGridItemView(parent.context))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setBooks(books: List<Book>?) {
        this.books = books
        notifyDataSetChanged()
    }

    fun setSourceId(sourceId: Long?) {
        this.sourceId = sourceId
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_BOOK_LIST
        } else {
            TYPE_BOOK_GRID
        }
    }
}
