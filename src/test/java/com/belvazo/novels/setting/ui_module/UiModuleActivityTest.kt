package com.belvazo.novels.setting.ui_module

import android.widget.LinearLayout
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.solrino.collect.dev.LogAndApiOperationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The developer entry (/ch/ui_module). Nothing in this tree calls UiModuleActivity.launch or names its route,
 * so the test starts it directly: it registers its options, opens the developer page and closes itself.
 */
@RunWith(RobolectricTestRunner::class)
class UiModuleActivityTest : BackendTest() {

    @Test
    fun opensTheDeveloperPageWithItsOptionsAndTheDarkModeRowAnswersWithoutASkin() {
        val entry = Robolectric.buildActivity(UiModuleActivity::class.java).setup().get()
        assertTrue(entry.isFinishing)
        val next = shadowOf(entry).nextStartedActivity
        assertEquals(LogAndApiOperationActivity::class.java.name, next.component?.className)

        val page = Robolectric.buildActivity(LogAndApiOperationActivity::class.java, next).setup().get()
        val rows = page.findViewById<LinearLayout>(com.belvazo.novels.R.id.ll_dynamic_features)
        assertEquals(1, rows.childCount) // the theme switch reports itself disabled
        val darkRow = rows.getChildAt(0)
        assertEquals("深色模式: 关闭", (darkRow.tag as TextView).text.toString())

        darkRow.performClick()
        assertEquals("深色模式资源不存在", ShadowToast.getTextOfLatestToast())
        assertEquals("深色模式: 关闭", (darkRow.tag as TextView).text.toString())
    }
}
