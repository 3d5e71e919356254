/*
 * Shows a book's chapters as CatalogItemView rows and turns a tap on a row into chapter-selection
 * callbacks. Rows are built in onCreateItemViewHolder and filled in bindItemClickListeners. A tap
 * first reports the row's chapter id to listener, then passes the whole chapter to onItemClick.
 * chapterId and displayMode are handed to every row on each bind.
 */
package com.solrino.read.accesory.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import clicklistener.ViewClickListener
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.read.accesory.catalog.view.CatalogItemView
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.utils.DimensionUtils

class CatalogAdapter(
    val onItemClick: (BookChapter?) -> Unit = {}
) : BaseListAdapter<BookChapter>() {

    var listener: CatalogFragment.OnChapterSelectedListener? = null

    // Passed unchanged to each row's setData together with the row's chapter.
    var chapterId: Long? = null

    var displayMode: Int = 1

    // A null mode is ignored, so the previous displayMode (1 by default) stays in force.
    fun updateDisplayMode(mode: Int?) {
        if (mode != null) {
            displayMode = mode
        }
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        viewType: Int
    ) {
        // Rows that are not CatalogItemView are left untouched.
        holder?.itemView?.let { itemView ->
            if (itemView is CatalogItemView) {
                // The last item gets extra bottom margin
                if (position == itemCount - 1) {
                    itemView.setItemMarginBottom(DimensionUtils.spToPxInt(28))
                } else {
                    // The margin is reset on every other row, because a recycled view may still
                    // carry the last row's margin.
                    itemView.setItemMarginBottom(0)
                }
                itemView.setData(getItem(position), position, chapterId, displayMode)
            }
        }
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = CatalogItemView(parent.context)
        // This is copied once, when the view is created, so a later change to listener does not
        // reach views that already exist; the click handler below reads listener at click time
        // instead.
        itemView.catalogClickedListener = listener
        itemView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                listener?.onChapterSelected(itemView.dataChapter?.chapter_id)
                onItemClick.invoke(itemView.dataChapter)
            }
        })
        return BaseViewHolder(itemView)
    }
}
