/*
 * Builds a LiveDialog of optional actions for one comment and routes each choice to a deep link,
 * the clipboard, shareComment, or back to the attached CommentActionView through
 * onCommentLikeResult or onCommentDeleteResult. Which actions appear depends on the signed-in uid
 * from ServiceLocator, compared with the comment's author and with authorUid. Login-gated actions
 * go through LoginGuard first, and onLoginSuccess opens the profile of the user who just logged
 * in. The class reads attachedContext, viewModel, rootType, extra and authorUid, and sets none of
 * them.
 */
package com.solrino.collect.comment.common.presenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.shared.AppContextHolder
import com.solrino.collect.login.visitor.LoginGuard
import com.solrino.common.utils.DialogUtils
import com.solrino.common.utils.JumpUtils
import com.solrino.common.view.LiveDialog
import com.solrino.data.comment.DataComment
import com.solrino.live.network.entity.data.DataLogin
import app.comment.callback.CommentActionListener
import comment.presenter.CommentActionView
import res.R
import app.config2.DeepLinks
import app.core.ServiceLocator

open class CommentOptPresenter<T : CommentActionView> : CommentPresenter<CommentActionView>(), CommentActionListener {
    override fun onCommentReply(comment: DataComment, position: Int) {}

    /**
     * With a non-null comment, this opens the child-comments deep link built from its root and
     * comment ids plus rootType and extra; a null comment does nothing.
     */
    override fun onCommentReport(comment: DataComment?, position: Int) {
        if (comment != null) {
            JumpUtils.openUri(attachedContext, DeepLinks.childCommentsUrl(comment.rootId, comment.commentId, rootType,
                0L, 0L, extra))
        }
    }

    override fun onCommentShare(comment: DataComment?, position: Int) {
        // Delegates with param true, so the call passes through sendCommentOpt's null checks and
        // through any override of it.
        sendCommentOpt(comment, position, true)
    }

    fun showMoreDialog(comment: DataComment?, position: Int) {
        // Without an attached context there are no resources or dialog host to use, so nothing is
        // shown.
        if (attachedContext == null) {
            return
        }
        val moreDialog = LiveDialog(attachedContext!!)
        // There are five slots, indexed to match the view ids 1 to 4 that the click handler
        // switches on; a slot whose condition fails stays null, and slot 0 is a header with no
        // handled id.
        val items = arrayOfNulls<CharSequence>(5)
        if (comment?.userInfo != null) {
            val content = attachedContext!!.resources.getString(
                R.string.base_comment_no_icon,
                comment.userInfo.nickname,
                comment.content
            )
            val spannableString = SpannableString(content)
            val span =
                ForegroundColorSpan(attachedContext!!.resources.getColor(R.color.color_9B9898))
            // The grey colour covers the whole formatted string, from 0 to its length.
            spannableString.setSpan(span, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            items[0] = spannableString
        }
        // The reply slot is always filled, even when the comment is null.
        items[1] = attachedContext!!.getString(R.string.common_response)
        if (comment?.content != null && comment.content.isNotEmpty()) {
            items[2] = attachedContext!!.getString(R.string.common_copy)
        }
        if (isReportable(comment)) {
            items[3] = attachedContext!!.getString(R.string.report)
        }
        // For example, signed-in uid 7, authorUid 7 and comment author 9 give a delete slot, and
        // because 7 differs from 9 the report slot is filled as well.
        if (isOwnComment(comment)) {
            items[4] = attachedContext!!.getString(R.string.delete)
        }
        moreDialog.addSimpleItems(items) { view: View ->
            val id = view.id
            // Ids 1, 3 and 4 act only when checkLoginOrRedirect returns false; any other id just
            // falls through to dismiss.
            when (id) {
                1 -> if (!LoginGuard.getInstance().checkLoginOrRedirect(attachedContext)) {
                    sendCommentOpt(comment, position, true)
                }
                2 -> {
                    val cm =
                        attachedContext!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // This relies on a non-null comment; the copy slot is filled only when the
                    // content is non-empty.
                    val mClipData = ClipData.newPlainText("text", comment!!.content)
                    cm.setPrimaryClip(mClipData)
                    showToastRes(R.string.copy_uid_to_cliboad)
                }
                3 -> if (!LoginGuard.getInstance().checkLoginOrRedirect(attachedContext)) {
                    shareComment(comment)
                }
                4 -> if (!LoginGuard.getInstance().checkLoginOrRedirect(attachedContext)) {
                    (viewModel as CommentActionView).onCommentDeleteResult(comment, position)
                }
            }
            // Runs after every click, whichever id was tapped.
            moreDialog.dismiss()
        }
        // The cancel label comes from the context held by AppContextHolder rather than from
        // attachedContext.
        moreDialog.setCancelButton(
            AppContextHolder.getInstance().context.getString(
                R.string.common_cancel
            )
        ) { moreDialog.dismiss() }
        DialogUtils.prepareDialog(moreDialog)
        moreDialog.showDialog(true)
    }

    open fun sendCommentOpt(comment: DataComment?, position: Int, param: Boolean) {
        // A comment without userInfo is dropped before it reaches the view.
        if (comment?.userInfo == null) {
            return
        }
        (viewModel as CommentActionView).onCommentLikeResult(comment, position, param)
    }

    private fun isOwnComment(comment: DataComment?): Boolean {
        if (comment == null || comment.userInfo == null) {
            return false
        }
        // Returns true when the viewer matches authorUid or the comment's own author, so either of
        // them gets the delete slot.
        val uid = ServiceLocator.getInstance().getAccountService().getUid()
        return uid == authorUid || uid == comment.userInfo.uid
    }

    private fun isReportable(comment: DataComment?): Boolean {
        if (comment == null || comment.userInfo == null) {
            return false
        }
        val uid = ServiceLocator.getInstance().getAccountService().getUid()
        // Only a comment written by someone other than the signed-in user is reportable.
        return uid != comment.userInfo.uid
    }

    override fun onLoginSuccess(login: DataLogin?) {
        // A null login does nothing; otherwise the profile page for its uid opens.
        login?.run {
            JumpUtils.openUri(attachedContext, DeepLinks.userInfoUrl(uid))
        }
    }
}
