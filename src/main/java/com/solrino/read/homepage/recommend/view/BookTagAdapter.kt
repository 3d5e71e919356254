/*
 * Lists book categories in a RecyclerView, with each row inflated from a tag layout whose title
 * TextView shows the category title. The list comes from the constructor and can later be swapped
 * through replaceCategories, which refreshes all rows.
 */
package com.solrino.read.homepage.recommend.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.read.homepage.network.data.DataBookCategory
import resources.R2

class BookTagAdapter(
    private val context: Context?,
    books: MutableList<DataBookCategory>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var categories: MutableList<DataBookCategory>? = ArrayList()

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * A non-null list is kept as is, not copied, so later changes the caller makes to it show up
     * here. Null keeps the empty list.
     */
    init {
        if (null != books) {
            this.categories = books
        }
    }

    override fun getItemCount(): Int {
        return if (null == categories) 0 else categories!!.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceCategories(categories: MutableList<DataBookCategory>?) {
        if (null != categories) {
            val newItems = ArrayList(categories)
            if (this.categories.isNullOrEmpty()) {
                this.categories = ArrayList()
            } else {
                this.categories!!.clear()
            }
            this.categories!!.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = categories?.get(position)
        if (null != category && holder is BookTagViewHolder) {
            (holder as BookTagViewHolder).titleView.text = category.getTitle()
        }
    }

    class BookTagViewHolder (itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var titleView: TextView

        init {
            titleView = itemView.findViewById(R2.id.title)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = inflater.inflate(R2.layout.reader_layout_book_tag, parent, false)
        return BookTagViewHolder(rootView)
    }
}
