/*
 * Renders one ranked novel row. setData stores the book and recommendation id, loads the cover,
 * shows a one-based rank number colored by position, and joins the non-empty category,
 * serialization status and word count into a description line. Child views are looked up once in
 * init right after inflation. The click listener reads the stored book and recommendation id, so a
 * click before any setData passes null ids to both calls.
 */
package com.solrino.read.homepage.recommend.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import click.ClickListener
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils
import com.solrino.read.homepage.recommend.NovelItemView
import com.solrino.data.read.Book
import com.solrino.read.utils.ReaderUtils
import com.solrino.read.view.BookTypeMarkImageView
import report.ReportHelper
import app.config.AppResources

class RecommendRankItemView @JvmOverloads constructor(c: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(c, attrs), NovelItemView {

    /**
     * Child views stay null until bindViews runs in init; an id missing from the layout leaves its
     * field null, and setData's safe calls then skip that view.
     */
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    @SuppressLint("SetTextI18n")
    private var recommendId: Long? = null
    /**
     * Set only by setData with a non-null book; read by the click listener and getNovelId.
     */
    private var book: Book? = null
    private var subtitle: String? = null
    private var coverView: ImageView? = null
    private var bookTypeView: BookTypeMarkImageView? = null
    private var rankIndexView: TextView? = null

    /**
     * Cover requests are sized 50 by 66, with the placeholder drawable shown until the image
     * arrives.
     */
    private val imageOptions: ImageOptions = ImageOptions.builder()
        .size(50, 66)
        .placeholder(AppResources.drawable.bg_placeholder_82_110)

    private val clickListener = object : ClickListener() {
        override fun onViewClick(view: View?) {
            // Both calls use the book and recommendation id from the latest successful setData,
            // not those at the time the listener was created.
            ReaderUtils.openNovel(context, book?.novel_id)
            ReportHelper.reportNovelClick(context, book?.novel_id, recommendId)
        }
    }

    init {
        // Inflates the row layout into this view itself, so the children found by bindViews sit
        // directly under it.
        LayoutInflater.from(context).inflate(AppResources.layout.reader_item_recommend_rank_item, this)
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Must follow inflation, because findViewById returns null for children that do not exist
        // yet.
        bindViews()
        setOnClickListener(clickListener)
    }

    private fun bindViews() {
        coverView = findViewById(AppResources.id.cover)
        bookTypeView = findViewById(AppResources.id.book_type_view)
        rankIndexView = findViewById(AppResources.id.rank_index)
        titleView = findViewById(AppResources.id.title)
        descriptionView = findViewById(AppResources.id.description)
    }

    fun setData(
        book: Book?,
        subtitle: String? = null,
        index: Int,
        recommendId: Long? = null,
    ) {
        // A null book returns before any field changes, so the row keeps showing and opening the
        // previous book.
        book ?: return
        this.recommendId = recommendId
        this.book = book
        this.subtitle = subtitle

        ImageLoader.getInstance().display(coverView, book.cover_img, imageOptions)
        bookTypeView?.setData(book.novel_icon)
        rankIndexView?.apply {
            visibility = View.VISIBLE
            // index is zero-based: index 0 shows "1" and index 4 shows "5".
            text = (index + 1).toString()
            // The first three ranks get their own colors
            val colorId = when (index) {
                0 -> AppResources.color.reader_color_DC7E4A
                1 -> AppResources.color.reader_color_EDA64F
                2 -> AppResources.color.reader_color_DF5B138
                else -> AppResources.color.color_8027292B
            }
            this.setTextColor(ResourceUtils.getColor(colorId))
        }
        titleView?.text = book.title
        // For example, a category and a word count with an empty status give "category, separator,
        // words"; if all three are empty the description text becomes empty.
        val descriptions = mutableListOf<String>()
        val category = book.categoryThemeTag.orEmpty()
        if (category.isNotEmpty()) {
            descriptions.add(category)
        }
        val status = book.is_serialized.orEmpty()
        if (status.isNotEmpty()) {
            descriptions.add(status)
        }
        val words = book.word_nums.orEmpty()
        if (words.isNotEmpty()) {
            descriptions.add(words)
        }
        descriptionView?.text = buildString {
            for (i in descriptions.indices) {
                // The separator goes only between entries, never before the first or after the
                // last.
                if (i > 0) {
                    append(ResourceUtils.getString(AppResources.string.reader_seperater))
                }
                append(descriptions[i])
            }
        }
    }

    override fun getNovelId(): Long {
        // Returns 0 while no book has been set.
        return book?.novel_id ?: 0L
    }
}
