/*
 * Robolectric tests that open the teenager home as the app does and check what it starts next.
 * Each opener reads back the intent that the code under test started, checks its target, and
 * builds the activity from that intent so its extras arrive. One test turns youth mode on through
 * a server request, then follows a list row and the exit button to the intents they start. The
 * other expects the home to finish with a toast for an account whose youth mode is off.
 */
package com.belvazo.novels.youth

import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.StartTest
import com.belvazo.novels.homepage.MainActivity
import com.solrino.collect.youth.YouthVerifyPassWordActivity
import com.solrino.read.detail.ReadDetailActivityTest.Companion.item
import com.solrino.read.youth.YouthReadActivity
import com.solrino.read.youth.YouthReadActivityTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The teenager home that the splash and the home page open for a reader in youth mode: its own list, and the way out. */
@RunWith(RobolectricTestRunner::class)
class TeenagerModeHomeActivityTest : BackendTest() {

    companion object {
        /**
         * launch only starts an intent; reading it back and running setup takes the activity
         * through create, start and resume.
         */
        fun openAsTheSplashDoes(): TeenagerModeHomeActivity {
            TeenagerModeHomeActivity.launch(RuntimeEnvironment.getApplication())
            val intent = ShellTestSupport.nextStarted()
            assertEquals(TeenagerModeHomeActivity::class.java.name, intent?.component?.className)
            return Robolectric.buildActivity(TeenagerModeHomeActivity::class.java, intent).setup().get()
        }

        /** What the home page opens once the configuration says that the signed-in reader is in youth mode. */
        fun openFromTheHomePage(): TeenagerModeHomeActivity {
            // Setting up MainActivity is what starts the teenager home, and the intent is looked
            // up by its target class.
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val intent = ShellTestSupport.nextStarted(TeenagerModeHomeActivity::class.java)
            assertEquals(TeenagerModeHomeActivity::class.java.name, intent?.component?.className)
            return Robolectric.buildActivity(TeenagerModeHomeActivity::class.java, intent).setup().get()
        }
    }

    @Test
    fun readerInYouthModeOpensABookOfTheYouthListAndCanAskToLeave() {
        val token = ShellTestSupport.signIn()
        // Youth mode is switched on for this token before MainActivity is built, so the home page
        // opens the teenager home.
        ShellTestSupport.post("user/youth/mode/update/byPassword", "status=1&firstPwd=1234&secondPwd=1234", token)
        val home = openFromTheHomePage()
        assertTrue(StartTest.awaitListItems(home.window.decorView) > 0)
        assertTrue(!home.isFinishing)
        // seed.json: the fourth book, whose first chapter is 50010.
        val row = item(YouthReadActivityTest.list(home.window.decorView)!!, 3)
        assertTrue(row.isShown)
        assertTrue("Ledgers, spies and a dynasty on the edge." in ShellTestSupport.texts(row))
        row.performClick()
        val reader = ShellTestSupport.nextStarted(YouthReadActivity::class.java)!!
        // An absent extra reads as the default 0, so a missing extra fails here instead of
        // passing.
        assertEquals(4L, reader.getLongExtra(YouthReadActivity.NOVEL_ID_KEY, 0))
        assertEquals(50010L, reader.getLongExtra(YouthReadActivity.CHAPTER_ID_KEY, 0))
        // Exit does not close the home directly; the next start expected is the password check.
        home.findViewById<android.view.View>(R.id.youth_exit).performClick()
        assertEquals(YouthVerifyPassWordActivity::class.java.name, ShellTestSupport.nextStarted()?.component?.className)
    }

    @Test
    fun homeClosesWhenTheServerSaysYouthModeIsOff() {
        ShellTestSupport.signIn("13800000002")
        val home = openAsTheSplashDoes()
        // await polls until the home finishes itself once the server has answered.
        assertTrue(ShellTestSupport.await { home.isFinishing })
        assertEquals(home.getString(R.string.youth_model_has_close), ShadowToast.getTextOfLatestToast())
    }
}
