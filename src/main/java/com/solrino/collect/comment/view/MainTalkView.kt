/*
 * Hosts a title, a list of comments and a "more" entry, with the list driven by a
 * CommonCommentAdapter. The constructor's showTitle flag fixes the mode. With it, only the title
 * is shown with a top margin and no adapter is created, so the methods that go through
 * commentAdapter skip their adapter work. Without it, the adapter and a vertical layout manager
 * are attached, and the more entry calls moreClick. setMainData records the nested flag that
 * updateEmptyState later reads. Remove and status updates find a comment's position through
 * getCommentPosition before calling the adapter.
 */
package com.solrino.collect.comment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.comment.callback.CommentActionListener
import app.comment.callback.CommentClickListener
import app.config.AppResources
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.comment.common.adapter.CommonCommentAdapter
import com.solrino.collect.comment.utils.CommentStyle
import com.solrino.collect.comment.utils.CommentUtils
import com.solrino.data.comment.DataComment
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager

class MainTalkView @JvmOverloads constructor(
    context: Context,
    showTitle: Boolean = false,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var sourceId: Long = 0
    private var commentId: Long = 0
    private var position: Int = 0
    private var parentId: Long = 0
    private var isNested: Boolean = false

    /**
     * Invoked by the more entry, which is only wired up when showTitle is false.
     */
    var moreClick: (() -> Unit)? = null
    var tvTitle: TextView? = null
        private set
    private var rvMain: UxinRecyclerView? = null
    var tvMore: TextView? = null
        private set
    /**
     * Stays null when the view is built with showTitle true.
     */
    var commentAdapter: CommonCommentAdapter? = null
        private set

    init {
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.comment_view_detail_group_dynamic, this, true)
        tvTitle = findViewById(AppResources.IdRes.tv_main)
        rvMain = findViewById(AppResources.IdRes.rv_main)
        tvMore = findViewById(AppResources.IdRes.tv_more_talk)

        if (showTitle) {
            tvTitle?.visibility = VISIBLE
            val layoutParams = tvTitle?.layoutParams as LayoutParams
            layoutParams.topMargin = DensityUtils.dip2px(context, 20f)
            tvTitle?.layoutParams = layoutParams
        } else {
            // Header and empty view are off and the footer is on; the list below is attached to
            // this adapter.
            commentAdapter = CommonCommentAdapter(context).apply {
                setSkinConfig(
                    CommentStyle()
                        .setLikedColor(AppResources.Color2.comment_like_color)
                        .setUnlikedIcon(AppResources.DrawableRes.comment_icon_like_n)
                        .setLikedIcon(AppResources.DrawableRes.comment_icon_like_s)
                )
                setLowRamPhone(DeviceUtils.isLowRamPhone())
                setShowHeader(false)
                setShowFooter(true)
                setShowEmptyView(false)
            }

            rvMain?.apply {
                // Item animations and nested scrolling are both turned off for the embedded list.
                itemAnimator = null
                isNestedScrollingEnabled = false
                layoutManager = UnableScrollVerticalLinearLayoutManager(context)
                adapter = commentAdapter
            }

            tvMore?.setOnClickListener {
                moreClick?.invoke()
            }
        }
    }

    fun updateComment(dataComment: DataComment, index: Int, flag: Boolean) {
        commentAdapter?.addChildComment(dataComment, index, flag)
    }

    fun updateCommentStatus(flag: Boolean, dataComment: DataComment) {
        commentAdapter?.updateStatus(flag, getCommentPosition(dataComment))
    }

    /**
     * Removes the comment from this view's adapter at the found position. It then lowers
     * commentCount on the passed adapter by one and pushes the new count, even when the comment
     * was not found here.
     */
    fun removeComment(comment: DataComment?, adapter: CommonCommentAdapter) {
        commentAdapter?.removeComment(getCommentPosition(comment))
        adapter.apply {
            commentCount = commentCount - 1
            updateCommentCount(commentCount)
        }
        updateEmptyState(adapter)
    }

    fun insertComment(comment: DataComment?, l: Long?, adapter: CommonCommentAdapter) {
        CommentUtils.removeCommentFromList(commentAdapter?.data, comment, l, commentAdapter)
        updateEmptyState(adapter)
    }

    fun getCommentPosition(comment: DataComment?): Int {
        // Adds one to the index found by CommentUtils.indexOfComment, so index 2 becomes position
        // 3.
        return CommentUtils.indexOfComment(commentAdapter?.data, comment, 0L) + 1
    }

    /**
     * The position and parentId values stored here are read when setMainData configures the
     * adapter, so this call should come first.
     */
    fun setReportParams(sourceId: Long, commentId: Long, position: Int, parentId: Long) {
        this.sourceId = sourceId
        this.commentId = commentId
        this.position = position
        this.parentId = parentId
    }

    /**
     * In non-nested mode, once this view's list is empty, the title hides and this whole view is
     * set as the header of the passed adapter. Nested mode, or a missing adapter, leaves
     * everything as it is.
     */
    fun updateEmptyState(adapter: CommonCommentAdapter) {
        val list = commentAdapter?.data
        commentAdapter?.let {
            if (!isNested && (list.isNullOrEmpty())) {
                tvTitle?.visibility = GONE
                adapter.setHeaderView(this)
            }
        }
    }

    fun refreshComment(dataComment: DataComment, index: Int, l: Long) {
        commentAdapter?.replaceChildComment(dataComment, index, l)
    }

    fun setCommentListener(commentListener: CommentActionListener) {
        commentAdapter?.setUserListener(commentListener)
    }

    fun setMainAdapterStyle(dataCommentStyle: CommentStyle) {
        commentAdapter?.setSkinConfig(dataCommentStyle)
    }

    fun setMainContentListener(mainCommentListener: CommentClickListener) {
        commentAdapter?.setActionListener(mainCommentListener)
    }

    fun setMainData(list: List<DataComment>, nested: Boolean) {
        isNested = nested
        rvMain?.visibility = VISIBLE
        // Outside nested mode, an empty list hides both the title and the list, and the more entry
        // stays hidden.
        val isEmpty = list.isEmpty()
        // Nested mode always shows the title and the "more" entry
        if (nested) {
            tvTitle?.visibility = VISIBLE
            tvMore?.visibility = VISIBLE
        } else {
            tvTitle?.visibility = if (isEmpty) GONE else VISIBLE
            tvMore?.visibility = GONE
            if (isEmpty) {
                rvMain?.visibility = GONE
            }
        }
        commentAdapter?.let { adapter ->
            adapter.sourceId = parentId
            adapter.commentType = position
            // The list reaches the adapter later through post, after the visibility changes above
            // have been applied.
            post {
                adapter.updateList(list)
            }
        }
    }
}
