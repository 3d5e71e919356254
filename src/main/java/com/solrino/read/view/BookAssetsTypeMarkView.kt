/*
 * An image view that shows a vip or free badge as its background drawable, or becomes GONE so it
 * takes no layout space.
 */
package com.solrino.read.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import reader.R

class BookAssetsTypeMarkView  @JvmOverloads constructor(
    content: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(content, attrs, defStyleAttr) {

    // 2 = vip, 1 = free, anything else hides the mark
    fun setData(type: Int?) {
        if (type == 2) {
            visibility = View.VISIBLE
            setBackgroundResource(R.drawable.reader_icon_book_list_vip_mark)
            return
        }
        if (type == 1) {
            visibility = View.VISIBLE
            setBackgroundResource(R.drawable.reader_icon_book_list_free_mark)
            return
        }
        // Reached for null and for every code other than 1 or 2, because each visible branch
        // returns early.
        visibility = View.GONE
    }

}
