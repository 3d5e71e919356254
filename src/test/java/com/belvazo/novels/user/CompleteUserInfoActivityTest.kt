/*
 * Tests the nickname page that a newly signed-up reader is sent to. openAsTheSplashDoes calls
 * CompleteUserInfoActivity.navigate on the application with the argument 2, checks the started
 * intent and runs it. Each test first signs in by code with its own phone number. One test saves a
 * nickname and follows the page on to the home page, and the other checks the length limit on the
 * name.
 */
package com.belvazo.novels.user

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.collect.login.account.LoginInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The page that the splash opens for a new user: the chosen nickname is saved and the home page follows. */
@RunWith(RobolectricTestRunner::class)
class CompleteUserInfoActivityTest : BackendTest() {

    companion object {
        fun openAsTheSplashDoes(): CompleteUserInfoActivity {
            // Starts the page through its own navigate entry, so the intent is built exactly as
            // the app builds it.
            CompleteUserInfoActivity.navigate(RuntimeEnvironment.getApplication(), 2)
            val intent = ShellTestSupport.nextStarted()
            assertEquals(CompleteUserInfoActivity::class.java.name, intent?.component?.className)
            return Robolectric.buildActivity(CompleteUserInfoActivity::class.java, intent).setup().get()
        }
    }

    @Test
    fun newUserSavesANicknameAndGoesHome() {
        ShellTestSupport.signInByCode("13900000077", "1234")
        // Precondition: the sign-in must have produced a new user, or the page would not be shown
        // to this reader.
        assertTrue(LoginInfoManager.getInstance().dataLogin.isNewUser())
        val page = openAsTheSplashDoes()
        page.findViewById<EditText>(R.id.et_nick_name).setText("Reader77")
        page.findViewById<View>(R.id.tv_complete).performClick()
        // Saving completes asynchronously, so the test waits for the success toast before reading
        // the stored login.
        assertTrue(ShellTestSupport.await { ShadowToast.getTextOfLatestToast() == page.getString(R.string.edit_success) })
        assertEquals("Reader77", LoginInfoManager.getInstance().dataLogin.nickname)
        // Once the nickname is saved, the page goes on to start the home page.
        assertEquals(MainActivity::class.java.name, ShellTestSupport.nextStarted()?.component?.className)
    }

    @Test
    fun nicknameStopsAtThirtyCharactersWithATip() {
        ShellTestSupport.signInByCode("13900000078", "1234")
        val page = openAsTheSplashDoes()
        val name = page.findViewById<EditText>(R.id.et_nick_name)
        // Typing 31 characters leaves 30 in the field, shows the error tip and sets the counter to
        // the string formatted with "30".
        name.setText("a".repeat(31))
        assertEquals(30, name.text.length)
        assertEquals(View.VISIBLE, page.findViewById<TextView>(R.id.tv_error_tip).visibility)
        assertEquals(page.getString(R.string.edit_user_info_num, "30"), page.findViewById<TextView>(R.id.tv_edt_num).text.toString())
    }
}
