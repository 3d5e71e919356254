@file:JvmName("DateFormatKt")

package com.solrino.person.utils

import app.shared.AppConfig
import java.text.SimpleDateFormat

/**
 * Converts this date string from [inputFormat] to [outputFormat]; returns null on any failure.
 */
fun String.convertDateFormat(
    inputFormat: String?,
    outputFormat: String?
): String? {
    // Both patterns use the AppConfig locale. A null or invalid pattern, or unparseable text,
    // returns null.
    return runCatching {
        val locale = AppConfig.getLocale()
        SimpleDateFormat(inputFormat, locale).parse(this)?.let {
            SimpleDateFormat(outputFormat, locale).format(it)
        }
    }.getOrNull()
}
