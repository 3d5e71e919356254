package com.solrino.im.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.jump.CommentJumpRouter
import app.jump2.PlaybackRouter
import com.solrino.collect.comment.reply.CommentReplyActivity
import com.solrino.im.chat.KilaChatListActivity
import com.solrino.person.remark.EditUserRemarkNameActivity

/**
 * The chat module's router (JumpServiceHub.imJumpService): the remark-name page, a comment's replies and the
 * private chat's link. The method names are the comment router's; each says below what its callers mean.
 * Every other call answers as app.jump2's PlaybackRouter does.
 */
class ImJumpService : CommentJumpRouter by PlaybackRouter() {

    override fun isSchemeSupported(scheme: String?): Boolean = scheme == "chat"

    override fun handleUri(uri: Uri?, host: String?, context: Context?, source: String?): Boolean {
        if (uri == null || context == null) return true
        KilaChatListActivity.startChatActivity(context, uri.getQueryParameter("session_id")?.toLongOrNull() ?: 0L,
            uri.getQueryParameter("receiver_id")?.toLongOrNull() ?: 0L, uri.getQueryParameter("receiver_name"))
        return true
    }

    /** The remark-name page for the user uid (the profile's and the mine tab's "set remark"), from the page requestPage. */
    override fun jumpToCommentEdit(activity: Activity?, requestPage: String?, uid: Long, nickname: String?, remarkName: String?) {
        activity ?: return
        EditUserRemarkNameActivity.startForResult(activity, requestPage, uid, nickname, remarkName)
    }

    /** The replies of the comment commentId under rootId (the reader's comment row). */
    override fun jumpToCommentDetail(context: Context?, rootId: Long, commentId: Long, objName: String?, isHs: Boolean, openInput: Boolean, openMore: Boolean) {
        val activity = context as? Activity ?: return
        CommentReplyActivity.start(activity, rootId, commentId, 0)
    }
}
