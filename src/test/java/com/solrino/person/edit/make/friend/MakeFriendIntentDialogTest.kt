/*
 * Drives the dating-intent dialog inside a running main activity, then checks both the listener
 * callback and the stored profile after confirm. Sign-in comes first because the saved tags are
 * read back through user/queryUserInfo with that token. Pending transactions are run so the
 * dialog's window exists before its views are looked up.
 */
package com.solrino.person.edit.make.friend

import android.view.ViewGroup
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.data.home.tag.DataTag
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The dating-intent picker, whose section of the profile editor is always hidden: shown as the editor shows it, a
 * tapped tag moves to the chosen row and confirm saves it as the user's emotional tags (user/character/update).
 */
@RunWith(RobolectricTestRunner::class)
class MakeFriendIntentDialogTest : BackendTest() {

    /**
     * Builds a DataTag with only id and name set; newInstance shows the two tags in the given
     * order, so child 1 of ftl_tags is "Pen pal".
     */
    private fun tag(id: Int, name: String) = DataTag().apply { setId(id); setName(name) }

    @Test
    fun aTappedIntentIsSavedOnConfirm() {
        val token = ShellTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = MakeFriendIntentDialog.newInstance(listOf(tag(1, "Book club"), tag(2, "Pen pal")))
        var handed: List<DataTag>? = null
        dialog.setListener { handed = it }
        // The null is cast to List<DataTag>? so the show overload taking a preselected list is
        // chosen, with nothing preselected, rather than the fragment-tag overload.
        dialog.show(main.supportFragmentManager, null as List<DataTag>?)
        main.supportFragmentManager.executePendingTransactions()
        val root = dialog.dialog!!.window!!.decorView

        root.findViewById<ViewGroup>(R.id.ftl_tags).getChildAt(1).performClick()
        assertTrue("Pen pal" in ShellTestSupport.texts(root.findViewById(R.id.ftl_selected_tag)))
        assertTrue(root.findViewById<android.view.View>(R.id.tv_confirm).isShown)
        root.findViewById<android.view.View>(R.id.tv_confirm).performClick()

        // The listener result is awaited rather than read at once, and its result is asserted.
        assertTrue(ShellTestSupport.await { handed != null })
        assertEquals(listOf("Pen pal"), handed!!.map { it.name })
        val me = ShellTestSupport.data(ShellTestSupport.get("user/queryUserInfo", token))!!
        // The first emotional tag in the stored profile must be the one confirmed, which shows the
        // confirm reached the server and not just the listener.
        assertEquals("Pen pal", me.getAsJsonObject("userCharacterResp").getAsJsonArray("emotionalTags")[0].asJsonObject.get("name").asString)
    }
}
