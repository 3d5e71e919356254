/*
 * Writes a failed progress save to ReadBook's debug log with the exception message.
 */
package com.solrino.read.page

import kotlinx.coroutines.CoroutineScope

class SaveReadProgressErrorHandler {

    fun invoke(scope: CoroutineScope, e: Throwable) {
        ReadBook.logDebug("save read record error:${e.message}")
    }
}
