/*
 * Binds a list of comments into rows showing avatar, nickname, text and like count, and forwards
 * row clicks to an external listener. The adapter reads comments, chapter and listener at bind or
 * click time, so assigning them takes effect on the next bind or click. Assigning comments does
 * not by itself notify the RecyclerView.
 */
package com.solrino.read.page.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import listener.ViewClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.data.comment.DataComment
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.entities.data.BookChapter
import reader.R2
import java.util.ArrayList

class ChapterCommentAdapter :
    RecyclerView.Adapter<ChapterCommentAdapter.CommentViewHolder>() {
    /**
     * Shared by every row: avatar corners of radius 18, with the default head drawable as
     * placeholder.
     */
    private val imageOptions = ImageOptions.create()
        .radius(18)
        .placeholder(R2.drawable.reader_user_header_default)
    var comments: List<DataComment> = ArrayList()

    var listener: ReadChapterEndInteractionView.ClickListener? = null

    var chapter: BookChapter? = null

    override fun getItemCount(): Int = comments.size

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // Positions outside the list are skipped, which leaves the holder's previous content in
        // place.
        if (position in comments.indices) {
            holder.bind(comments[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R2.layout.reader_item_chapter_end_comment, parent, false)
        return CommentViewHolder(view)
    }

    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivAvatar: ImageView? = itemView.findViewById(R2.id.avatar)
        private val tvUserName: TextView? = itemView.findViewById(R2.id.nickname)
        private val tvLikeCount: TextView? = itemView.findViewById(R2.id.comment_count)
        private val tvContent: TextView? = itemView.findViewById(R2.id.comment_content)
        private val ivLikeState: ImageView? = itemView.findViewById(R2.id.like_count_state)
        private var bindComment: DataComment? = null

        /**
         * There is one listener per holder, and it reads bindComment and the adapter's chapter at
         * click time, so a recycled holder reports the comment it currently shows. Avatar,
         * nickname and text lead to onCommentClick with 2; the like icon leads to onLikeClick.
         */
        private val clickListener = object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                when (v?.id) {
                    R2.id.avatar,
                    R2.id.nickname,
                    R2.id.comment_content -> listener?.onCommentClick(chapter, 2)
                    R2.id.like_count_state -> listener?.onLikeClick(chapter, bindComment)
                }
            }
        }

        init {
            tvUserName?.setOnClickListener(clickListener)
            ivAvatar?.setOnClickListener(clickListener)
            tvContent?.setOnClickListener(clickListener)
            ivLikeState?.setOnClickListener(clickListener)
        }

        fun bind(item: DataComment) {
            bindComment = item
            ImageLoader2.getInstance().displayImage(ivAvatar, item.userInfo?.avatar, imageOptions)
            tvUserName?.text = item.userInfo?.nickname
            tvContent?.text = item.content
            // The text colour is set on every bind, so rebinding picks up a change of reading
            // theme.
            tvContent?.setTextColor(ReadBookConfig.textColor)
            // Zero or negative counts show a blank label rather than 0; positive counts go through
            // formatLongChineseUnit.
            tvLikeCount?.text = if (item.likeCount > 0) {
                NumberFormatUtils.formatLongChineseUnit(item.likeCount.toLong())
            } else {
                ""
            }
            // Only isLiked equal to 1 counts as liked. Any other value gets the secondary text
            // colour and the unliked icon.
            if (item.isLiked == 1) {
                tvLikeCount?.setTextColor(ReadBookConfig.textColor)
                ivLikeState?.setBackgroundResource(R2.drawable.comment_icon_like_s)
            } else {
                tvLikeCount?.setTextColor(ResourceUtils2.getColor(R2.color.color_text_2nd))
                ivLikeState?.setBackgroundResource(R2.drawable.comment_icon_like_n)
            }
        }
    }
}
