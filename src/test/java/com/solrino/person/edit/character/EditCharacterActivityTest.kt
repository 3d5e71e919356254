/*
 * Starts the character editor through its start method and checks the tag groups it loads and the
 * tags it saves. When signed in, the skill and interest groups show. Ticking the second skill tag
 * and tapping the title bar's right text saves it, and the user info reply then lists only that
 * tag. When signed out, no group is filled and the skill group stays hidden.
 */
package com.solrino.person.edit.character

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The character editor (README: reached by no path, as no honour view builds a character tag), started as a
 * character tag starts it: the stand-in's tag groups (tag/describe/list) show, and save keeps the ticked tags as the
 * user's character (user/character/update).
 */
@RunWith(RobolectricTestRunner::class)
class EditCharacterActivityTest : BackendTest() {

    @Test
    fun tagGroupsShowAndSaveKeepsTheTickedTags() {
        val token = ShellTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        EditCharacterActivity.start(main)
        val page = Robolectric.buildActivity(EditCharacterActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val skills = page.findViewById<ViewGroup>(R.id.skill_tags)
        // Tags are added as children once the tag reply arrives, so the count is awaited before
        // the groups are checked.
        ShellTestSupport.await { skills.childCount > 0 }

        assertTrue(page.findViewById<View>(R.id.skill_layout).isShown && page.findViewById<View>(R.id.interest_layout).isShown)
        // The property group must stay hidden while the skill and interest groups show.
        assertTrue(!page.findViewById<View>(R.id.property_layout).isShown)
        val tags = ShellTestSupport.texts(skills)
        assertTrue(tags.toString(), "Speed reader" in tags && "Reviewer" in tags)
        (skills.getChildAt(1) as CheckBox).performClick()
        page.findViewById<TitleBar>(R.id.title_bar).rightTextView.performClick()

        assertTrue(ShellTestSupport.await { page.isFinishing })
        val me = ShellTestSupport.data(ShellTestSupport.get("user/queryUserInfo", token))!!
        val saved = me.getAsJsonObject("userCharacterResp").getAsJsonArray("skillTags")
        assertEquals(listOf("Reviewer"), saved.map { it.asJsonObject.get("name").asString })
    }

    @Test
    fun signedOutTheTagReplyShowsNoGroupAndDoesNotCrash() {
        val page = Robolectric.buildActivity(EditCharacterActivity::class.java).setup().visible().get()

        // Here await must return false: without a session no tag reply fills the skill group.
        assertFalse(ShellTestSupport.await { page.findViewById<ViewGroup>(R.id.skill_tags).childCount > 0 })
        assertFalse(page.findViewById<View>(R.id.skill_layout).isShown)
    }
}
