/*
 * Checks whether an okio buffer looks like text by decoding at most 16 code points copied from its
 * first 64 bytes.
 */
package com.solrino.base.network.log

import java.io.EOFException
import okio.Buffer

fun Buffer.isPrintable(): Boolean {
    return try {
        val prefix = Buffer()
        val byteCount = size
        copyTo(prefix, 0, if (byteCount < 64) byteCount else 64)
        var i = 0
        while (i < 16 && !prefix.exhausted()) {
            val codePoint = prefix.readUtf8CodePoint()
            // Tabs and line breaks pass; any other control character fails.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
            i++
        }
        true
    } catch (e: EOFException) {
        false
    }
}
