/*
 * Defines the language screen's callback, which receives the picked locale and code and whether
 * the pick is the system choice.
 */
package com.solrino.person.setting.language

import com.solrino.base.baseclass.BaseView
import java.util.Locale

interface LanguageSettingView : BaseView {

    fun onLanguageChanged(isSystemLanguage: Boolean, local: Locale, language: String?)
}
