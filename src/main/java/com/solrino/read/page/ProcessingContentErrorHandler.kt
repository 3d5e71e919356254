/*
 * Writes a chapter-parsing failure to ReadBook's debug log with the throwable's message.
 */
package com.solrino.read.page

import kotlinx.coroutines.CoroutineScope

class ProcessingContentErrorHandler {

    fun invoke(scope: CoroutineScope, e: Throwable) {
        ReadBook.logDebug("parse chapter content error:${e.message},please check")
    }
}
