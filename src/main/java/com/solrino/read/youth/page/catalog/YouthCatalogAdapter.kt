/*
 * Shows a book's chapters as YouthCatalogItemView rows, each wrapped in a BaseViewHolder. The
 * chapter click listener is copied into a row only when the row is created, so it must be set
 * before rows are made if they are to receive it. The current chapter id, by contrast, is read
 * again on every bind and passed to each row along with its chapter and position.
 */
package com.solrino.read.youth.page.catalog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.utils.DimensionUtils

class YouthCatalogAdapter : BaseListAdapter<BookChapter>() {

    private var chapterClickListener: YouthCatalogFragment.OnChapterClickListener? = null
    private var currentChapterId: Long? = null

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val context: Context = parent.context
        val view = YouthCatalogItemView(context).apply {
            catalogClickedListener = chapterClickListener
        }
        return BaseViewHolder(view)
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        extra: Int,
    ) {
        val itemView = holder?.itemView
        if (itemView is YouthCatalogItemView) {
            // Rows are reused, so the margin is set in both branches: the last row gets 28 dp of
            // bottom space and any other row is reset to 0.
            if (position == itemCount - 1) {
                itemView.setItemMarginBottom(DimensionUtils.dpToPxInt(28))
            } else {
                itemView.setItemMarginBottom(0)
            }
            itemView.setData(getItem(position), position, currentChapterId)
        }
    }

    fun setCurrentChapterId(chapterId: Long?) {
        currentChapterId = chapterId
    }

    fun getCurrentChapterId(): Long? {
        return currentChapterId
    }

    fun setCatalogClickedListener(listener: YouthCatalogFragment.OnChapterClickListener?) {
        chapterClickListener = listener
    }

    fun getCatalogClickedListener(): YouthCatalogFragment.OnChapterClickListener? {
        return chapterClickListener
    }

}
