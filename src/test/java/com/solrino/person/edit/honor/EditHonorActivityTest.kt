/*
 * Hosts PersonalDataTabFragment for user 10001 in a plain FragmentActivity and checks that the
 * honour row lists only the shown honours. It then opens EditHonorActivity from the row's title,
 * ticks a second honour and saves. shown reads the honour list from the backend and keeps the ids
 * whose isDisplay is 1. The final check compares against that list.
 */
package com.solrino.person.edit.honor

import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.R
import com.solrino.person.personal.homepage.PersonalDataTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The own profile's honour row (the data tab, made as the profile page makes it) shows the honours the user
 * shows; its title opens the honour editor, where a second one is chosen and saved to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EditHonorActivityTest : BackendTest() {

    /**
     * Filters on isDisplay == 1, so honours in the list that are not displayed are left out.
     */
    private fun shown(token: String) = ShellTestSupport.data(ShellTestSupport.get("user/honor/list", token))!!
        .getAsJsonArray("userHonorRespList").filter { it.asJsonObject.get("isDisplay").asInt == 1 }.map { it.asJsonObject.get("id").asLong }

    @Test
    fun honourRowOpensTheEditorWhereAChosenHonourIsSaved() {
        val token = ShellTestSupport.signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PersonalDataTabFragment.newInstance(true, 10001L, "Android_UserProfile"))
            .commitNow()
        val honours = { host.findViewById<View>(R.id.layout_honor) }
        // A missing or hidden honour row gives an empty list, so the checks only read what is on
        // screen.
        val shownTexts = { honours()?.takeIf { it.isShown }?.let { ShellTestSupport.texts(it) }.orEmpty() }
        assertTrue(ShellTestSupport.texts(host.window.decorView).toString(), ShellTestSupport.await { shownTexts().any { "Reader of the Month" in it } })
        // Early Bird is listed in the editor but not shown yet, so the row must not contain it
        // before the edit.
        assertTrue(shownTexts().toString(), shownTexts().none { "Early Bird" in it })

        honours()!!.findViewById<View>(R.id.rl_ip_title).performClick()
        val editor = Robolectric.buildActivity(EditHonorActivity::class.java, ShellTestSupport.nextStarted()).setup().visible().get()
        val list = { editor.findViewById<RecyclerView>(R.id.swipe_target) }
        val early = { v: View -> ShellTestSupport.texts(v).any { "Early Bird" in it } }
        assertTrue(ShellTestSupport.texts(editor.window.decorView).toString(), ShellTestSupport.await { early(editor.window.decorView) })
        // Takes the checkbox of the first laid-out row whose texts include Early Bird; first
        // throws if no such row is bound.
        val second = (0 until list().childCount).map { list().getChildAt(it) }.first(early).findViewById<CheckBox>(R.id.checkbox)
        second.performClick()
        // The limit text is kept as the assertion message, so a failed tick or save reports the
        // limit that was in force.
        val limit = editor.findViewById<android.widget.TextView>(R.id.limit_tv).text.toString()
        assertTrue(limit + ShellTestSupport.texts(list()), second.isChecked)
        editor.findViewById<View>(R.id.save_tv).performClick()
        assertTrue(ShellTestSupport.await { editor.isFinishing })
        // After saving, the shown ids must be exactly 9101 and 9102, in that order.
        assertEquals(limit, listOf(9101L, 9102L), shown(token))
    }
}
