/*
 * Shows one book as a grid cell of cover, title, optional author and type badge, and opens the
 * reader when tapped. The caller binds a book and its search context through setData, which stores
 * them in fields. The click listener reads those fields only at tap time, so it acts on the book
 * bound most recently. A tap first asks the reader jump service to open the book, then reportClick
 * sends a consume analytics event built from the same fields.
 */
package com.solrino.collect.search.item.book

import listener.ViewClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.config.AppResources
import app.jump.JumpServiceHub
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.common.analytics.Analytics
import com.solrino.data.common.BizType
import com.solrino.data.read.Book
import java.util.HashMap
import skin.support.SkinResourceHelper
import skin.support.widget.SkinCompatConstraintLayout

class BookGridItemView : SkinCompatConstraintLayout {
    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var authorView: TextView? = null
    private var bookTypeView: BookMarkImageView? = null

    private var book: Book? = null
    private var searchWord: String? = null
    private var searchType: String? = null
    private var moduleType: String? = null
    private var categoryTitle: String? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Property initializers such as imageOptions have already run here, because Kotlin runs
        // them right after the super call and before this body.
        initView(context)
        SkinResourceHelper.applySkin(context, this)
    }

    private fun initView(context: Context) {
        // Inflates with this view as root, so the layout's children become children of this
        // constraint layout.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_grid_book, this)

        // Gives the view full parent width and content height by default, since it is built in
        // code and gets no params from a parent layout.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        coverView = findViewById(AppResources.IdRes.cover)
        titleView = findViewById(AppResources.IdRes.title)
        authorView = findViewById(AppResources.IdRes.tv_author_name)
        bookTypeView = findViewById(AppResources.IdRes.book_type_view)

        // One listener is set here for the view's life; it holds this view and looks up the book
        // at click time, not at bind time.
        setOnClickListener(BookGridClickListener(context, this))
    }

    private class BookGridClickListener(
        private val context: Context,
        private val view: BookGridItemView
    ) :
        ViewClickListener() {
        override fun onClick(v: View) {
            JumpServiceHub.getInstance().readerJumpService.jumpToBookReader(context, view.book)
            view.reportClick()
        }
    }

    /**
     * Does nothing when no book is bound. The search fields and label_id go into the params only
     * when non-empty, so a null or blank value leaves its key out. content_id and biz_type are
     * always sent, and the category title travels separately as an extra.
     */
    private fun reportClick() {
        book?.let { book ->
            val builder = HashMap<String, String>(8)
            if (!searchWord.isNullOrEmpty()) {
                builder["search_word"] = searchWord ?: ""
            }
            if (!searchType.isNullOrEmpty()) {
                builder["search_type"] = searchType ?: ""
            }
            if (!moduleType.isNullOrEmpty()) {
                builder["module_type"] = moduleType ?: ""
            }
            if (!book.categoryIds.isNullOrEmpty()) {
                builder["label_id"] = book.categoryIds ?: ""
            }
            builder["content_id"] = book.id.toString()
            builder["biz_type"] = BizType.CH_NOVEL.code.toString()

            val fParam = HashMap<String, String>(4)
            if (!categoryTitle.isNullOrEmpty()) {
                fParam["category"] = categoryTitle ?: ""
            }
            Analytics.getInstance().newEvent(
                context,
                "consume",
                "search_result_content_click"
            ).setType("1")
                .setParams(builder).setExtras(fParam).report()
        }
    }

    /**
     * Placeholder and a 72 by 96 resize applied to every cover load.
     */
    private val imageOptions = ImageOptions.create()
        .placeholder(AppResources.DrawableRes.bg_placeholder_160_222)
        .resize(72, 96)

    /**
     * searchWord has a default but the parameters after it do not, so a caller that skips it must
     * name the rest.
     */
    fun setData(
        book: Book?,
        searchWord: String? = null,
        searchType: String?,
        moduleType: String?,
        categoryTitle: String?
    ) {
        this.book = book
        this.searchWord = searchWord
        this.searchType = searchType
        this.moduleType = moduleType
        this.categoryTitle = categoryTitle


        titleView?.text = book?.title
        bookTypeView?.setData(book?.novel_icon)
        ImageLoader2.getInstance().display(coverView, book?.cover_img, imageOptions)

        val authorNameStr = book?.author_name
        // An empty author hides the line with GONE and a present one sets VISIBLE again, so a view
        // rebound after an authorless book shows its author.
        if (authorNameStr.isNullOrEmpty()) {
            authorView?.visibility = GONE
        } else {
            authorView?.visibility = View.VISIBLE
            authorView?.text = authorNameStr
        }
    }
}
