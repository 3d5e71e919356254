package com.solrino.person.remark

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile's remark-name page, which only the private chat's menu opens (through PrivateChatPresenter's
 * startForResult): started the same way from MainActivity, it saves the trimmed remark to user/setUserRemarkName and
 * hands it back.
 */
@RunWith(RobolectricTestRunner::class)
class EditUserRemarkNameActivityTest : BackendTest() {

    @Test
    fun completeSavesTheTrimmedRemarkAndHandsItBack() {
        val token = ShellTestSupport.signIn()
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        EditUserRemarkNameActivity.startForResult(host, "chat", 20001L, "Mo Han", "")
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(999, started.requestCode)
        val page = Robolectric.buildActivity(EditUserRemarkNameActivity::class.java, started.intent).setup().visible().get()
        assertEquals("Mo Han", page.findViewById<TextView>(R.id.tv_nick_name).text.toString())

        page.findViewById<EditText>(R.id.et_content).setText(" Ink friend ")
        page.findViewById<View>(R.id.tv_right).performClick()

        assertTrue(ShellTestSupport.await { page.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("Ink friend", shadowOf(page).resultIntent.getStringExtra("result_data"))
        assertTrue(ShellTestSupport.get("user/queryUserInfo?uid=20001", token).body().contains("\"remarkName\":\"Ink friend\""))
    }
}
