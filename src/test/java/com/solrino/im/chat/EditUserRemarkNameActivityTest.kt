package com.solrino.im.chat

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The chat's remark-name page (the im copy; the app opens person.remark's). Nothing calls its start, so the
 * test starts it from MainActivity with start, as a chat page would.
 */
@RunWith(RobolectricTestRunner::class)
class EditUserRemarkNameActivityTest : BackendTest() {

    @Test
    fun savesTheRemarkAndHandsItBack() {
        val token = ShellTestSupport.signIn()
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        EditUserRemarkNameActivity.start(host, "chat", 20001, "Mo Han", "")
        val intent = shadowOf(host).nextStartedActivityForResult
        assertEquals(999, intent.requestCode)
        val page = Robolectric.buildActivity(EditUserRemarkNameActivity::class.java, intent.intent).setup().visible().get()
        assertEquals("Mo Han", page.findViewById<TextView>(R.id.tv_nick_name).text.toString())

        page.findViewById<EditText>(R.id.et_content).setText(" Old friend ")
        assertEquals("12/15", page.findViewById<TextView>(R.id.tv_count).text.toString())
        page.findViewById<View>(R.id.tv_right).performClick()

        assertTrue(ShellTestSupport.await { page.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("Old friend", shadowOf(page).resultIntent.getStringExtra("result_data"))
        assertTrue(ShellTestSupport.get("user/queryUserInfo?uid=20001", token).body().contains("\"remarkName\":\"Old friend\""))
    }
}
