package com.solrino.sharedbox.utils

import android.content.Context
import com.solrino.base.utils.SpUtils

/**
 * The language that the user picked in the settings, kept in preferences.
 */
object LanguageCodes {

    /** Stored when the app follows the system language. */
    const val SYSTEM_CODE = "local_system"

    private const val KEY_LANGUAGE = "app_language_code"

    fun getLanguageCode(context: Context?): String = SpUtils.get(context, KEY_LANGUAGE, SYSTEM_CODE)

    fun setLanguageCode(context: Context?, code: String?) {
        SpUtils.put(context, KEY_LANGUAGE, code ?: SYSTEM_CODE)
    }
}
