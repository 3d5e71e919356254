/*
 * Shows a list of books in a RecyclerView where every row is a RecommendGridItemView that gets one
 * book plus a shared sourceId. setBooks swaps the list and redraws all rows, while setSourceId
 * only stores the id, so call it before setBooks for the id to reach the rows.
 */
package com.solrino.read.homepage.recommend.view

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.read.Book

/**
 * 九宫格列表
 */
class BookGridAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private var books: List<Book>? = null
    private var sourceId: Long? = null
    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return books?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemView = holder.itemView
        if (itemView is RecommendGridItemView) {
            itemView.setData(books?.get(position), sourceId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(RecommendGridItemView(parent.context))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setBooks(books: List<Book>?) {
        this.books = books
        notifyDataSetChanged()
    }

    fun setSourceId(sourceId: Long?) {
        this.sourceId = sourceId
    }
}
