/*
 * Carries one share outcome: a status code read through three flags, plus a message, a token, a
 * type and a payload.
 */
package com.solrino.share

data class UShareResult(
    var code: Int = 200,
    var errorMsg: String? = null,
    var token: String? = null,
    var shareType: Int = -100000,
    var obj: Any? = null
) {
    val isError: Boolean
        get() = code == 100

    val isCancelled: Boolean
        get() = code == 101

    /**
     * Since 200 is the default code, a result built without a code reads as pending.
     */
    val isPending: Boolean
        get() = code == 200
}
