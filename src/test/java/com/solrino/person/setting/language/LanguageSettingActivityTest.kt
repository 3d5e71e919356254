package com.solrino.person.setting.language

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The language page. The settings list never holds its item ("change_locale"), so the test opens it
 * as that item does, with an intent for the class.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageSettingActivityTest : BackendTest() {

    private fun open(): LanguageSettingActivity = Robolectric.buildActivity(LanguageSettingActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LanguageSettingActivity::class.java)).setup().visible().get()

    private fun marked(page: LanguageSettingActivity, icon: Int) =
        shadowOf(page.findViewById<ImageView>(icon).drawable).createdFromResId == R.drawable.base_icon_select_s_18

    /** It starts on "follow the system"; English confirmed closes it, and it reopens on English. */
    @Test
    fun theConfirmedLanguageIsKeptAcrossAReopening() {
        val page = open()
        assertTrue(marked(page, R.id.iv_follow_system))
        page.findViewById<View>(R.id.tv_english).performClick()
        assertTrue(marked(page, R.id.iv_english) && !marked(page, R.id.iv_follow_system))
        page.findViewById<com.solrino.base.baseclass.view.TitleBar>(R.id.activity_setting_title).rightTextView.performClick()
        ShellTestSupport.settle()
        assertTrue(page.isFinishing)

        val again = open()
        assertTrue(marked(again, R.id.iv_english))
        assertEquals(false, marked(again, R.id.iv_chinese))
    }
}
