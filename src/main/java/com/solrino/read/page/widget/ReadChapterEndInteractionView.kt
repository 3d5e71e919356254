package com.solrino.read.page.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.ResourceUtils2
import com.solrino.data.comment.DataComment
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.utils.ViewUtils
import reader.R

/**
 * The end of a free chapter, below its last line: the chapter's comment count, which opens its
 * comments, its hot comments (author's picks first), and the book's end on its last page.
 */
class ReadChapterEndInteractionView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val commentCountView: TextView
    private val bookEndView: TextView
    private val commentList: RecyclerView
    private val adapter = ChapterCommentAdapter()
    private val location = IntArray(2)
    private var chapter: BookChapter? = null
    private var isBookLastPage = false

    init {
        LayoutInflater.from(context).inflate(R.layout.reader_layout_chapter_end_content, this, true)
        commentCountView = findViewById(R.id.tv_chapter_end_comment)
        bookEndView = findViewById(R.id.tv_book_end)
        commentList = findViewById(R.id.rv_chapter_end_comment)
        commentList.layoutManager = LinearLayoutManager(context)
        commentList.adapter = adapter
        commentCountView.setOnClickListener { adapter.listener?.onCommentClick(chapter, 1) }
    }

    fun setClickListener(listener: ClickListener?) {
        adapter.listener = listener
    }

    fun setInteractionData(chapter: BookChapter, isBookLastPage: Boolean) {
        this.chapter = chapter
        this.isBookLastPage = isBookLastPage
        commentCountView.text = ResourceUtils2.getString(R.string.reader_chapter_end_comment_count, chapter.comment_nums)
        commentCountView.setTextColor(ReadBookConfig.textColor)
        bookEndView.setTextColor(ReadBookConfig.textColor)
        bookEndView.visibility = if (isBookLastPage) View.VISIBLE else View.GONE
        adapter.chapter = chapter
        adapter.comments = chapter.comment_list_author.orEmpty() + chapter.comment_list.orEmpty()
        adapter.notifyDataSetChanged()
    }

    /** Binds the chapter again, after its counts or likes changed or the theme did. */
    fun refresh() {
        chapter?.let { setInteractionData(it, isBookLastPage) }
    }

    fun dismiss() {
        visibility = View.GONE
    }

    /** Whether a screen point falls on one of its controls, which then take the touch. */
    fun hitTest(x: Float, y: Float): Boolean {
        return ViewUtils.isTouchInside(commentCountView, location, x, y) ||
            ViewUtils.isTouchInside(commentList, location, x, y)
    }

    /** What the chapter end and the pay view ask of the reader. */
    interface ClickListener {
        fun onLoginRequired()
        fun onBuyChapter(chapter: BookChapter?, autoBuy: Boolean)
        fun onBatchBuy(autoBuy: Boolean)
        fun onNoteClick()
        fun onCommentClick(chapter: BookChapter?, position: Int)
        fun onLikeClick(chapter: BookChapter?, comment: DataComment?)
    }

    /** The reader's side of the chapter end, in the reader's own terms. */
    interface OnChapterEndClickListener : ClickListener {
        fun onChapterComment(chapter: BookChapter?, position: Int?)
        fun onReplyComment(chapter: BookChapter?, comment: DataComment?)
        fun onChapterBuy(chapter: BookChapter?)
        fun onAutoBuyChanged(chapter: BookChapter?, autoBuy: Boolean)
        fun openSubscribeDialog(isAutoBuyEnabled: Boolean)
        fun openSubscribeSetting()
        fun openSetting()

        override fun onLoginRequired() = openSetting()
        override fun onBuyChapter(chapter: BookChapter?, autoBuy: Boolean) {
            onAutoBuyChanged(chapter, autoBuy)
            onChapterBuy(chapter)
        }
        override fun onBatchBuy(autoBuy: Boolean) = openSubscribeDialog(autoBuy)
        override fun onNoteClick() = openSubscribeSetting()
        override fun onCommentClick(chapter: BookChapter?, position: Int) = onChapterComment(chapter, position)
        override fun onLikeClick(chapter: BookChapter?, comment: DataComment?) = onReplyComment(chapter, comment)
    }
}
