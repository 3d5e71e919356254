/*
 * Shows a book type badge that the shared image loader fetches from the given address with 12-unit
 * rounded corners, and becomes GONE when the address is null or empty.
 */
package com.solrino.read.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions

class BookTypeMarkImageView @JvmOverloads constructor(
    content: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(content, attrs, defStyleAttr) {

    /**
     * Built once on first use and then reused by every later setData call.
     */
    private val imageConfigBookType by lazy { ImageOptions.create().roundCorner(12) }

    fun setData(bookTypeMark: String?) {
        if (!bookTypeMark.isNullOrEmpty()) {
            visibility = View.VISIBLE
            ImageLoader2.getInstance().load(this, bookTypeMark, imageConfigBookType)
        } else {
            visibility = View.GONE
        }
    }

}
