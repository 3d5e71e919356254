/*
 * Binds Book items into grid cells showing cover, type mark, title and first category title, with
 * a footer that says there are no more results. Each holder keeps the Book it was last bound to,
 * so a tap opens that novel's detail page and sends an analytics click event with its novel id.
 */
package com.solrino.read.homepage.bookshelf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import click.ViewClickListener
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.common.analytics.Analytics
import com.solrino.data.read.Book
import com.solrino.read.homepage.network.data.DataBookCategory
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.read.utils.ReadNavigator
import com.solrino.read.utils.ReaderBackground
import com.solrino.read.utils.getAccountParams
import com.solrino.read.view.BookTypeMarkImageView
import reader.R

class BookShelfAdapter : BaseListAdapter<Book>() {

    /**
     * The cover is requested at 72 by 96, with the reader book background shown as a placeholder
     * until it loads.
     */
    var coverOptions: ImageOptions? = ImageOptions.builder()
        .size(72, 96)
        .placeholder(ReaderBackground.getBookBackgroundRes())

    override fun getNoMoreLayoutRes(): Int {
        return R.layout.layout_search_nomore_footer
    }

    override fun hasFooter(): Boolean {
        return true
    }

    /**
     * Despite its name, this is where a cell's content is bound. The holder stores the Book first
     * so its click handler opens the right novel. Cover, type mark and title then come from that
     * Book, and a null item passes null to each of them.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, layoutPosition: Int, dataPosition: Int) {
        super.bindItemClickListeners(holder, layoutPosition, dataPosition)
        if (holder !is BookViewHolder) {
            return
        }
        val data = getItem(dataPosition)
        holder.setBook(data)
        ImageLoader2.getInstance().display(
            holder.getCoverView(),
            data?.cover_img,
            coverOptions
        )
        holder.getTypeMarkView().setData(data?.novel_icon)
        holder.getTitleView().text = data?.title

        // Only the first category's title is shown. When the tag list, its first entry or that
        // title is missing, the text is cleared and the view is set to GONE, so a recycled holder
        // never shows a stale category.
        val descValue = data?.category_theme_tags?.firstCategoryTitle()
        if (descValue.isNullOrEmpty()) {
            holder.getDescView().text = ""
            holder.getDescView().visibility = View.GONE
        } else {
            holder.getDescView().text = descValue
            holder.getDescView().visibility = View.VISIBLE
        }
    }

    override fun onCreateItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without a parent, so the layout root's own layout_ attributes are dropped and
        // the RecyclerView applies default layout params.
        val view = View.inflate(parent.context, R.layout.layout_book_shelf, null)
        return BookViewHolder(view)
    }

    protected override fun getNoMoreDescRes(): Int {
        return R.string.search_result_footer
    }

    /**
     * Returns "" both for an empty list and when the first entry's title is null, and the caller
     * treats either as having no category.
     */
    private fun ArrayList<DataBookCategory>.firstCategoryTitle(): String {
        if (isEmpty()) {
            return ""
        }

        return this[0].title ?: ""
    }

    class BookViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val coverView: ImageView = itemView.findViewById(R.id.iv_book_cover)
        private val typeMarkView: BookTypeMarkImageView = itemView.findViewById(R.id.book_type_view)
        private val titleView: TextView = itemView.findViewById(R.id.tv_book_title)
        private val descView: TextView = itemView.findViewById(R.id.tv_book_desc)
        private var book: Book? = null

        init {
            // The listener reads the book field at click time, so it follows whatever setBook
            // stored during the latest bind.
            view.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    ReadNavigator.openNovelDetail(v?.context, book)
                    trackNovelClick(book)
                }
            })
        }

        /**
         * Skips null books. Otherwise it sends a "consume"/"novel_click" event with the novel id
         * under the reader's novel-id key, plus the account parameters.
         */
        private fun trackNovelClick(book: Book?) {
            if (book == null) return
            val params = LinkedHashMap<String, String>()
            params[ReaderParamKeys.getNovelId()] = book.novel_id.toString()
            Analytics.getInstance()
                .event(itemView.context, "consume", "novel_click")
                .eventType("1")
                .params(params)
                .extraParams(getAccountParams())
                .report()
        }

        fun getCoverView(): ImageView = coverView

        fun getDescView(): TextView = descView

        fun getTitleView(): TextView = titleView

        fun getTypeMarkView(): BookTypeMarkImageView = typeMarkView

        fun getBook(): Book? = book

        fun setBook(book: Book?) {
            this.book = book
        }
    }
}
