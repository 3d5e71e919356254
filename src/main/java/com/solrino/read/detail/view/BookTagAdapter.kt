/*
 * Backs a RecyclerView of category tags, where each row shows a category title and a tap hands
 * that row's DataBookCategory to the optional onTagClickListener. One mutable list feeds the rows.
 * setDataList replaces its contents and addCategory appends to it, and both redraw every row. The
 * click handler reads the same list at the holder's current adapter position, so it always sees
 * the latest data.
 */
package com.solrino.read.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.read.homepage.network.data.DataBookCategory
import reader.R

class BookTagAdapter(private val context: Context?, dataList: MutableList<DataBookCategory>? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var onTagClickListener: OnTagClickListener? = null
    private var dataList: MutableList<DataBookCategory>? = dataList ?: ArrayList()

    interface OnTagClickListener {
        fun onTagClick(dataBookCategory: DataBookCategory?)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(newList: MutableList<DataBookCategory>?) {
        // A null list is ignored and the current tags stay; an empty list clears them.
        if (newList == null) return
        // The incoming list is copied first, because a caller may pass the very list this adapter
        // holds, and clearing dataList below would then empty the source before addAll.
        val items = ArrayList(newList)
        if (dataList.isNullOrEmpty()) {
            dataList = ArrayList()
        } else {
            dataList?.clear()
        }
        dataList?.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Returns the held list itself, so changes made through it are not announced to the
     * RecyclerView.
     */
    fun getCategoryList(): MutableList<DataBookCategory>? {
        return dataList
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addCategory(category: DataBookCategory?) {
        category ?: return
        dataList?.add(category)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = dataList?.get(position)
        if (data != null && holder is TagViewHolder) {
            holder.title.text = data.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val newView: View = inflater.inflate(R.layout.reader_layout_book_info_tag, parent, false)
        val tagViewHolder = TagViewHolder(newView)
        tagViewHolder.itemView.setOnClickListener { v: View? ->
            val dataBookCategory = dataList?.getOrNull(tagViewHolder.adapterPosition) ?: return@setOnClickListener
            onTagClickListener?.onTagClick(dataBookCategory)

        }
        return tagViewHolder
    }

    class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)

    }
}
