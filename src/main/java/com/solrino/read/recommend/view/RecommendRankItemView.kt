/*
 * Shows one ranked book as a cover, type mark, rank number, title and author, inflated from a
 * layout into this ConstraintLayout. setData stores the book and recommend id and fills the child
 * views. The click listener reads those stored fields at click time, so a click opens and tracks
 * whichever book was bound last. The stored book also supplies the novel id through
 * NovelIdProvider.
 */
package com.solrino.read.recommend.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import listener.ViewClickListener
import app.read.buy.NovelClickTracker
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils2
import com.solrino.data.read.Book
import com.solrino.read.homepage.recommend.NovelIdProvider
import com.solrino.read.utils.ReadNavigator
import com.solrino.read.utils.ReaderBackground
import com.solrino.read.view.BookTypeMarkImageView
import reader.R
import skin.support.widget.SkinCompatConstraintLayout

class RecommendRankItemView @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
) : SkinCompatConstraintLayout(c, attrs), NovelIdProvider {

    /**
     * Returns 0 until setData has bound a non-null book.
     */
    override fun getNovelId(): Long = book?.novel_id ?: 0L


    private var book: Book? = null
    private var sourceTag: String? = null

    private var coverView: ImageView? = null
    private var bookTypeView: BookTypeMarkImageView? = null
    private var rankIndexView: TextView? = null
    private var titleView: TextView? = null
    private var authorView: TextView? = null
    @SuppressLint("SetTextI18n")
    private var recommendId: Long? = null

    /**
     * Every cover load shares these options: a 50 by 66 resize and the reader's book background as
     * placeholder.
     */
    private val imageOptions =
        ImageOptions.create()
            .resize(50, 66)
            .placeholder(ReaderBackground.getBookBackgroundRes())

    /**
     * Registered on the whole item in init. Before any book is bound, book is null, so a null id
     * is passed to both calls.
     */
    private val clickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            ReadNavigator.openDetailById(context, book?.novel_id)
            NovelClickTracker.INSTANCE.trackNovelClick(context, book?.novel_id, recommendId, null)
        }
    }

    init {
        // The layout is inflated with this view as its parent, so its children become direct
        // children and bindViews can find them.
        LayoutInflater.from(c).inflate(R.layout.reader_item_recommend_rank_item, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bindViews()
        setOnClickListener(clickListener)
    }

    private fun bindViews() {
        coverView = findViewById(R.id.cover)
        bookTypeView = findViewById(R.id.book_type_view)
        rankIndexView = findViewById(R.id.rank_index)
        titleView = findViewById(R.id.title)
        authorView = findViewById(R.id.tv_author_name)
    }

    /**
     * position is zero-based and is shown one-based. For example, position 2 displays "3".
     * sourceTag is stored but not read anywhere in this class.
     */
    fun setData(
        book: Book?,
        sourceTag: String? = null,
        position: Int,
        recommendId: Long? = null
    ) {
        // A null book returns before any field is assigned, so the previously bound book,
        // recommend id and views stay as they were.
        if (book == null) return
        this.recommendId = recommendId
        this.book = book
        this.sourceTag = sourceTag

        ImageLoader2.getInstance()
            .displayImage(coverView, book.cover_img, imageOptions)

        bookTypeView?.setData(book.novel_icon)
        rankIndexView?.visibility = View.VISIBLE
        rankIndexView?.text = (position + 1).toString()
        rankIndexView?.setTextColor(
            ResourceUtils2.getColor(
                when (position) {
                    0 -> R.color.reader_color_FA573E
                    1, 2 -> R.color.reader_color_EDA64F
                    else -> R.color.reader_color_676767
                }
            )
        )
        titleView?.text = book.title
        authorView?.text = book.author_name
    }

}
