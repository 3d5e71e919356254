/*
 * Renders one book search result with its cover, type badge, highlighted title, introduction,
 * author and status line, and opens the book's detail page when it is tapped. The three-argument
 * constructor calls initView, which inflates the layout into this view, caches the child views and
 * builds the image options reused for every cover. setData binds a Book to those views and stores
 * it for the click listener, which reads it only when the row is tapped. hideAuthor may be called
 * at any time, and setData never undoes it.
 */
package com.belvazo.novels.search.view

import listener.ViewClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvazo.novels.R
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.data.read.Book
import com.solrino.read.utils.ReaderBackground
import com.solrino.read.utils.ReadNavigator
import com.solrino.read.view.BookTypeMarkImageView
import com.solrino.ui.view.HighlightUtils

open class SearchResultItemView : ConstraintLayout {
    private val paddingHorizontal = 16 //dp
    private val paddingVertical = 14 //dp

    private var coverView: ImageView? = null
    private var bookTypeMarkView: BookTypeMarkImageView? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var authorView: TextView? = null
    private var stateView: TextView? = null

    private var clickHelper: ViewClickListener? = null
    private var imageOptions: ImageOptions? = null

    private var separatorView: View? = null
    /**
     * Protected so subclasses can read the bound book. The click listener reads it at tap time, so
     * a tap always follows the latest setData.
     */
    protected var book: Book? = null
    /**
     * Must be assigned before setData, since the title highlight is built only there.
     */
    var keyword: String? = null

    constructor(context: Context) : this(context, null)

    /**
     * The other two constructors delegate here, so initView runs once per instance, after the
     * padding constants are initialized.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Only sets GONE, and nothing in this class makes the author visible again, so a reused view
     * keeps the author hidden across rebinds.
     */
    fun hideAuthor() {
        authorView?.visibility = View.GONE
    }

    /**
     * Called from the constructor, so an override runs before a subclass's own fields are
     * initialized.
     */
    open fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_search_result, this)
        this.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setPadding(
            DensityUtils.dp2px(paddingHorizontal),
            DensityUtils.dp2px(paddingVertical),
            DensityUtils.dp2px(paddingHorizontal),
            0
        )
        setBackgroundResource(R.color.white)
        coverView = findViewById<ImageView>(R.id.cover)
        bookTypeMarkView = findViewById<BookTypeMarkImageView>(R.id.book_type_view)
        titleView = findViewById<TextView>(R.id.title)
        descriptionView = findViewById<TextView>(R.id.description)
        authorView = findViewById<TextView>(R.id.author)
        stateView = findViewById<TextView>(R.id.state)
        separatorView = findViewById<View>(R.id.v_seperator)

        setOnClickListener(ItemClickListener(context, this))
        // Built once here, before any setData call can happen, and reused for every cover load, so
        // setData can rely on it being non-null.
        imageOptions = ImageOptions.create().size(82, 110)
            .placeholder(ReaderBackground.getBookBackgroundRes())
    }

    private class ItemClickListener(
        private val context: Context,
        private val owner: SearchResultItemView
    ) : ViewClickListener() {
        override fun onViewClick(v: View?) {
            // owner.book is null if the view was never bound, and that null is passed on as it is.
            ReadNavigator.openNovelDetail(context, owner.book)
        }
    }

    /**
     * Null data stores a null book and passes null to each text view, to the image loader and to
     * the type badge.
     */
    open fun setData(data: Book?, showTopPadding: Boolean) {
        book = data

        titleView?.text = HighlightUtils.highlight(
            ResourceUtils2.getColor(R.color.app_main_color),
            data?.title,
            keyword,
            Int.MAX_VALUE
        )
        descriptionView?.text = data?.introduce
        authorView?.text = data?.author_name

        val stateTemplate = ResourceUtils.getString(R.string.search_item_state)
        val state = String.format(
            stateTemplate,
            data?.category_title,
            data?.is_serialized,
            data?.word_nums
        )
        stateView?.text = state

        // Every cover load shares the size and placeholder set in initView.
        ImageLoader.getInstance().load(coverView, data?.cover_img, imageOptions)
        bookTypeMarkView?.setData(data?.novel_icon)
    }
}
