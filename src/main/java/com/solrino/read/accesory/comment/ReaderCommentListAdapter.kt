/*
 * Maps each DataCommentUI to one of two view types by isSeparator, binds comment rows and routes
 * like taps to a single listener. Separator rows get no data and no callbacks.
 */
package com.solrino.read.accesory.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.read.accesory.comment.view.CommentSeparatorView
import com.solrino.read.detail.view.ReadCommentItemView

/** The reader's chapter comments: a ReadCommentItemView a comment, a CommentSeparatorView for the marker row. */
class ReaderCommentListAdapter : BaseListAdapter<DataCommentUI>() {
    private var likeClickListener: ((DataCommentUI, Int) -> Unit)? = null

    fun setOnLikeClickListener(listener: (DataCommentUI, Int) -> Unit) {
        likeClickListener = listener
    }

    override fun getContentItemViewType(position: Int): Int {
        // A missing item counts as a comment row.
        return if (getItem(position)?.isSeparator == true) TYPE_SEPARATOR else TYPE_COMMENT
    }

    override fun onCreateItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TYPE_SEPARATOR) CommentSeparatorView(parent.context) else
            ReadCommentItemView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        // An anonymous holder is enough, because binding reads the view straight from itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun bindItemClickListeners(viewHolder: RecyclerView.ViewHolder, position: Int, dataPos: Int) {
        super.bindItemClickListeners(viewHolder, position, dataPos)
        // Separator rows stop here, after the base click listeners are bound.
        val itemView = viewHolder.itemView as? ReadCommentItemView ?: return
        val item = getItem(position) ?: return
        itemView.setData(item.comment, dataPos)
        // Replaced on each bind, so a recycled view reports the item it now shows; the callback's
        // first argument is dropped and its position is forwarded.
        itemView.likeCallBack = { _, pos -> likeClickListener?.invoke(item, pos) }
    }

    companion object {
        const val TYPE_COMMENT = 0
        const val TYPE_SEPARATOR = 1
    }
}
