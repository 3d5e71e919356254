package com.solrino.collect.publish

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.publish.search.PublishSearchActivity
import com.solrino.collect.publish.search.associative.PublishSearchAssociativeFragment
import com.solrino.collect.publish.search.choose.PublishSearchMultiFragment
import com.solrino.collect.publish.search.history.PublishSearchHistoryFragment
import com.solrino.collect.publish.search.result.PublishSearchResultFragment
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.unitydata.DataGoodsProductResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import res.R

/**
 * The publish search page. Nothing in this tree opens it (no caller of its start functions, no
 * route), so each test starts it through one of its own starts, for a result, as a publish page
 * would; the page's lists come from the stand-in's publish contents.
 */
@RunWith(RobolectricTestRunner::class)
class PublishSearchActivityTest : BackendTest() {

    private fun open(start: (FragmentActivity) -> Unit): PublishSearchActivity {
        ShellTestSupport.signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        start(host)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(PublishSearchActivity.REQUEST_CODE_SEARCH, started.requestCode)
        return Robolectric.buildActivity(PublishSearchActivity::class.java, started.intent).setup().visible().get()
    }

    /** The list row under root that shows text. */
    private fun row(root: View?, text: String): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (root is RecyclerView && child.isShown && text in ShellTestSupport.texts(child)) return child
            row(child, text)?.let { return it }
        }
        return null
    }

    private inline fun <reified T : Fragment> fragment(page: FragmentActivity): T? =
        ShellTestSupport.fragments(page.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isAdded }

    /** Types a keyword and presses the keyboard's search key, as a person searches. */
    private fun search(page: PublishSearchActivity, keyword: String) {
        val input = page.findViewById<EditText>(R.id.et_search_input)
        input.requestFocus()
        input.setText(keyword)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** The work search shows the first content tab's sub tabs and works; a tapped work goes back to the caller. */
    @Test
    fun theWorkTabListsWorksAndATapHandsOneBack() {
        val page = open { PublishSearchActivity.startForTopicDetails(it, 301, PublishSearchActivity.CONTENT_TYPE_WORK, "works", false) }
        val root = page.window.decorView
        assertTrue(ShellTestSupport.await { row(root, "Harbor Lights") != null })
        val shown = ShellTestSupport.texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Collected", "Bought", "Listened", "Moonlit Station")))

        row(root, "Harbor Lights")!!.performClick()
        val result = shadowOf(page)
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(PublishSearchActivity.RESULT_TYPE_WORK, result.resultIntent.getIntExtra(PublishSearchActivity.RESULT_KEY_TYPE, 0))
        assertEquals(502L, result.resultIntent.getLongExtra(PublishSearchActivity.RESULT_KEY_WORK_ID, 0))
        assertEquals("Harbor Lights", result.resultIntent.getStringExtra(PublishSearchActivity.RESULT_KEY_WORK_TITLE))
    }

    /** A keyword search shows only the stand-in's matching works on the result page; a tapped one goes back. */
    @Test
    fun aSearchShowsTheMatchingWorksAndATapHandsOneBack() {
        val page = open { PublishSearchActivity.startForTopicDetails(it, 301, PublishSearchActivity.CONTENT_TYPE_WORK, "works", false) }
        assertTrue(ShellTestSupport.await { row(page.window.decorView, "Harbor Lights") != null })
        search(page, "moon")
        assertTrue(ShellTestSupport.await { row(fragment<PublishSearchResultFragment>(page)?.view, "Moonlit Station") != null })
        val results = fragment<PublishSearchResultFragment>(page)!!.requireView()
        assertFalse(ShellTestSupport.texts(results).contains("Harbor Lights"))

        row(results, "Moonlit Station")!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(501L, shadowOf(page).resultIntent.getLongExtra(PublishSearchActivity.RESULT_KEY_WORK_ID, 0))
    }

    /** A searched keyword is kept: the next search page's history shows it, and a tap on it searches again. */
    @Test
    fun theHistoryShowsASearchedWordAndATapSearchesItAgain() {
        val first = open { PublishSearchActivity.startForTopicDetails(it, 301, PublishSearchActivity.CONTENT_TYPE_WORK, "works", false) }
        assertTrue(ShellTestSupport.await { row(first.window.decorView, "Harbor Lights") != null })
        search(first, "harbor")
        assertTrue(ShellTestSupport.await { fragment<PublishSearchResultFragment>(first) != null })

        val page = open { PublishSearchActivity.startForTopicDetails(it, 301, PublishSearchActivity.CONTENT_TYPE_WORK, "works", false) }
        assertTrue(ShellTestSupport.await { row(page.window.decorView, "Harbor Lights") != null })
        page.findViewById<EditText>(R.id.et_search_input).requestFocus()
        assertTrue(ShellTestSupport.await { fragment<PublishSearchHistoryFragment>(page)?.view?.let { "harbor" in ShellTestSupport.texts(it) } == true })
        val history = fragment<PublishSearchHistoryFragment>(page)!!.requireView()
        // earlier tests of this run may have left their own words in the history
        val tags = history.findViewById<ViewGroup>(R.id.fl_history_search_tag)
        val tag = (0 until tags.childCount).map(tags::getChildAt).first { "harbor" in ShellTestSupport.texts(it) }
        tag.performClick()
        assertTrue(ShellTestSupport.await { fragment<PublishSearchResultFragment>(page) != null })
        assertEquals("harbor", page.findViewById<EditText>(R.id.et_search_input).text.toString())
        assertTrue(ShellTestSupport.await { row(page.window.decorView, "Harbor Lights") != null })
    }

    /** The multi tab search pages goods: chosen goods are counted and handed back on confirm. */
    @Test
    fun theGoodsTabHandsTheChosenGoodsBack() {
        val page = open { PublishSearchActivity.startForGoods(it, 301, PublishSearchActivity.CONTENT_TYPE_ACTIVITY_TAB, "goods", null) }
        assertTrue(ShellTestSupport.await { fragment<PublishSearchMultiFragment>(page)?.view != null })
        val multi = fragment<PublishSearchMultiFragment>(page)!!.requireView()
        val tabs = multi.findViewById<KilaTabLayout>(R.id.tab_layout)
        assertEquals(3, tabs.tabCount)
        tabs.getTabAt(1)!!.select()
        assertTrue(ShellTestSupport.await { row(multi, "Star Lamp") != null })

        row(multi, "Star Lamp")!!.performClick()
        val confirm = page.window.decorView.findViewsWithText("确定(1)")
        confirm.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val data = shadowOf(page).resultIntent
        assertEquals(PublishSearchActivity.RESULT_TYPE_GOODS, data.getIntExtra(PublishSearchActivity.RESULT_KEY_TYPE, 0))
        @Suppress("UNCHECKED_CAST")
        val goods = data.getSerializableExtra(PublishSearchActivity.RESULT_KEY_GOODS_LIST) as ArrayList<DataGoodsProductResp>
        assertEquals(listOf(701L), goods.map { it.goodsId })
    }

    /** Only the selected multi tab is styled as selected: switching tabs restyles the one left, and a second tap keeps the style. */
    @Test
    fun theMultiTabsStyleOnlyTheSelectedTab() {
        val page = open { PublishSearchActivity.startForGoods(it, 301, PublishSearchActivity.CONTENT_TYPE_ACTIVITY_TAB, "goods", null) }
        assertTrue(ShellTestSupport.await { fragment<PublishSearchMultiFragment>(page)?.view != null })
        val tabs = fragment<PublishSearchMultiFragment>(page)!!.requireView().findViewById<KilaTabLayout>(R.id.tab_layout)
        fun color(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(android.R.id.text1).currentTextColor
        val (selected, plain) = color(0) to color(1)
        assertTrue(selected != plain)
        tabs.getTabAt(1)!!.select()
        assertEquals(listOf(plain, selected, plain), (0..2).map(::color))
        tabs.getTabAt(1)!!.select()
        assertEquals(listOf(plain, selected, plain), (0..2).map(::color))
    }

    /** The places tab hands the chosen places back on confirm. */
    @Test
    fun thePlacesTabHandsTheChosenPlacesBack() {
        val page = open { PublishSearchActivity.startForPoi(it, 301, PublishSearchActivity.CONTENT_TYPE_ACTIVITY_TAB, "places", null) }
        assertTrue(ShellTestSupport.await { fragment<PublishSearchMultiFragment>(page)?.view != null })
        val multi = fragment<PublishSearchMultiFragment>(page)!!.requireView()
        multi.findViewById<KilaTabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        assertTrue(ShellTestSupport.await { row(multi, "Lakeside Cafe") != null })

        row(multi, "Lakeside Cafe")!!.performClick()
        page.window.decorView.findViewsWithText("确定(1)").performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        @Suppress("UNCHECKED_CAST")
        val places = shadowOf(page).resultIntent.getSerializableExtra(PublishSearchActivity.RESULT_KEY_POI_LIST) as ArrayList<DataPOISimpleResp>
        assertEquals(listOf(802L), places.map { it.id })
    }

    /** The topic search lists the activities of each activity tab; a tapped one goes back to the caller. */
    @Test
    fun theTopicSearchHandsAChosenActivityBack() {
        val page = open { PublishSearchActivity.startForTopicDetails(it, 301, PublishSearchActivity.CONTENT_TYPE_TOPIC, "topics", false) }
        val root = page.window.decorView
        assertTrue(ShellTestSupport.await { row(root, "活动 · Reading challenge") != null })
        assertTrue(ShellTestSupport.texts(root).containsAll(listOf("Activities", "Topics", "活动 · Night reading week")))

        row(root, "活动 · Reading challenge")!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val data = shadowOf(page).resultIntent
        assertEquals(PublishSearchActivity.RESULT_TYPE_TOPIC, data.getIntExtra(PublishSearchActivity.RESULT_KEY_TYPE, 0))
        assertEquals(903L, data.getLongExtra(PublishSearchActivity.RESULT_KEY_TOPIC_ID, 0))
    }

    /** The topic search has no history: a tap in the box lays the associative page over the lists, which takes taps; cancel takes it away and empties the box. */
    @Test
    fun theTopicSearchBoxShowsTheAssociativePageAndCancelTakesItAway() {
        val page = open { PublishSearchActivity.startForTopicDetails(it, 301, PublishSearchActivity.CONTENT_TYPE_TOPIC, "topics", false) }
        assertTrue(ShellTestSupport.await { row(page.window.decorView, "活动 · Reading challenge") != null })
        val input = page.findViewById<EditText>(R.id.et_search_input)
        input.requestFocus()
        val associative = fragment<PublishSearchAssociativeFragment>(page)
        assertTrue(associative != null && associative.requireView().isClickable)
        assertNull(fragment<PublishSearchHistoryFragment>(page))

        page.findViewById<View>(R.id.tv_search).performClick()
        assertNull(fragment<PublishSearchAssociativeFragment>(page))
        assertEquals("", input.text.toString())
        assertFalse(input.hasFocus())
        assertTrue(row(page.window.decorView, "活动 · Reading challenge") != null)
    }

    private fun View.findViewsWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.first { it.isShown }
    }
}
