/*
 * Tests the welfare page that opens from the app's receiveWelfare link. open builds the home page,
 * passes the link through HandleSchemaActivity, runs the ReceiveWelfareActivity intent that
 * results and waits for the description to load. A signed-in reader with the right code sees the
 * success dialog, and its go-home button closes the page. A wrong code leaves the backend's
 * collect_status unchanged and shows the server's error, and a visitor who is not signed in is
 * marked as not eligible.
 */
package com.belvazo.novels.user.welfare

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.collect.scheme.HandleSchemaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The welfare page that the app's link chnovels://receiveWelfare opens: a reader with a code receives once. */
@RunWith(RobolectricTestRunner::class)
class ReceiveWelfareActivityTest : BackendTest() {

    companion object {
        /** Opens the link as Android hands it to the app's scheme activity. */
        fun open(): ReceiveWelfareActivity {
            // The home page is set up before the link arrives, so the scheme hand-off runs with
            // the app already started.
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("chnovels://receiveWelfare"))
                .setClass(RuntimeEnvironment.getApplication(), HandleSchemaActivity::class.java)
            // HandleSchemaActivity turns the link into a start of ReceiveWelfareActivity, which is
            // picked up just below.
            Robolectric.buildActivity(HandleSchemaActivity::class.java, link).setup()
            val intent = ShellTestSupport.nextStarted(ReceiveWelfareActivity::class.java)
            val page = Robolectric.buildActivity(ReceiveWelfareActivity::class.java, intent).setup().get()
            // The description is filled once the page's data has loaded; await's result is
            // ignored, so a timeout does not fail at this point.
            ShellTestSupport.await { page.findViewById<TextView>(R.id.tv_desc).text.isNotEmpty() }
            return page
        }

        /**
         * Looks the receive button up again on each call, so its current text is what gets read.
         */
        fun button(page: Activity) = page.findViewById<TextView>(R.id.btn_receive)
    }

    @Test
    fun readerReceivesWithTheEventCodeOnce() {
        ShellTestSupport.signIn()
        val page = open()
        assertEquals(page.getString(R.string.go_receive), button(page).text.toString())
        // The surrounding spaces are still accepted, so the code is trimmed before it is sent.
        page.findViewById<EditText>(R.id.edt_redeem_code).setText(" NOVELS2026 ")
        button(page).performClick()
        assertTrue(ShellTestSupport.await { page.supportFragmentManager.findFragmentByTag(ReceiveWelfareSuccessDialog.TAG) != null })
        // After a successful claim the button changes to have_receive and the code field is
        // hidden.
        assertTrue(ShellTestSupport.await { button(page).text.toString() == page.getString(R.string.have_receive) })
        assertEquals(View.GONE, page.findViewById<View>(R.id.edt_redeem_code).visibility)

        // the dialog's "go home" closes the page and opens the home page
        val dialog = page.supportFragmentManager.findFragmentByTag(ReceiveWelfareSuccessDialog.TAG) as ReceiveWelfareSuccessDialog
        dialog.requireView().findViewById<View>(R.id.tv_go_home).performClick()
        assertTrue(page.isFinishing)
        assertEquals(MainActivity::class.java.name, ShellTestSupport.nextStarted(MainActivity::class.java)?.component?.className)
    }

    @Test
    fun wrongCodeReceivesNothing() {
        // A different phone number gives this reader separate state, and its token is used to
        // query the backend directly.
        val token = ShellTestSupport.signIn("13800000002")
        val page = open()
        page.findViewById<EditText>(R.id.edt_redeem_code).setText("WRONG")
        button(page).performClick()
        ShellTestSupport.settle()
        // The welfare info endpoint still reports collect_status 1 for this reader after the
        // rejected code.
        assertEquals(1, ShellTestSupport.data(ShellTestSupport.get("welfare/info", token))?.get("collect_status")?.asInt)
        assertNull(page.supportFragmentManager.findFragmentByTag(ReceiveWelfareSuccessDialog.TAG))
        assertEquals(page.getString(R.string.go_receive), button(page).text.toString())
        // The toast shows the server's error code in brackets, followed by its message.
        assertEquals("[1005]this code is not valid", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun visitorIsNotEligible() {
        // No one has signed in, so the page reports a mismatch and hides the code field.
        val page = open()
        assertEquals(page.getString(R.string.receive_welfare_mismatch), button(page).text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.edt_redeem_code).visibility)
    }
}
