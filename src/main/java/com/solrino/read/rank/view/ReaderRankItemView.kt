/*
 * Shows one ranked book row: cover, type mark, title, author, a joined description line and a rank
 * badge. setData fills the views from a Book and then calls setSortRank with the zero-based
 * position. Tapping the row opens the detail screen for the stored book's novel_id. Child views
 * are looked up once in init after the layout is inflated, so a missing id leaves that field null
 * and its updates are skipped.
 */
package com.solrino.read.rank.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import listener.ViewClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils2
import com.solrino.data.read.Book
import com.solrino.read.utils.ReadNavigator
import com.solrino.read.utils.ReaderBackground
import com.solrino.read.view.BookTypeMarkImageView
import reader.R

class ReaderRankItemView @JvmOverloads constructor(
        c: Context,
        attrs: AttributeSet? = null,
) : ConstraintLayout(c, attrs) {

    /**
     * Last book passed to setData; the click listener reads it, so a tap before any data passes a
     * null id.
     */
    private var book: Book? = null
    private var extraTag: String? = null


    private var coverView: ImageView? = null
    private var bookTypeMarkView: BookTypeMarkImageView? = null
    private var titleView: TextView? = null
    private var authorView: TextView? = null
    private var descriptionView: TextView? = null
    private var rankBgView: ImageView? = null
    private var rankNumView: TextView? = null

    private val topRankIcons =
            intArrayOf(
                    R.drawable.reader_icon_rank_top1,
                    R.drawable.reader_icon_rank_top2,
                    R.drawable.reader_icon_rank_top3,
            )

    private val otherRankIcon = R.drawable.reader_icon_rank_other
    private val topRankCount = 3

    private val delimiter = ResourceUtils2.getString(R.string.person_delimiter)

    private var tagImageOptions: ImageOptions? = null

    private val imageOptions =
            ImageOptions
                    .create()
                    .resize(50, 66)
                    .placeholder(ReaderBackground.getBookBackgroundRes())

    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            ReadNavigator.openDetailById(context, book?.novel_id)
        }
    }


    init {
        // Inflates into this view itself; this must happen before bindViews so that findViewById
        // can find the children.
        LayoutInflater.from(c).inflate(R.layout.reader_item_rank_item, this)
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        bindViews()
        setOnClickListener(clickListener)

        tagImageOptions =
                ImageOptions
                        .create()
                        .resize(19, 12)
                        .placeholder(R.color.transparent)
    }

    private fun bindViews() {
        coverView = findViewById(R.id.cover)
        bookTypeMarkView = findViewById(R.id.book_type_view)
        titleView = findViewById(R.id.title)
        authorView = findViewById(R.id.tv_author_name)
        descriptionView = findViewById(R.id.description)
        rankBgView = findViewById(R.id.rank_num_bg)
        rankNumView = findViewById(R.id.rank_num_tv)
    }

    private fun setSortRank(position: Int) {

        // Position is zero-based, so position 0 shows "1" and position 4 shows "5".
        rankNumView?.text = "${position + 1}"

        // The first three positions hide the number and use a medal icon. For example, position 2
        // gets reader_icon_rank_top3, while position 3 shows its number over
        // reader_icon_rank_other.
        if (position < topRankCount) {
            rankNumView?.visibility = View.INVISIBLE

            if (position < topRankIcons.size) {
                rankBgView?.setImageResource(topRankIcons[position])
            } else {
                rankNumView?.visibility = View.VISIBLE
                rankBgView?.visibility = View.GONE
            }
        } else {
            rankNumView?.visibility = View.VISIBLE
            rankBgView?.setImageResource(otherRankIcon)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setData(book: Book?, extraTag: String? = null, position: Int) {
        // A null book leaves the view showing its previous content and rank.
        if (book == null) {
            return
        }

        this.book = book
        this.extraTag = extraTag

        ImageLoader2
                .getInstance()
                .display(coverView, book.cover_img, imageOptions)

        bookTypeMarkView?.setData(book.novel_icon)
        titleView?.text = book.title
        authorView?.text = book.author_name

        // Collects only the non-empty parts among category title, theme tag and serialization
        // text, in that order.
        val list = mutableListOf<CharSequence>()
        val categoryTitle: CharSequence? = book.category_title

        if (categoryTitle?.isNotEmpty() == true) {
            list.add(categoryTitle)
        }

        val categoryThemeTag: CharSequence? = book.categoryThemeTag

        if (categoryThemeTag?.isNotEmpty() == true) {
            list.add(categoryThemeTag)
        }

        val serialized: CharSequence? = book.is_serialized
        if (serialized?.isNotEmpty() == true) {
            list.add(serialized)
        }

        val buffer = StringBuffer()

        // The delimiter goes only between parts. For example, category "Fantasy", an empty theme
        // tag and serialization "Ongoing" give "Fantasy" + delimiter + "Ongoing", and no parts
        // give empty text.
        for (i in list.indices) {
            if (i > 0) {
                buffer.append(delimiter)
            }
            buffer.append(list[i])
        }

        descriptionView?.text = buffer.toString()



        setSortRank(position)

    }
}
