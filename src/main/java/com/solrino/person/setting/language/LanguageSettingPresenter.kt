package com.solrino.person.setting.language

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.sharedbox.utils.LanguageCodes
import java.util.Locale

/**
 * Stores the picked language and tells the screen, which then applies it.
 */
class LanguageSettingPresenter : BaseMvpLifecycle<LanguageSettingView>() {

    fun updateLanguage(locale: Locale?, language: String?) {
        if (locale == null) {
            return
        }
        LanguageCodes.setLanguageCode(attachedContext, language)
        viewModel?.onLanguageChanged(language == LanguageCodes.SYSTEM_CODE, locale, language)
    }
}
