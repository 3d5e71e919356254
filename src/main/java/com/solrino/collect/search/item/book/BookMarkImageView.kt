/*
 * Shows a book-type badge from a URL with rounded corners, and hides itself with GONE when there
 * is no URL, so it takes no space.
 */
package com.solrino.collect.search.item.book

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import kotlin.jvm.JvmOverloads

/**书籍类型角标，无图标地址时隐藏*/
class BookMarkImageView @JvmOverloads constructor(
    content: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(content, attrs, defStyleAttr) {

    /**
     * Built lazily on the first non-empty URL, so a view that never shows a badge never creates
     * options.
     */
    private val imageConfigBookType: ImageOptions by lazy { createImageConfig() }

    fun setData(url: String?) {
        if (!url.isNullOrEmpty()) {
            visibility = View.VISIBLE

            ImageLoader2.getInstance().display(this, url, imageConfigBookType)
        } else {
            visibility = View.GONE
        }
    }

    companion object {
        private fun createImageConfig(): ImageOptions =
            ImageOptions.create().cornerRadius(12)
    }

}
