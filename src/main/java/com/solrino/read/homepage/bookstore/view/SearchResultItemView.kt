/*
 * Renders one book search result row, showing the cover, a type mark, a keyword-highlighted title,
 * the description, the author and a formatted state line. Tapping the row opens the book's detail
 * page and reports an analytics event. setData stores the book that the click handler reads later,
 * so a tap before setData passes null to the navigator and skips tracking. The one- and
 * two-argument constructors chain to the three-argument one, which calls the overridable initView.
 */
package com.solrino.read.homepage.bookstore.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.analytics.Analytics
import com.solrino.data.read.Book
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.read.utils.ReadNavigator
import com.solrino.read.utils.ReaderBackground
import com.solrino.read.view.BookTypeMarkImageView
import com.solrino.ui.view.HighlightUtils
import reader.R
import click.ViewClickListener
import skin.support.widget.SkinCompatConstraintLayout

open class SearchResultItemView : SkinCompatConstraintLayout {

    private val HORIZONTAL_PADDING = 12

    private val BOTTOM_PADDING = 24

    private var coverView: ImageView? = null
    private var bookTypeMarkView: BookTypeMarkImageView? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var authorView: TextView? = null
    private var stateView: TextView? = null
    var vSeperator: View? = null

    /**
     * This is the text highlighted in the title. Highlighting happens only inside setData, so set
     * the keyword before calling it.
     */
    var keyword: String? = null

   protected var book: Book? = null

    /**
     * Replaced in initView with an 82x110 resize and a placeholder. It is public, so callers can
     * swap it before setData.
     */
    var imageConfig: ImageOptions? = null

    private var clickListener: ViewClickListener? = null


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Puts the novel id under the key from ReaderParamKeys and reports a "novel_click" event of
     * type "1". A null book reports nothing.
     */
    private fun trackBookClick(book: Book?) {
        if (book == null) {
            return
        }
        val params: MutableMap<String, String> = HashMap(2)
        params[ReaderParamKeys.getNovelId()] = book.novel_id.toString()
        Analytics.getInstance()
            .newEvent(context, "action_topic", "novel_click")
            .setType(
                "1"
            )
            .setParams(params)
            .report()
    }

    fun hideSeparator() {
        authorView?.visibility = GONE
    }

    open fun initView(context: Context) {
        // The skin is applied to this view before the layout is inflated into it.
        skin.support.SkinResourceHelper.applySkin(context, this)
        LayoutInflater.from(context).inflate(R.layout.reader_item_category_list, this)
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        setPadding(
            DensityUtils.dpToPx(HORIZONTAL_PADDING), 0, DensityUtils.dpToPx(HORIZONTAL_PADDING), DensityUtils.dpToPx(
                BOTTOM_PADDING
            )
        )
        setBackgroundResource(R.color.color_white)
        coverView = findViewById(R.id.cover)
        bookTypeMarkView = findViewById(R.id.book_type_view)
        titleView = findViewById(R.id.title)
        descriptionView = findViewById(R.id.description)
        authorView = findViewById(R.id.author)
        stateView = findViewById(R.id.state)
        // The whole row is the tap target, not the individual child views.
        setOnClickListener(BookClickListener(context))
        imageConfig = ImageOptions.create()
            .resize(82, 110)
            .placeholder(ReaderBackground.getBookBackgroundRes())
    }


    /**
     * A null book is allowed; every field then receives a null value through the safe calls.
     */
    open fun setData(book: Book?,isShowText: Boolean) {
        this.book = book
        titleView?.text =
            HighlightUtils.highlight(
                ResourceUtils2.getColor(R.color.color_reader_main),
                book?.title,
                keyword,
                Int.MAX_VALUE
            )

        descriptionView?.text = book?.introduce
        authorView?.text = book?.author_name
        // The format string fills three placeholders in order: the category title, the serialized
        // flag and the word count.
        stateView?.text = String.format(ResourceUtils.getString(R.string.search_item_state),book?.category_title,book?.is_serialized,book?.word_nums)

        ImageLoader.getInstance().display(coverView, book?.cover_img, imageConfig)
        bookTypeMarkView?.setData(book?.novel_icon)
    }

    /**
     * Reads the book field when the tap happens, so the most recent setData value is used.
     */
    private inner class BookClickListener(private val context: Context) : ViewClickListener() {
        override fun onViewClick(v: View?) {
            ReadNavigator.openNovelDetail(context, book)
            trackBookClick(book)
        }
    }
}
