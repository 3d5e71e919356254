package com.solrino.im.utils

/**
 * Whether the session list shows its "no more" footer once its page is ready (on by default).
 */
class CommentSendParams {
    companion object {
        @JvmStatic
        var enabled: Boolean = true

        fun isEnabled(): Boolean = enabled
    }
}
