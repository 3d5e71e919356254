package com.solrino.collect.input

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import app.shared.AppConstants
import app.config.AppResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The input page as its callers open it (CommonInputActivity.launch with an InputConfig): the
 * configured filter takes what it matches out as the person types, and "done" hands back the
 * trimmed text.
 */
@RunWith(RobolectricTestRunner::class)
class CommonInputActivityTest {

    @Test
    fun filteredTextIsHandedBackTrimmed() {
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonInputActivity.launch(origin, InputConfig(null, 7, "Intro", "old", 20, null, "\\d"))
        val page = Robolectric.buildActivity(CommonInputActivity::class.java, shadowOf(origin).nextStartedActivity).setup().get()
        val content = page.findViewById<EditText>(AppResources.id.content_et)
        assertEquals("old", content.text.toString())

        content.setText("ab 12 cd ")
        assertEquals("ab  cd", content.text.toString())
        val done = page.findViewById<android.view.View>(AppConstants.Ids.tv_right)
        assertTrue(done.isShown)
        done.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("ab  cd", shadowOf(page).resultIntent.getStringExtra(CommonInputActivity.RESULT_DATA_KEY))
    }
}
