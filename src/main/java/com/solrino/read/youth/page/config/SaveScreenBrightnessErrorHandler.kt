/*
 * Logs the message of a failed screen-brightness save to debug output.
 */
package com.solrino.read.youth.page.config

import com.solrino.read.youth.page.YouthReadBook

internal fun SaveScreenBrightnessError(error: Throwable) {
    YouthReadBook.logDebug("youth save screen bright error:${error.message}")
}
