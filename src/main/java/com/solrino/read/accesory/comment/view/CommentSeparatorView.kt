/*
 * A horizontal, centred row that inflates the comment separator layout into itself. It fills the
 * parent's width, wraps its content's height and keeps a bottom padding of 20 dp converted to
 * pixels.
 */
package com.solrino.read.accesory.comment.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solrino.base.utils.DensityUtils
import reader.R2

class CommentSeparatorView(c: Context) : LinearLayout(c, null, 0) {
    init {
        orientation = HORIZONTAL

        gravity = Gravity.CENTER_HORIZONTAL

        LayoutInflater.from(c).inflate(R2.layout.reader_layout_comment_separator, this, true)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setPadding(0, 0, 0, DensityUtils.dp2px(20))

    }
}
