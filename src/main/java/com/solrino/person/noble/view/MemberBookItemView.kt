/*
 * Shows one book as a tappable row with a cover image, a small icon, a title and an author, and
 * opens the book reader when the row is tapped. The views are looked up once in init and kept in
 * fields. setData fills them from a Book and stores that Book, so the click handler always opens
 * whichever book was bound last.
 */
package com.solrino.person.noble.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.jump.JumpServiceHub
import listener.BaseClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.read.Book
import com.solrino.live.network.entity.data.DataLogin
import app.config.AppResources
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show

class MemberBookItemView @JvmOverloads constructor(
    content: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(content, attrs, defStyleAttr) {

    /**
     * Holds the book from the latest setData call. The click listener reads it at tap time, so a
     * tap before any setData passes null to the reader jump.
     */
    private var book: Book? = null
    private var coverView: ImageView? = null
    private var symbolView: ImageView? = null
    private var titleView: TextView? = null
    private var authorView: TextView? = null
    private var coverOptions: ImageOptions? = null
    private var symbolOptions: ImageOptions? = null

    init {
        // Passing attachToRoot as true puts the inflated views under this ConstraintLayout. This
        // must happen before the findViewById calls below, or they would find nothing.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_member_book, this, true)
        coverView = findViewById<ImageView>(AppResources.IdRes.iv_book_cover)
        symbolView = findViewById<ImageView>(AppResources.IdRes.iv_book_symbol)
        titleView = findViewById<TextView>(AppResources.IdRes.tv_item_title)
        authorView = findViewById<TextView>(AppResources.IdRes.tv_item_author)
        
        if (null == coverOptions) {
            coverOptions = ImageOptions.builder()
                .size(80, 108)
                .placeholder(AppResources.DrawableRes.bg_placeholder_94_53)
        }

        // Icon images are drawn with a corner radius of 12, while the cover options above ask for
        // an 80 by 108 size and a placeholder drawable.
        if (null == symbolOptions) {
            symbolOptions = ImageOptions.builder()
                .roundedCorners(12)
                .build()
        }

        setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(view: View?) {
                JumpServiceHub.instance.readerJumpService
                    .jumpToBookReader(this@MemberBookItemView.context, this@MemberBookItemView.book)
            }
        })
    }

    /**
     * Only the book's cover_img, novel_icon, title and author_name fields are used to fill the
     * row.
     */
    fun setData(book: Book?, login: DataLogin?, timestamp: Long) {
        if (null == book) {
            setGone()
        }
        show()
        this.book = book

        // With a null book, both image URLs passed here are null, and the two text fields below
        // are set to null as well.
        ImageLoader2.getInstance().display(coverView, book?.cover_img, coverOptions)
        ImageLoader2.getInstance().display(symbolView, book?.novel_icon, symbolOptions)
        titleView?.text = book?.title
        authorView?.text = book?.author_name
    }
}
