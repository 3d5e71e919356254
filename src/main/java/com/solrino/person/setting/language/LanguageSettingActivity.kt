/*
 * Lets the user choose Chinese, English, Japanese or the system language, and confirm the choice
 * from the title bar. On creation the stored language code is mapped to one of four index
 * constants, shown as a single checked icon. Tapping a row only moves that index and the icons.
 * Confirm turns the index into a Locale and a language string for the presenter. When
 * onLanguageChanged is called, the settings menu cache is cleared, the screen closes and the
 * language switch service runs.
 */
package com.solrino.person.setting.language

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.os.ConfigurationCompat
import app.shared.AppContextHolder
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.person.SettingsMenuProvider
import com.solrino.person.R
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.LanguageCodes
import app.core.ServiceLocator
import skin.support.SkinResourceHelper
import java.util.Locale

/**
 * @Description 语言设置
 */
class LanguageSettingActivity : BaseMVPActivity<LanguageSettingPresenter>(), LanguageSettingView,
    View.OnClickListener {
    /**
     * Holds one of the index constants. Its initial 0 equals CHINESE_INDEX, so if restoreSelection
     * picks nothing, confirming still saves Chinese.
     */
    private var selectedLanguage: Int = 0
    /**
     * Filled in by initView. Until then, updateSelection's safe calls leave the icons untouched.
     */
    private var chineseIcon: ImageView? = null
    private var englishIcon: ImageView? = null
    private var japaneseIcon: ImageView? = null
    private var followSystemIcon: ImageView? = null
    private var titleBar: TitleBar? = null

    override fun createViewCallback(): BaseView {
        return this
    }

    @RequiresApi(24)
    override fun onClick(v: View?) {
        val vId = v?.id
        // Compares the clicked id with each row. A null view or an unknown id does nothing.
        when {
            vId == R.id.tv_chinese -> {
                updateSelection(CHINESE_INDEX)
            }
            vId == R.id.tv_english -> {
                updateSelection(ENGLISH_INDEX)
            }
            vId == R.id.tv_janpanese -> {
                updateSelection(JAPANESE_INDEX)
            }
            vId == R.id.tv_follow_system -> {
                updateSelection(FOLLOW_SYSTEM_INDEX)
            }
        }
    }

    override fun createPresenter(): LanguageSettingPresenter {
        return LanguageSettingPresenter()
    }

    override fun initContentView(intent: Bundle?) {
        // The layout must be set before initView, because findViewById needs it.
        setContentView(R.layout.activity_language)
        initView()
    }

    override fun isLocked(): Boolean {
        return true
    }

    private fun initView() {
        // The title bar's right text becomes the confirm button. Only this button saves anything,
        // since row taps just change the selection.
        titleBar = findViewById(R.id.activity_setting_title) // 标题
        titleBar?.let {
            it.setRightEnabled(true)
            it.setShowRight(View.VISIBLE)
            it.setRightTextView(getString(R.string.person_confirm))
            SkinResourceHelper.setTextColor(
                it.rightTextView,
                R.color.base_theme_color
            )
            it.setRightOnClickListener {
                saveLanguage()
            }
        }
        chineseIcon = findViewById(R.id.iv_chinese)
        englishIcon = findViewById(R.id.iv_english)
        japaneseIcon = findViewById(R.id.iv_janpanese)
        followSystemIcon = findViewById(R.id.iv_follow_system)

        // The text rows take the taps, and the matching icons only show the selection.
        var chineseTv = findViewById<TextView>(R.id.tv_chinese)
        var englishTv = findViewById<TextView>(R.id.tv_english)
        var japaneseTv = findViewById<TextView>(R.id.tv_janpanese)
        var followSystemTv = findViewById<TextView>(R.id.tv_follow_system)
        chineseTv.setOnClickListener(this)
        englishTv.setOnClickListener(this)
        japaneseTv.setOnClickListener(this)
        followSystemTv.setOnClickListener(this)

        // Runs last, after the icons are found, so the restored selection is actually drawn.
        restoreSelection()
    }

    /**
     * Update the Selection By Id
     */
    private fun updateSelection(id: Int) {
        // Every icon is reset first and then the matching one is checked, so at most one icon
        // shows as selected. An index matching no constant leaves all four unchecked.
        selectedLanguage = id
        chineseIcon?.setImageResource(R.drawable.base_icon_select_n_18)
        englishIcon?.setImageResource(R.drawable.base_icon_select_n_18)
        japaneseIcon?.setImageResource(R.drawable.base_icon_select_n_18)
        followSystemIcon?.setImageResource(R.drawable.base_icon_select_n_18)
        when (selectedLanguage) {
            CHINESE_INDEX -> {
                chineseIcon?.setImageResource(R.drawable.base_icon_select_s_18)
            }
            ENGLISH_INDEX -> {
                englishIcon?.setImageResource(R.drawable.base_icon_select_s_18)
            }
            JAPANESE_INDEX -> {
                japaneseIcon?.setImageResource(R.drawable.base_icon_select_s_18)
            }
            FOLLOW_SYSTEM_INDEX -> {
                followSystemIcon?.setImageResource(R.drawable.base_icon_select_s_18)
            }
        }
    }

    /**
     * Restore the Selection UI
     */
    private fun restoreSelection() {
        // The system code is checked first, and then the codes of Locale.ENGLISH, Locale.CHINA and
        // Locale.JAPANESE ("en", "zh", "ja").
        val language = LanguageCodes.getLanguageCode(AppContextHolder.getInstance().context)
        when (language) {
            LanguageCodes.SYSTEM_CODE -> {
                updateSelection(FOLLOW_SYSTEM_INDEX)
            }
            Locale.ENGLISH.language -> {
                updateSelection(ENGLISH_INDEX)
            }
            Locale.CHINA.language -> {
                updateSelection(CHINESE_INDEX)
            }
            Locale.JAPANESE.language -> {
                updateSelection(JAPANESE_INDEX)
            }
            else -> {
                // An unrecognized code checks Chinese only for the Chinese app or market.
                // Otherwise no icon is checked and selectedLanguage keeps its value, which is 0 on
                // first load.
                if (ClientStatusChecker.getInstance().isChineseApp() || ClientStatusChecker.getInstance()
                        .isChineseMarket()
                ) {
                    updateSelection(CHINESE_INDEX)
                }
            }
        }
    }

    /**
     * Save the Selected Language
     */
    private fun saveLanguage() {
        // Both stay null if selectedLanguage matches no constant, and then the presenter receives
        // nulls.
        var locale: Locale? = null
        var language: String? = null
        when (selectedLanguage) {
            FOLLOW_SYSTEM_INDEX -> {
                // Reads the device's system configuration rather than the app's own resources, and
                // takes its first locale. The saved language is the literal "local_system", not a
                // language code.
                locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)
                language = "local_system"
            }
            ENGLISH_INDEX -> {
                locale = Locale.ENGLISH
                language = locale.language
            }
            CHINESE_INDEX -> {
                locale = Locale.CHINA
                language = locale.language
            }
            JAPANESE_INDEX -> {
                locale = Locale.JAPANESE
                language = locale.language
            }
        }
        // Passes the locale and language string on to the presenter.
        presenter?.updateLanguage(locale, language)
    }

    @RequiresApi(24)
    override fun onLanguageChanged(
        isSystemLanguage: Boolean,
        local: Locale,
        language: String?
    ) {
        // The menu cache is cleared and this screen finishes before switchLanguage is called with
        // this activity as its context.
        SettingsMenuProvider.clearCache()
        finish()
        ServiceLocator.getInstance().commonExpandService.switchLanguage(this, local, language)
    }

    override fun isEdgeSupported(): Boolean {
        return true
    }

    companion object {
        /**
         * Follow-system uses -1, which keeps it apart from the language indices 0 to 2.
         */
        const val CHINESE_INDEX = 0
        const val ENGLISH_INDEX = 1
        const val JAPANESE_INDEX = 2
        const val FOLLOW_SYSTEM_INDEX = -1
    }
}
