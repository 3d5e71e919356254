package com.solrino.collect.publish

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.publish.selectGroup.SelectGroupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import res.R

/**
 * The group picker. Nothing in this tree opens it (no caller of SelectGroupActivity.start, no route),
 * so the test starts it through its own start, for a result, as a publish page would.
 */
@RunWith(RobolectricTestRunner::class)
class SelectGroupActivityTest : BackendTest() {

    /** The row of a group list under root that shows text. */
    private fun row(root: View, text: String): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (root is RecyclerView && child.isShown && text in ShellTestSupport.texts(child)) return child
            row(child, text)?.let { return it }
        }
        return null
    }

    /** The picker shows its tabs and the joined groups; tapping one hands its id, name and cover back and closes. */
    @Test
    fun theJoinedTabListsTheUsersGroupsAndATapPicksOne() {
        ShellTestSupport.signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SelectGroupActivity.start(host, SelectGroupActivity.REQUEST_SELECT_GROUP)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(SelectGroupActivity.REQUEST_SELECT_GROUP, started.requestCode)
        val picker = Robolectric.buildActivity(SelectGroupActivity::class.java, started.intent).setup().visible().get()
        val root = picker.window.decorView
        ShellTestSupport.await { row(root, "Fantasy Talk") != null }
        val shown = ShellTestSupport.texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Joined", "Recommended", "Night Readers", "Fantasy Talk")))
        assertEquals(2, picker.findViewById<ViewPager>(R.id.vp_select_group).adapter?.count)

        row(root, "Fantasy Talk")!!.performClick()
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(302, result.resultIntent.getIntExtra(SelectGroupActivity.EXTRA_GROUP_ID, 0))
        assertEquals("Fantasy Talk", result.resultIntent.getStringExtra(SelectGroupActivity.EXTRA_GROUP_NAME))
    }
}
