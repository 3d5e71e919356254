/*
 * Renders one comment row and turns taps into callbacks for the host. setData stores the
 * DataComment and its list position, then fills the name, text, like state, avatar, time, author
 * mark and first picture; setDetailCommentData also reveals the chapter source line. One shared
 * listener routes clicks by view id: like goes to likeCallBack with the position, avatar and name
 * go to commentCallBack, and the content and source text use commentCallBack when it is set, with
 * fallbacks otherwise. The content fallback opens a one-item menu that either deletes the user's
 * own comment through a confirm dialog and deleteCallBack, or reports someone else's comment.
 */
package com.solrino.read.detail.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import chapter.ChapterComment
import click.ViewClickListener
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.comment.utils.CommentUtils
import com.solrino.collect.dynamic.view.UpLoadImageView
import com.solrino.common.utils.DialogUtils
import com.solrino.common.view.LiveDialog
import com.solrino.data.comment.DataComment
import com.solrino.read.utils.ReadNavigator
import com.solrino.read.utils.ReportUtil
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.setVisibleOrGone
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import app.core.ServiceLocator
import reader.R

class ReadCommentItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var avatarView: AvatarImageView? = null
    private var nicknameView: TextView? = null
    private var contentView: TextView? = null
    private var picView: UpLoadImageView? = null
    private var fromView: TextView? = null
    private var timeView: TextView? = null
    private var likeIconView: ImageView? = null
    private var likeNumView: TextView? = null
    private var authorMarkView: ImageView? = null
    private var comment: DataComment? = null
    /**
     * Index supplied by the caller through setData; it is only echoed back to likeCallBack so the
     * host can locate the row.
     */
    private var position: Int = 0
    /**
     * Hosts set these three; a null callback disables its branch, and which of commentCallBack or
     * deleteCallBack is set decides what tapping the content does.
     */
    var deleteCallBack: ((DataComment?) -> Unit)? = null
    var commentCallBack: ((DataComment?) -> Unit)? = null
    var likeCallBack: ((DataComment?, Int) -> Unit)? = null

    /**
     * Created before the init block runs, since Kotlin runs initializers in source order, so
     * initViews can attach it; this one instance handles all five clickable views by id.
     */
    private val itemClickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R.id.iv_comment_like -> {
                    likeCallBack?.invoke(comment, position)
                }

                R.id.iv_commment_user_avater, R.id.tv_comment_user_name -> {
                    commentCallBack?.invoke(comment)
                }

                // On a content tap, commentCallBack takes priority; otherwise the options menu
                // opens only when a deleteCallBack exists, and with neither set the tap does
                // nothing.
                R.id.tv_commment_txt -> {
                    if (commentCallBack != null) {
                        commentCallBack?.invoke(comment)
                    } else if (deleteCallBack != null) {
                        showOptionsDialog()
                    }
                }

                // A source-line tap falls back to opening the comment detail with the comment's
                // rootId and parentId when no commentCallBack is set; nothing happens if no
                // comment is bound.
                R.id.tv_comment_from -> {
                    if (commentCallBack != null) {
                        commentCallBack?.invoke(comment)
                    } else {
                        comment?.let {
                            ReadNavigator.openCommentDetail(
                                context,
                                it.rootId,
                                it.parentId,
                            )
                        }
                    }
                }
            }
        }
    }

    init {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.reader_layout_comment_item, this)
        avatarView = findViewById(R.id.iv_commment_user_avater)
        avatarView?.setOnClickListener(itemClickListener)
        nicknameView = findViewById(R.id.tv_comment_user_name)
        nicknameView?.setOnClickListener(itemClickListener)
        contentView = findViewById(R.id.tv_commment_txt)
        picView = findViewById(R.id.comment_pic)
        contentView?.setOnClickListener(itemClickListener)
        fromView = findViewById(R.id.tv_comment_from)
        fromView?.setOnClickListener(itemClickListener)
        timeView = findViewById(R.id.tv_comment_time)
        likeIconView = findViewById(R.id.iv_comment_like)
        likeIconView?.setOnClickListener(itemClickListener)
        likeNumView = findViewById(R.id.tv_comment_like_num)
        authorMarkView =
            findViewById(R.id.iv_comment_author_mark,)
    }

    /**
     * Limits the content to three lines ending in an ellipsis; setData never resets this, so the
     * limit stays for the view's lifetime.
     */
    fun setContentMaxLines() {
        contentView?.maxLines = 3
        contentView?.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Unwraps the chapter comment; a null ChapterComment binds null data.
     */
    fun setData(chapterComment: ChapterComment?, position: Int) {
        setData(chapterComment?.comment, position = position)
    }

    /**
     * Plain setData leaves the source line's visibility untouched; this variant forces it visible
     * and fills it with the chapter description.
     */
    fun setDetailCommentData(data: DataComment?, position: Int) {
        setData(data, position = position)
        fromView?.visibility = View.VISIBLE
        fromView?.text = comment?.chapterDesc
    }

    fun setData(data: DataComment?, position: Int) {
        comment = data
        this.position = position
        // With null data, the text, like and avatar views keep their previous values; only the
        // content and picture visibility below are updated.
        if (data != null) {
            nicknameView?.text = data.userInfo?.nickname
            contentView?.text = data.content
            // isLiked is compared against 1, so any other value renders as not liked.
            likeIconView?.isSelected = data.isLiked == 1
            likeNumView?.isSelected = data.isLiked == 1
            // Zero or negative counts show blank text rather than "0"; positive counts go through
            // NumberFormatUtils.formatCount.
            if (data.likeCount > 0) {
                likeNumView?.text = NumberFormatUtils.formatCount(data.likeCount)
            } else {
                likeNumView?.text = ""
            }
            avatarView?.setShowNobleIcon(false)
            avatarView?.setData(data.userInfo)
            timeView?.text = CommentUtils.formatCommentTime(data.createTime)
            authorMarkView?.visibility = if (data.isAuthor) View.VISIBLE else View.GONE
        }
        // The content view is hidden when the comment or its content is null or empty.
        contentView.setVisibleOrGone(comment?.content != null && comment?.content!!.isNotEmpty())

        // Only the first picture is shown; a null or empty picList hides the image view.
        if (data != null && data.picList?.isNotEmpty() == true) {
            val imgInfo = data.picList!![0]
            picView?.setImage(imgInfo)
            picView?.publishName = data.userInfo?.nickname ?: ""
        } else {
            picView?.setGone()
        }
    }

    private fun showOptionsDialog() {
        // The row counts as the user's own only when the comment has userInfo and its uid equals
        // the signed-in account's uid.
        val isSelf = comment?.userInfo != null && ServiceLocator
            .getInstance()
            .getAccountService()
            .getUid() == comment?.userInfo?.uid
        // The menu always holds exactly one item: delete for the user's own comments and report
        // otherwise.
        val strings = if (isSelf) {
            arrayOf<CharSequence?>(ResourceUtils2.getString(R.string.common_delete))
        } else {
            arrayOf<CharSequence?>(ResourceUtils2.getString(R.string.reader_report))
        }
        val dialog = LiveDialog(context)
        dialog.addSimpleItems(strings, OptionClickListener(dialog, isSelf, this))
        dialog.setCancelButton(ResourceUtils2.getString(R.string.reader_cancel), null)
        DialogUtils.applyStyle(dialog)
        dialog.showDialog(true)
    }

    private fun showDeleteConfirmDialog() {
        CommonUseDialog(context)
            .setTitleIntRes(R.string.reader_txt_notice)
            .setMessge(R.string.reader_delete_confirm_msg)
            .setConfirmBtnText(R.string.common_delete_confirm)
            .setConfirmClickListener { v: View? -> notifyDelete(this, v) }
            .setConfirmBtnColor(
                ResourceUtils2.getColor(R.color.reader_color_main_thirdly),
            )
            .show()
    }

    /**
     * Attached to the single menu item; it closes the menu first, then branches on the isSelf
     * value captured when the menu was built.
     */
    class OptionClickListener(
        private val dialog: LiveDialog, 
        private val isSelf: Boolean, 
        private val owner: ReadCommentItemView,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            dialog.dismiss()
            if (isSelf) {
                owner.showDeleteConfirmDialog()
            } else {
                // The report receives the comment id, or 0 when that id is null, along with the
                // author's nickname.
                owner.comment?.let {
                    ReportUtil.reportComment(
                        owner.context,
                        owner.comment?.commentId ?: 0, it.userInfo?.nickname,
                    )
                }
            }
        }
    }

    /**
     * Forwards the comment held at confirm time to deleteCallBack; if no callback is set, nothing
     * happens.
     */
    private fun notifyDelete(owner: ReadCommentItemView, v: View?) {
        owner.deleteCallBack?.invoke(owner.comment)
    }
}
