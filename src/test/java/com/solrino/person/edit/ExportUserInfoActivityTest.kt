/*
 * Walks the settings path to the data export page and checks an accepted and a refused email
 * address. The first test goes from the personal-data row through PersonalDataManagementActivity
 * into ExportUserInfoActivity. There it types an address, moves to the confirm step, submits, and
 * waits for the success text built from the same address. The second test starts the page
 * directly. It checks that a malformed address only raises a toast and leaves the input step on
 * screen.
 */
package com.solrino.person.edit

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.common.activity.ContainerActivity
import com.solrino.person.AboutActivityTest
import com.solrino.person.R
import com.solrino.person.setting.personaldata.PersonalDataManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The data export as settings -> personal data and permissions -> personal data management -> export opens it. */
@RunWith(RobolectricTestRunner::class)
class ExportUserInfoActivityTest : BackendTest() {

    @Test
    fun exportRowSendsTheAddressAndShowsTheRequestTaken() {
        val container = Robolectric.buildActivity(ContainerActivity::class.java,
            AboutActivityTest.settingsRow("Personal data and permissions")).setup().visible().get()
        container.findViewById<View>(R.id.psiv_personal_data_management).performClick()
        val management = Robolectric.buildActivity(PersonalDataManagementActivity::class.java, ShellTestSupport.nextStarted()).setup().visible().get()
        management.findViewById<View>(R.id.rl_export_personal_information).performClick()
        val intent = ShellTestSupport.nextStarted()!!
        assertEquals(ExportUserInfoActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(ExportUserInfoActivity::class.java, intent).setup().visible().get()

        page.findViewById<EditText>(R.id.et_input_email).setText("lin.yue@example.com")
        // Next copies the typed address into the confirm text, which is checked before anything is
        // submitted.
        page.findViewById<View>(R.id.btn_next).performClick()
        assertEquals("lin.yue@example.com", page.findViewById<TextView>(R.id.tv_confirm_email).text.toString())
        // 600 ms is past the 500 ms gap after the next tap, so the submit tap below is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the page takes one tap per half second
        page.findViewById<View>(R.id.btn_submit).performClick()
        // The success text only shows after the submit reply, so it is awaited rather than read at
        // once.
        ShellTestSupport.await { page.findViewById<View>(R.id.tv_submit_email_success)?.isShown == true }
        // The expected text is the string resource formatted with the same address, so the check
        // follows the resource's wording.
        assertEquals(page.getString(R.string.setting_export_request_success, "lin.yue@example.com"),
            page.findViewById<TextView>(R.id.tv_submit_email_success).text.toString())
    }

    @Test
    fun anAddressThatIsNoEmailIsRefused() {
        ShellTestSupport.signIn()
        val page = Robolectric.buildActivity(ExportUserInfoActivity::class.java).setup().visible().get()
        page.findViewById<EditText>(R.id.et_input_email).setText("lin.yue@")
        page.findViewById<View>(R.id.btn_next).performClick()
        // "lin.yue@" has nothing after the at sign, so next is refused with the error toast.
        assertEquals(page.getString(R.string.setting_export_email_error), ShadowToast.getTextOfLatestToast())
        assertTrue(page.findViewById<View>(R.id.ll_input_email_view).isShown)
        // The ?. call counts a missing confirm view the same as a hidden one.
        assertFalse(page.findViewById<View>(R.id.tv_confirm_email)?.isShown == true)
    }
}
