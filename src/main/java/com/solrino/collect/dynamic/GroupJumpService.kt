package com.solrino.collect.dynamic

import android.app.Activity
import android.content.Context
import app.jump.JumpServiceHub
import app.jump.VideoJumpRouter
import app.jump2.ShareRouter
import com.solrino.collect.comment.reply.CommentReplyActivity

/**
 * The group router (JumpServiceHub.groupJumpService): a comment's replies and a novel label's books. Its post
 * pages open as ShareRouter opens them, and every other call (the groups, whose module is not in this tree)
 * answers as ShareRouter does.
 */
class GroupJumpService : VideoJumpRouter by ShareRouter() {

    /** The replies of commentId under rootId (a post's reply line), rootType being the list's biz type. */
    override fun openCommentDetail(context: Context?, rootId: Long, commentId: Long, rootType: Int, fromType: Int) {
        val activity = context as? Activity ?: return
        CommentReplyActivity.startWithAll(activity, rootId, commentId, 0L, fromType, 2, rootType, 0L, 0L, 0)
    }

    /** The books of the novel label labelId (a collected novel's label). */
    override fun jumpToCategory(context: Context?, labelId: Int) {
        JumpServiceHub.getInstance().readerJumpService.jumpToBookCategory(context, labelId, "")
    }
}
