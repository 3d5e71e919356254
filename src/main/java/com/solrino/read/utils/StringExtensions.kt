/*
 * Splits text into trimmed pieces on several delimiters, dropping blank pieces, and splits text
 * into one string per Unicode code point so that surrogate pairs stay together.
 */
package com.solrino.read.utils

fun String.splitNonBlank(delimiter: Array<String>, limit: Int = 0): Array<String> {
    val splits = split(*delimiter, ignoreCase = false, limit = limit)
    return splits.map {
        it.trim()
    }.filterNot {
        it.isBlank()
    }.toTypedArray()
}

fun CharSequence.splitToCodePoints(): Array<String> {
    return try {
        val size = Character.codePointCount(this, 0, length)
        val split = Array(size) { "" }
        var index = 0
        var i = 0
        while (index < size) {
            // For "a😀", codePointCount is 2 and the offsets step 0, 1, 3, giving "a" and then the
            // whole emoji.
            val offset = Character.offsetByCodePoints(this, i, 1)
            split[index] = subSequence(i, offset).toString()
            index++
            i = offset
        }
        split
    } catch (e: Exception) {
        split("").toTypedArray()
    }
}
