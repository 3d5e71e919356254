/*
 * Checks the publish-note flow from the recommend tab. tapPublishOnRecommendTab builds
 * MainActivity, taps the publish icon on the first pager page and returns the start that the tap
 * recorded; openFromRecommendTab then builds that intent as AuditPublishNoteActivity. Signing in
 * must come before the tap, since a visitor's tap starts the login page instead. The publish
 * button is the title bar's right text and is enabled only once both title and content hold text.
 */
package com.belvazo.novels.audit

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.collect.login.BaseLoginActivity
import com.solrino.collect.login.LoginDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The recommend tab's publish icon opens the note screen, whose publish button posts the note for review. */
@RunWith(RobolectricTestRunner::class)
class AuditPublishNoteActivityTest : BackendTest() {

    /** What the recommend tab's publish icon starts. */
    private fun tapPublishOnRecommendTab(): android.content.Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager>(R.id.vp_content)
        // Page 0 is the recommend tab; the idle() that follows lets its view be made before
        // requireView, which throws when there is none.
        val page = (pager.adapter as FragmentPagerAdapter).getItem(0)
        shadowOf(Looper.getMainLooper()).idle()
        // iv_publish comes from res.R, a resource class separate from this app's R.
        page.requireView().findViewById<android.view.View>(res.R.id.iv_publish).performClick()
        // The !! makes a missing start fail here, rather than later in the caller.
        return ShellTestSupport.nextStarted()!!
    }

    private fun openFromRecommendTab(): AuditPublishNoteActivity {
        val intent = tapPublishOnRecommendTab()
        assertEquals(AuditPublishNoteActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(AuditPublishNoteActivity::class.java, intent).setup().get()
    }

    @Test
    fun publishSendsTheNoteAndCloses() {
        ShellTestSupport.signIn()
        val screen = openFromRecommendTab()
        val publish = screen.findViewById<com.solrino.base.baseclass.view.TitleBar>(R.id.audit_publish_title).rightTextView
        assertTrue(publish.isShown)
        // Enabled only when both fields hold text: a title alone leaves the button off, and adding
        // content turns it on.
        assertFalse(publish.isEnabled)
        screen.findViewById<EditText>(R.id.audit_publish_edittext_title).setText("A note")
        assertFalse(publish.isEnabled)
        screen.findViewById<EditText>(R.id.audit_publish_edittext_content).setText("Its text")
        assertTrue(publish.isEnabled)
        publish.performClick()
        assertTrue(ShellTestSupport.await { screen.isFinishing })
        assertEquals(screen.getString(R.string.audit_publish_successfully), ShadowToast.getTextOfLatestToast())
    }

    /** Robolectric never creates a login page that a tap starts, so its onDestroy never clears this flag. */
    private fun closeLoginPage() =
        BaseLoginActivity::class.java.getDeclaredField("loginPageOpen").apply { isAccessible = true }.set(null, false)

    /** A visitor's tap opens the login page instead. */
    @Test
    fun visitorsPublishOpensTheLoginPage() {
        // Cleared before the tap in case an earlier test left it set, and again after, because the
        // login page that the tap starts is never created here to clear it itself.
        closeLoginPage()
        val intent = tapPublishOnRecommendTab()
        closeLoginPage()
        assertEquals(LoginDialogActivity::class.java.name, intent.component?.className)
    }

    @Test
    fun titleStopsAtThirtyCharacters() {
        ShellTestSupport.signIn()
        val screen = openFromRecommendTab()
        val title = screen.findViewById<EditText>(R.id.audit_publish_edittext_title)
        // 35 characters go in and the field keeps 30, so the last 5 are dropped.
        title.setText("x".repeat(35))
        assertEquals(30, title.text.length)
    }
}
