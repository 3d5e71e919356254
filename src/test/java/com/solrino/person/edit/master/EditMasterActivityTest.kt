/*
 * Walks from the profile editor's master row to the drama-master page, ticks one title and saves,
 * then checks the selection on the server. Signing in as 13800000002 gives a user whose saved
 * selection already holds "Voice actor", which must show checked before "Director" is added. After
 * save, chosen reads user/drama/master, and the expected list holds both names in the order the
 * response returns them.
 */
package com.solrino.person.edit.master

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.R
import com.solrino.person.edit.EditUserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A drama master's row on the profile editor opens the titles, the chosen one checked; a second one chosen is saved. */
@RunWith(RobolectricTestRunner::class)
class EditMasterActivityTest : BackendTest() {

    /**
     * Names of the entries whose selectStatus is 1, in response order; the !! fails the test if
     * the response carries no data.
     */
    private fun chosen(token: String) = ShellTestSupport.data(ShellTestSupport.get("user/drama/master", token))!!
        .getAsJsonArray("dramaMasterStaffRespList").filter { it.asJsonObject.get("selectStatus").asInt == 1 }.map { it.asJsonObject.get("name").asString }

    @Test
    fun masterRowOpensTheTitlesWhereAChosenOneIsSaved() {
        val token = ShellTestSupport.signIn("13800000002")
        val edit = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().visible().get()
        val row = edit.findViewById<View>(R.id.master)
        assertTrue(ShellTestSupport.await { row.isShown })
        row.performClick()
        // Robolectric does not launch started activities itself, so the intent that the row's
        // click started is replayed into a built activity.
        val page = Robolectric.buildActivity(EditMasterActivity::class.java, ShellTestSupport.nextStarted()).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.swipe_target)
        assertTrue(ShellTestSupport.await { "Director" in ShellTestSupport.texts(list) })
        // Finds the checkbox in the first attached row whose texts contain the name; first throws
        // if no attached row matches, so only rows currently laid out can be reached.
        val box = { name: String ->
            (0 until list.childCount).map { list.getChildAt(it) }.first { name in ShellTestSupport.texts(it) }.findViewById<CheckBox>(R.id.checkbox_master)
        }
        assertTrue(box("Voice actor").isChecked && !box("Director").isChecked)

        box("Director").performClick()
        page.findViewById<View>(R.id.save_tv).performClick()
        // Waiting for isFinishing ties the server read below to the page having handled save.
        assertTrue(ShellTestSupport.await { page.isFinishing })
        assertEquals(listOf("Director", "Voice actor"), chosen(token))
    }
}
