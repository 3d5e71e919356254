package com.solrino.person.edit.author

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The author-info editor. Nothing in this tree opens it (its navigate is private and unused, and no
 * route names the class), so it is started directly.
 */
@RunWith(RobolectricTestRunner::class)
class EditAuthorInfoActivityTest : BackendTest() {

    /** The counters follow the inputs, a longer name is cut at 15, the clear button empties the name and save closes the page. */
    @Test
    fun countersFollowTheInputsAndSaveCloses() {
        val page = Robolectric.buildActivity(EditAuthorInfoActivity::class.java).setup().visible().get()
        val name = page.findViewById<EditText>(R.id.et_author_name)
        val nameCount = page.findViewById<TextView>(R.id.tv_name_count_num)

        name.setText("Lin Yue")
        assertEquals("7/15", nameCount.text.toString())
        name.setText("A name far longer than fifteen")
        assertEquals("A name far long", name.text.toString())
        assertEquals("15/15", nameCount.text.toString())
        page.findViewById<EditText>(R.id.et_author_introduce).setText("Writes at dawn.")
        assertEquals("15/200", page.findViewById<TextView>(R.id.tv_introduce_count_num).text.toString())

        page.findViewById<View>(R.id.iv_name_close).performClick()
        assertEquals("0/15", nameCount.text.toString())
        page.findViewById<View>(R.id.tv_save).performClick()
        assertTrue(page.isFinishing)
    }
}
