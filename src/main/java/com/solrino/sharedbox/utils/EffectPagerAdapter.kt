package com.solrino.sharedbox.utils

import android.content.Context
import java.util.Locale

/**
 * Locale helper that LanguageUtils calls.
 */
object EffectPagerAdapter {

    /** The locale the context's resources use. */
    @JvmStatic
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]
}
