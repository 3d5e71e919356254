package com.solrino.person.personal.homepage.theme.tab

import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import com.solrino.person.helper.ThemeVariantHelper
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import com.solrino.person.personal.homepage.theme.view.ReaderBookItemView
import com.solrino.read.detail.ReadDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile's novels tab as the profile page adds it in the read theme variant: the user's own novels from the stand-in, a card opening the book's page. */
@RunWith(RobolectricTestRunner::class)
class PersonalComposeTabFragmentTest : BackendTest() {

    @Test
    fun cardsShowTheAuthorsNovelsAndATapOpensTheBook() {
        ShellTestSupport.signIn()
        // the profile shows its novels as one compose tab in the read theme variant, a stored preference that nothing in this tree writes
        ThemeVariantHelper.setThemeVariant(ThemeVariantHelper.READ)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        UserProfileThemeActivity.start(main, 20002L)
        val page = Robolectric.buildActivity(UserProfileThemeActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val tab = { page.supportFragmentManager.findFragmentByTag("PersonalComposeTabFragment") as? PersonalComposeTabFragment }
        val cards = { tab()?.view?.findViewById<RecyclerView>(R.id.rv_content) }
        // the page may add the tab again as its state updates: wait for the tab that stays
        ShellTestSupport.await { cards()?.let { "City of Quiet Engines" in ShellTestSupport.texts(it) } == true }

        val texts = ShellTestSupport.texts(cards()!!)
        assertTrue(texts.toString(), "City of Quiet Engines" in texts)
        val card = (0 until cards()!!.childCount).map { cards()!!.getChildAt(it) }.first { it is ReaderBookItemView && "City of Quiet Engines" in ShellTestSupport.texts(it) }
        card.performClick()
        val intent = ShellTestSupport.nextStarted(ReadDetailActivity::class.java)!!
        assertEquals(3L, intent.getLongExtra("novelId", 0))
    }
}
