/*
 * Logs a content-load failure through both logMessage and logDebug, each including the throwable's
 * localized message, which may print as null.
 */
package com.solrino.read.page

import kotlinx.coroutines.CoroutineScope

class LoadContentErrorHandler {

    fun invoke(scope: CoroutineScope, e: Throwable) {
        ReadBook.logMessage(msg = "加载正文出错${localizedMessageOf(e)}")
        ReadBook.logDebug("load content error:${e.localizedMessage}")
    }

    private fun localizedMessageOf(e: Throwable): String? {
        return e.localizedMessage
    }
}
