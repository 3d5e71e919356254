/*
 * Localises resource names and request paths by the language from EffectPagerAdapter.getLocale.
 * localizedJsonName keeps the name for zh and otherwise turns banner.json into banner_en.json, and
 * appendLanguage turns /list into /list/en. A null context or an empty input gives an empty
 * string.
 */
package com.solrino.sharedbox.utils

import android.content.Context

object LanguageUtils {

    fun localizedJsonName(context: Context?, name: String?): String {
        if (context == null || name.isNullOrEmpty()) {
            return ""
        }

        val baseName = name.substringBeforeLast(".json")
        return when (val language = EffectPagerAdapter.getLocale(context).language) {
            "zh" -> name
            else -> "${baseName}_$language.json"
        }
    }

    fun appendLanguage(context: Context?, requestUrl: String?): String {
        if (context == null || requestUrl.isNullOrEmpty()) {
            return ""
        }
        val language = EffectPagerAdapter.getLocale(context).language

        return "$requestUrl/$language"
    }
}
