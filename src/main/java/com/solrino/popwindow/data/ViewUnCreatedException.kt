/*
 * An exception that marks a View as unavailable.
 */
package com.solrino.popwindow.data

/**
 * 用于标注View不可用的异常
 */
class ViewUnCreatedException : Exception {
    constructor() : super() {}

    constructor(message: String?) : super(message) {}

    constructor(message: String?, cause: Throwable?) : super(message, cause) {}

    constructor(cause: Throwable?) : super(cause) {}

    /**
     * Copies the message and cause, so the passed exception itself is not in the cause chain.
     */
    constructor(exception: Exception) : super(exception.message, exception.cause) {}
}
