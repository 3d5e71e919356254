package com.solrino.sharedbox.group

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.google.gson.Gson
import com.solrino.data.home.tag.DataTag
import com.solrino.ui.taglist.FlowTagLayout
import com.solrino.person.colection.ColectionActivity
import com.solrino.person.edit.honor.EditHonorActivity
import com.solrino.person.personal.center.theme.tab.MineShortcuts
import com.solrino.person.personal.homepage.theme.UserProfileThemeActivity
import com.solrino.sharedbox.guard.utils.GuardGroupStyles
import com.solrino.sharedbox.guard.view.GuardGroupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The guard group's and the tags' marks and colours, in the pages that show them. */
@RunWith(RobolectricTestRunner::class)
class GroupMarksTest : BackendTest() {

    /** The honour editor (the own profile's honour row) shows a guard honour's group with its level range's medal and colour. */
    @Test
    fun aGuardHonourShowsItsGroupWithItsLevelsMedalAndColour() {
        ShellTestSupport.signIn()
        val page = Robolectric.buildActivity(UserProfileThemeActivity::class.java, ShellTestSupport.openOwnProfile()).setup().visible().get()
        val honours = { page.findViewById<View>(R.id.layout_honor) }
        assertTrue(ShellTestSupport.await { honours()?.isShown == true })
        honours()!!.findViewById<View>(R.id.rl_ip_title).performClick()
        val editor = Robolectric.buildActivity(EditHonorActivity::class.java, ShellTestSupport.nextStarted()).setup().visible().get()
        val list = editor.findViewById<RecyclerView>(R.id.swipe_target)
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { ShellTestSupport.texts(it).any { t -> "Guardian of The Ninth Sword" in t } } }
        assertTrue(ShellTestSupport.texts(list).toString(), ShellTestSupport.await { row() != null })

        val group = row()!!.findViewById<GuardGroupView>(R.id.guard_group_view)
        assertEquals(View.VISIBLE, group.visibility)
        val name = group.findViewById<TextView>(R.id.group_name)
        assertEquals("Sword Guards", name.text.toString())
        assertEquals("15", group.findViewById<TextView>(R.id.group_level).text.toString())
        // level 15 lies in the third range (13 to 20): its medal head and its name colour
        assertEquals(R.drawable.base_guardian_group_medal_head_grade_3, shadowOf(group.findViewById<ImageView>(R.id.group_icon).drawable).createdFromResId)
        assertEquals(Color.parseColor("#B1441D"), name.currentTextColor)
        val heads = GuardGroupStyles.getMedalHeadRes().map { page.resources.openRawResource(it).use { s -> s.readBytes().toList() } }
        assertEquals("each range has a medal head of its own", GuardGroupStyles.getLevelRanges().size, heads.toSet().size)
    }

    /** The collections page (the mine tab's shortcut) shows each book's labels, each with the label mark on its palette colour. */
    @Test
    fun collectedBooksShowTheirLabelsOnTheirPaletteColours() {
        ShellTestSupport.signIn()
        val root = Robolectric.buildActivity(ColectionActivity::class.java, MineShortcuts.tap(5)).setup().visible().get().window.decorView
        val tags = { tags(root).associateBy { it.text.toString() } }
        // the two newest books: Night Shift Doctor (Urban, label 102) and A Letter to June (Romance, label 201)
        assertTrue(ShellTestSupport.texts(root).toString(), ShellTestSupport.await { tags().keys.containsAll(listOf("Urban", "Romance")) })
        val palette = mapOf("Urban" to "#D2F9F3", "Romance" to "#FFE1F1")
        for ((label, colour) in palette) {
            val tag = tags().getValue(label)
            assertEquals(label, Color.parseColor(colour), (tag.background as GradientDrawable).color!!.defaultColor)
            assertEquals(label, Color.parseColor("#27292B"), tag.currentTextColor)
            assertNotNull(label, tag.compoundDrawables[0])
        }
    }

    /**
     * GroupTagAdapter's group tags: only the post card's tag row holds them, and the post page, its only holder, turns
     * group tags off (README, "reached by no path"), so a tag row in a plain page shows them: each group's name on its
     * own colour, and a group without one on the default colour.
     */
    @Test
    fun eachGroupTagShowsItsNameOnItsGroupsOwnColour() {
        val page = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val row = FlowTagLayout(page)
        page.setContentView(row)
        val adapter = GroupTagAdapter("group_test")
        row.setTagAdapter(adapter)
        adapter.setData(Gson().fromJson("""[{"id": 11, "name": "Sword Club", "assistColor": {"classificationDesc": "#FFD6E0"}},
            {"id": 12, "name": "Night Readers", "assistColor": {"classificationDesc": "#D2F9F3"}}, {"id": 13, "name": "Poets"}]""",
            Array<DataTag>::class.java).toList())
        val tags = { tags(row).associateBy { it.text.toString() } }
        assertTrue(ShellTestSupport.await { tags().size == 3 })
        for ((group, colour) in mapOf("Sword Club" to "#FFD6E0", "Night Readers" to "#D2F9F3", "Poets" to "#DEE6FF")) {
            assertEquals(group, Color.parseColor(colour), (tags().getValue(group).background as GradientDrawable).color!!.defaultColor)
        }
    }

    private fun tags(view: View): List<TextView> = when {
        view.id == R.id.tv_item_tag && view is TextView && view.isShown -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { tags(view.getChildAt(it)) }
        else -> emptyList()
    }
}
