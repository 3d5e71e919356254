/*
 * Shows a list of Book items in a RecyclerView that always ends with a "no more" footer.
 * onCreateItemViewHolder builds a ReaderBookItemView that carries a BookWorkView as its
 * differentView and forwards its clicks to onItemClick. The item data is bound in
 * bindItemClickListeners, which passes the shared showWorkInfo flag down to each BookWorkView.
 */
package com.solrino.person.homepage.works

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.data.read.Book
import com.solrino.person.R2
import com.solrino.person.personal.homepage.theme.view.BookWorkView
import com.solrino.person.personal.homepage.theme.view.ReaderBookItemView

class BookWorksAdapter(
    var onItemClick: (Book?) -> Unit,
) : BaseListAdapter<Book>() {
    /**
     * Read each time a row is bound, so a change reaches only rows bound after it; rows already on
     * screen keep their old state until they are rebound.
     */
    var showWorkInfo = false

    override fun getNoMoreLayoutRes(): Int {
        return R2.Layout2.item_nomore_footer
    }

    override fun getNoMoreDescRes(): Int {
        return R2.StringRes.person_profile_load_all_data
    }

    override fun hasFooter(): Boolean {
        return true
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, index: Int, position: Int) {
        super.bindItemClickListeners(holder, index, position)
        if (holder is BookViewHolder) {
            // position indexes dataList directly; index is not used here.
            val item: Book = dataList[position]
            holder.bindBook(item, showWorkInfo)
        }
    }

    class BookViewHolder(context: Context, itemView: ReaderBookItemView) : RecyclerView.ViewHolder(itemView) {
        private val bookView: ReaderBookItemView

        init {
            bookView = itemView
            // Each holder gets its own BookWorkView; bindBook checks the type before using it, so
            // if a view of another type is later put in differentView, bindBook skips it instead
            // of failing a cast.
            val view = BookWorkView(context)
            itemView.differentView = view
        }

        fun bindBook(data: Book, showWorkInfo: Boolean) {
            bookView.setData(data)
            val differentView = bookView.differentView
            if (differentView is BookWorkView) {
                differentView.setData(data, showWorkInfo)
            }
        }
    }

    override fun onCreateItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val bookView = ReaderBookItemView(context)
        // The as? cast turns any payload that is not a Book into null, so onItemClick must accept
        // null.
        bookView.setOnItemClickListener { _, any ->
            onItemClick(any as? Book)
        }
        return BookViewHolder(context, bookView)
    }
}
