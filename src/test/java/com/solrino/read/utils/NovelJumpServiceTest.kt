package com.solrino.read.utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.colection.ColectionActivity
import com.solrino.person.personal.center.theme.tab.MineShortcuts
import com.solrino.read.detail.ReadDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The novel router (NovelJumpService): a book's detail page from the rows that show the book. */
@RunWith(RobolectricTestRunner::class)
class NovelJumpServiceTest : BackendTest() {

    companion object {
        /** The collection page as the mine tab's "Collections" shortcut opens it, once it lists the reader's shelf. */
        fun openCollection(): View {
            ShellTestSupport.signIn()
            val root = Robolectric.buildActivity(ColectionActivity::class.java, MineShortcuts.tap(5)).setup().visible().get().window.decorView
            ShellTestSupport.await { withText(root, "Night Shift Doctor") != null }
            return root
        }

        /** The view under root that shows text. */
        fun withText(root: View, text: String): View? = (root as? TextView)?.takeIf { it.text.toString() == text }
            ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }
    }

    @Test
    fun collectedNovelsRowOpensItsDetail() {
        var row = withText(openCollection(), "Night Shift Doctor")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // seed.json: Night Shift Doctor is book 8
        assertEquals(8L, ShellTestSupport.nextStarted(ReadDetailActivity::class.java)!!.getLongExtra("novelId", 0))
    }
}
