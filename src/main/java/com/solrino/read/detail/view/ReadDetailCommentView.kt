/*
 * Shows a book's hot comments under a comment-count header, and a tap on the click area opens the
 * full comment screen. setData hides the view when the book has no hot comments and stores the
 * book for the click handler. It then rebuilds one ReadCommentItemView per comment in list order,
 * so a child's index equals the comment's index in hot_comment_list. bindComment relies on that
 * mapping to refresh one row. Like and reply events from the rows are forwarded to the
 * likeCallBack and commentCallBack set on this view.
 */
package com.solrino.read.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.data.comment.DataComment
import com.solrino.data.read.Book
import com.solrino.read.comment.ReadCommentActivity
import listener.SafeClickListener
import reader.R

class ReadDetailCommentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private var commentNumView: TextView? = null
    private var commentListView: LinearLayout? = null
    private var commentClickView: View? = null

    var book: Book? = null
    var likeCallBack: ((DataComment?, Int) -> Unit)? = null
    var commentCallBack: ((DataComment?) -> Unit)? = null
    var deleteCallBack: ((DataComment?) -> Unit)? = null

    init {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.reader_layout_detail_comment, this)
        commentNumView = findViewById(R.id.tv_comment_num)
        commentListView = findViewById(R.id.ll_comment_view)
        commentClickView = findViewById(R.id.view_comment_click)

        commentClickView?.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                val con = view?.context
                val bo = book
                // Both a context and a book from setData are needed; before setData, or after
                // setData(null), the tap does nothing.
                if (con != null && bo != null) {
                    ReadCommentActivity.start(
                        con,
                        4099,
                        bo.novel_id,
                        bo.author_id,
                        bo.create_time,
                        null,
                        bo.last_set_id
                    )
                }
            }
        })
    }

    /**
     * position must be a child index from the last setData; an out-of-range index (getChildAt
     * gives null) or a child of another type makes this a no-op.
     */
    fun bindComment(dataComment: DataComment?, position: Int) {
        (commentListView?.getChildAt(position) as? ReadCommentItemView)?.setDetailCommentData(dataComment, position)
    }

    private fun dispatchLike(v: ReadDetailCommentView, dataComment: DataComment?, position: Int) {
        v.likeCallBack?.invoke(dataComment, position)
    }

    private fun dispatchComment(v: ReadDetailCommentView, dataComment: DataComment?) {
        v.commentCallBack?.invoke(dataComment)
    }

    fun setData(book: Book?) {
        // A null book or an empty hot list hides the view, but the count and rows below are still
        // reset, so no stale content remains.
        visibility = if (book?.hot_comment_list.isNullOrEmpty()) View.GONE else View.VISIBLE
        this.book = book

        // A missing book or count shows as zero.
        commentNumView?.text =
            NumberFormatUtils.formatIntChineseUnit(book?.novel_comment_num ?: 0)

        // Old rows are removed first so repeated setData calls never stack rows.
        commentListView?.removeAllViews()
        book?.hot_comment_list?.forEachIndexed() { index, dataComment ->
            val view = ReadCommentItemView(context)
            view.setContentMaxLines()
            view.setDetailCommentData(dataComment, index)
            // Rows call back through this view's callback fields when the event fires, so
            // callbacks assigned after setData still receive the events.
            view.likeCallBack = { comment, position ->
                dispatchLike(this, comment, position)
            }
            view.commentCallBack = { comment ->
                dispatchComment(this, comment)
            }
            commentListView?.addView(view)
        }
    }
}
