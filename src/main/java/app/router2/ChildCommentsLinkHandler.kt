/*
 * Handles "childcomments" deep links by reading query parameters from the Uri and opening
 * CommentReplyActivity with them. isSchemeSupported and handleUri's return value both consult
 * supportedPaths. After release() empties that map, the handler reports every scheme as
 * unsupported. Parsing runs only when rootId and commentId are both non-empty, and a malformed
 * number is caught and logged instead of starting the activity.
 */
package app.router2

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.collection.ArrayMap
import app.jump.BaseJumpRouter
import app.log.Logger2
import com.solrino.collect.comment.reply.CommentReplyActivity

class ChildCommentsLinkHandler : BaseJumpRouter {

    /**
     * Holds the scheme names this handler answers to. It is filled once in init and cleared by
     * release.
     */
    private val supportedPaths: ArrayMap<String, Boolean> = ArrayMap(8)

    init {
        supportedPaths.put("childcomments", true)
    }

    override fun isSchemeSupported(scheme: String?): Boolean {
        return supportedPaths.containsKey(scheme)
    }

    override fun handleUri(uri: Uri?, scheme: String?, context: Context?, action: String?): Boolean {
        if (TextUtils.equals(scheme, "childcomments")) {
            val rootId = uri?.getQueryParameter("rootId")
            val comentId = uri?.getQueryParameter("commentId")
            val childCommentId = uri?.getQueryParameter("childCommentId")
            val from = uri?.getQueryParameter("from")
            val listType = uri?.getQueryParameter("listType")
            val bizType = uri?.getQueryParameter("bizType")
            val authorUid = uri?.getQueryParameter("authorUid")
            val createTime = uri?.getQueryParameter("createTime")
            val pageScene = uri?.getQueryParameter("pageScene")
            try {
                // Optional numbers fall back to defaults when missing or empty. For example,
                // "?rootId=5&commentId=9" opens with childCommentId 0, from 0, listType 2 and
                // bizType 0. A non-numeric value throws NumberFormatException, which the catch
                // below logs.
                if (!TextUtils.isEmpty(comentId) && !TextUtils.isEmpty(rootId)) {
                    val rootId: Long = rootId?.toLong() ?: 0L
                    val commentId: Long = comentId?.toLong() ?: 0L
                    val authorUid: Long = authorUid?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L
                    val createTime: Long = createTime?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L
                    val pageScene: Int = pageScene?.takeIf { it.isNotEmpty() }?.toInt() ?: 0
                    val childCommentId: Long = childCommentId?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L
                    val from: Int = from?.takeIf { it.isNotEmpty() }?.toInt() ?: 0
                    // 未指定时列表类型默认为 2
                    val listType: Int = listType?.takeIf { it.isNotEmpty() }?.toInt() ?: 2
                    val bizType: Int = bizType?.takeIf { it.isNotEmpty() }?.toInt() ?: 0
                    CommentReplyActivity.startWithAll(
                        context as Activity?,
                        rootId,
                        commentId,
                        childCommentId,
                        from,
                        listType,
                        bizType,
                        authorUid,
                        createTime,
                        pageScene
                    )

                } else {
                    Logger2.log(
                        ChildCommentsLinkHandler::class.java.getSimpleName(),
                        "rootId:$rootId  commentId:$comentId"
                    )
                }
            } catch (e: Exception) {
                Logger2.log(
                    ChildCommentsLinkHandler::class.java.getSimpleName(),
                    e.message + ", rootId:" + rootId + "  commentId:" + comentId
                )
            }
        }
        // Returns true for "childcomments" even when parameters were missing or parsing failed.
        // Every other scheme returns false.
        return supportedPaths.get(scheme) == true
    }

    override fun release() {
        supportedPaths.clear()
    }
}
