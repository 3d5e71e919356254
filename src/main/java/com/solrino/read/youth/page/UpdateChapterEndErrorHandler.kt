/*
 * Runs the callback when non-null, then logs a chapter-end error.
 */
package com.solrino.read.youth.page

import logging.Logger2

internal fun UpdateChapterEndError(callback: (() -> Unit)?) {
    callback?.invoke()
    Logger2.error("set chapter end info error please check")
}
