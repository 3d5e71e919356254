/*
 * Stores the chosen theme variant string through SpUtils under one fixed key using the app
 * context, and reads it back, falling back to NORMAL when nothing has been stored yet.
 */
package com.solrino.person.helper

import app.shared.AppContextHolder
import com.solrino.base.utils.SpUtils

object ThemeVariantHelper {
    private const val THEME_VARIANT_KEY = "key_sp_ui_theme_variants"

    const val NORMAL = "normal"

    const val READ = "read"

    fun setThemeVariant(themeVariant: String) {
        SpUtils.put(AppContextHolder.getInstance().getContext(), THEME_VARIANT_KEY, themeVariant)
    }

    /**
     * 获取主题变体
     */
    fun getThemeVariant(): String {
        return SpUtils.get(
            AppContextHolder.getInstance().getContext(),
            THEME_VARIANT_KEY,
            NORMAL,
        ) as String
    }


}
