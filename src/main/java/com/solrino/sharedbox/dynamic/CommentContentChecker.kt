package com.solrino.sharedbox.dynamic

import android.content.Context
import com.solrino.base.utils.toast.ToastUtils
import res.R

/**
 * Checks a comment before it is sent.
 */
class CommentContentChecker {

    /**
     * True when the content may not be sent (empty or blank); a toast tells the user why.
     */
    fun check(context: Context?, content: String?): Boolean {
        if (content.isNullOrBlank()) {
            ToastUtils.showToast(R.string.base_comment_cannot_empty)
            return true
        }
        return false
    }

    companion object {
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CommentContentChecker() }

        @JvmStatic
        fun getInstance(): CommentContentChecker = INSTANCE
    }
}
