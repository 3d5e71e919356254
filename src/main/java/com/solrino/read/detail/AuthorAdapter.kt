/*
 * Shows a list of DataAuthor items, each as an avatar and a name. The adapter inflates one row
 * layout per holder, and the binding hook fills each AuthorViewHolder with the item at its
 * position.
 */
package com.solrino.read.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.data.read.DataAuthor
import reader.R

/**
 * Adapter for author list.
 */
class AuthorAdapter : BaseListAdapter<DataAuthor>() {

    override fun onCreateItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        // A null inflater yields no view, so the method returns null instead of a holder.
        val itemView = inflater?.inflate(R.layout.reader_layout_detail_author, parent, false)
        return itemView?.let { AuthorViewHolder(it) }
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, itemType: Int) {
        super.bindItemClickListeners(holder, position, itemType)
        // Rows are filled here, after the base click wiring, and only for AuthorViewHolder
        // instances; other holder types are left untouched.
        when (holder) {
            is AuthorViewHolder -> holder.bind(getItem(position))
        }
    }

    inner class AuthorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var avatarView: ImageView? = null
        private var nameView: TextView? = null

        init {
            avatarView = itemView.findViewById<ImageView>(R.id.iv_book_author_avatar)
            nameView = itemView.findViewById<TextView>(R.id.tv_book_author_name)
        }

        fun bind(author: DataAuthor?) {
            nameView?.text = author?.author_name
            // A null author gives a null name and a null image source; the loader is always asked
            // for a 40 by 40 image.
            ImageLoader2.getInstance().displayImage(avatarView, author?.author_head_img, 40, 40)
        }
    }
}
