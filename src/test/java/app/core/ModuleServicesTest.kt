/*
 * Robolectric UI tests drive real pages and check that a tap opens another module's page through
 * the services. Each test builds activities with Robolectric and waits with ShellTestSupport.await
 * until views that load asynchronously are shown. It then clicks and reads the started Intent
 * through the shadow. The first two tests sign in first; the third does not.
 */
package app.core

import android.view.View
import app.config.AppResources
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.collect.decor.DecorCenterActivityTest
import com.solrino.collect.dev.LogAndApiOperationActivity
import com.solrino.collect.rank.gift.IndependentGiftRankFragment
import com.solrino.common.activity.ContainerActivity
import com.solrino.im.chat.KilaChatListActivity
import com.solrino.person.AboutActivity
import com.solrino.person.AboutActivityTest
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The modules' services that CHApplication hands ServiceLocator open their pages (chat, gift rank, debug page). */
@RunWith(RobolectricTestRunner::class)
class ModuleServicesTest : BackendTest() {

    /** Another user's profile: "send a message" opens the private chat with them (chatService.openChat). */
    @Test
    fun theProfilesMessageButtonOpensTheChatWithThatUser() {
        ShellTestSupport.signIn()
        // MainActivity serves as the context that start launches from; the intent it records is
        // then used to build the profile page.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        UserProfileThemeActivity.start(main, 20002L)
        // visible() attaches the window, which isShown needs before it can become true.
        val page = Robolectric.buildActivity(UserProfileThemeActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        // Re-read on each call, so await sees the view once it appears.
        val message = { page.findViewById<View>(com.solrino.person.R.id.tv_personal_msg) }
        ShellTestSupport.await { message()?.isShown == true }
        message().performClick()

        // The !! fails the test when no chat intent was started.
        val chat = ShellTestSupport.nextStarted(KilaChatListActivity::class.java)!!
        // The uid passed to start must arrive as the chat's target; the default 0 would mean the
        // extra is missing.
        assertEquals(20002L, chat.getLongExtra(KilaChatListActivity.EXTRA_TARGET_UID, 0))
        assertEquals("Qing Shan", chat.getStringExtra(KilaChatListActivity.EXTRA_NICKNAME))
    }

    /** A gift's big card (a frame's question mark in the decor centre): its star row opens the gift's rank (giftModuleService). */
    @Test
    fun theBigCardsRankEntryOpensTheGiftRank() {
        ShellTestSupport.signIn()
        val centre = DecorCenterActivityTest.openAt(1, "Golden Leaf Frame")
        DecorCenterActivityTest.row(centre.window.decorView, "Golden Leaf Frame")!!.findViewById<View>(AppResources.IdRes.view_question).performClick()
        // The card is a DialogFragment, so its views live in the dialog's own window and are
        // searched there, not in the activity.
        val card = { (centre.supportFragmentManager.findFragmentByTag("GiftBigCardDialogFragment") as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView }
        // Both lambdas query again each time and stay null until the dialog has been created and
        // shown.
        val star = { card()?.findViewById<View>(AppResources.IdRes.cl_card_info_star) }
        ShellTestSupport.await { star()?.isShown == true }
        star()!!.performClick()

        // The rank page is hosted in ContainerActivity, built from the intent that the star click
        // started.
        val rank = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(centre).nextStartedActivity).setup().visible().get()
        // Waits for the rank's title text to load before the list is checked.
        ShellTestSupport.await { "Sunleaf this week" in ShellTestSupport.texts(rank.window.decorView) }
        assertTrue(ShellTestSupport.texts(rank.window.decorView).toString(), "Mo Han" in ShellTestSupport.texts(rank.window.decorView))
        // Confirms that the container holds an IndependentGiftRankFragment rather than some other
        // page.
        assertTrue(ShellTestSupport.fragments(rank.supportFragmentManager).any { it is IndependentGiftRankFragment })
    }

    /** Five quick taps (four open nothing) on the about page's icon open the debug page (debugService.openDebugPage). */
    @Test
    fun fiveTapsOnTheAboutIconOpenTheDebugPage() {
        val about = Robolectric.buildActivity(AboutActivity::class.java, AboutActivityTest.settingsRow("About")).setup().visible().get()
        val icon = about.findViewById<View>(com.solrino.person.R.id.iv_app_icon)
        // Four taps must start nothing; peek leaves the queue untouched, so the fifth tap's intent
        // is the next one read.
        repeat(4) { icon.performClick() }
        assertNull(shadowOf(about).peekNextStartedActivity())
        icon.performClick()
        // The safe-call chain turns a missing intent into a null that fails the comparison.
        assertEquals(LogAndApiOperationActivity::class.java.name, shadowOf(about).nextStartedActivity?.component?.className)
    }
}
