package com.solrino.collect.publish

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.solrino.collect.publish.group.PublishGroupTagAdapter
import com.solrino.data.home.tag.DataTag
import com.solrino.ui.taglist.FlowTagLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The chosen groups of a post, as tags with the add button last. Only the group check's dialog
 * shows the adapter in this tree (in preview mode), so the publish mode's rules are run directly.
 */
@RunWith(RobolectricTestRunner::class)
class PublishGroupTagAdapterTest {

    private fun tag(id: Int) = DataTag().apply { this.id = id; name = "Group $id" }

    /** At most five groups are taken, which hides the add button; removing one by a tap shows it again. */
    @Test
    fun fiveGroupsHideTheAddButtonAndATapRemovesOne() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val layout = FlowTagLayout(page)
        page.setContentView(layout)
        val adapter = PublishGroupTagAdapter()
        val deleted = mutableListOf<DataTag>()
        adapter.setListener(object : PublishGroupTagAdapter.TagActionListener {
            override fun onAddClick(v: View) {}
            override fun onDeleteClick(dt: DataTag) { deleted.add(dt) }
        })
        layout.setTagAdapter(adapter)

        adapter.addTags((1..6).map { tag(it) })
        assertEquals("1,2,3,4,5", adapter.getGroupIdsString())
        assertEquals(View.GONE, adapter.getAddView().visibility)

        layout.getChildAt(1).performClick()
        assertEquals(listOf(2), deleted.map { it.id })
        assertEquals("1,3,4,5", adapter.getGroupIdsString())
        assertEquals(View.VISIBLE, adapter.getAddView().visibility)
        assertEquals(-1L, adapter.getItemId(adapter.count - 1))
    }
}
