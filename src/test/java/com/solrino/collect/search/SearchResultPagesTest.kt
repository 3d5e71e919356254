package com.solrino.collect.search

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.google.gson.Gson
import com.solrino.base.baseclass.BaseActivity
import com.solrino.collect.search.data.DataSearchTab
import com.solrino.collect.search.item.SearchPersonLookMoreView
import com.solrino.collect.search.item.book.BookListItemView
import com.solrino.collect.search.item.virtual.SearchVirtualBoyFriendView
import com.solrino.collect.search.main.CombineResultFragment
import com.solrino.collect.search.main.OtherResultFragment
import com.solrino.collect.search.main.SearchResultWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import res.R
import searchpage.SearchView

/**
 * The search result pages of collect.search.main: the tabs of SearchResultWidget with the combined
 * page (CombineResultFragment) and a single-type page (OtherResultFragment), loading the word's
 * results from the stand-in's search/page/content/new. The search page that makes the widget
 * (collect.search.main.SearchActivity) stays out of the build as a second copy of the app's own
 * search page, so the widget runs in a host that is a search page to the rows.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultPagesTest : BackendTest() {

    class ResultHost : BaseActivity(), SearchView {
        var tab = -1
        var word = "an"
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun getSearchWord() = word
        override fun getSearchType() = "1"
        override fun switchToTab(tab: Int) {
            this.tab = tab
        }
    }

    private fun tab(type: Int, name: String) =
        Gson().fromJson("""{"type":$type,"name":"$name"}""", DataSearchTab.Tab::class.java)

    private fun reported(event: String, vararg values: String) = ShadowLog.getLogsForTag("Analytics").any { log ->
        log.msg.startsWith("consume/$event ") && values.all { log.msg.contains(it) }
    }

    private fun rowsOf(page: View): RecyclerView = page.findViewById(R.id.search_recycler_view)

    /** The texts of the list's rows, laid out on a tall page so that every row is bound. */
    private fun texts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        val rows = (0 until list.childCount).mapNotNull { list.getChildAt(it) }
        return rows.flatMap { ShellTestSupport.texts(it) }
    }

    /**
     * A word's combined page lists the users and the books that have it under their modules' titles;
     * the books' "look more" row leads to the books tab; the users tab lists the users alone.
     */
    @Test
    fun combinedPageShowsTheWordsModulesAndTheUsersTabItsUsers() {
        val token = ShellTestSupport.signIn()
        val answer = ShellTestSupport.data(ShellTestSupport.get("search/page/content/new?keyWord=an&type=1&pageNo=1&pageSize=20", token))!!
        val blocks = answer.getAsJsonArray("searchStructureNewRespList").map { it.asJsonObject }
        val firstBook = blocks.first { it.get("itemType").asInt == 223 }.getAsJsonArray("timelineItemResp")[0]
            .asJsonObject.getAsJsonObject("novelV2Resp").get("title").asString

        val host = Robolectric.buildActivity(ResultHost::class.java).setup().visible().get()
        val widget = SearchResultWidget(host, "search")
        host.setContentView(widget.view)
        widget.setTabs(listOf(tab(1, "All"), tab(3, "Users"), tab(27, "Books")), "1")
        val pages = host.supportFragmentManager.fragments
        assertTrue(ShellTestSupport.await { pages.filterIsInstance<CombineResultFragment>().any { it.view != null } })
        widget.updateSearchInfo("an", "1", "s1")

        val combined = rowsOf(host.supportFragmentManager.fragments.filterIsInstance<CombineResultFragment>().first().view!!)
        assertTrue("rows: ${combined.adapter?.itemCount}", ShellTestSupport.await { texts(combined).contains(firstBook) })
        val shown = texts(combined)
        assertTrue(shown.toString(), shown.containsAll(listOf("Users", "Mo Han", "Books")))

        val more = (0 until combined.childCount).mapNotNull { combined.getChildAt(it) }.filterIsInstance<SearchPersonLookMoreView>().last()
        more.findViewById<View>(R.id.tv_more).performClick()
        assertEquals(27, host.tab)

        widget.selectTabByType(3)
        val users = host.supportFragmentManager.fragments.filterIsInstance<OtherResultFragment>().first { it.searchType == 3 }
        assertTrue(ShellTestSupport.await { users.view != null && texts(rowsOf(users.view!!)).containsAll(listOf("Mo Han", "Qing Shan", "Su Wan")) })
        assertTrue(texts(rowsOf(users.view!!)).none { it == firstBook })
    }

    /**
     * A book's own title as the word brings that book's best card (with its read button) and the
     * posts that hold the word; a word of a user who keeps a live room brings that user's companion row.
     */
    @Test
    fun combinedPageShowsTheBestBookThePostsAndTheCompanions() {
        ShellTestSupport.signIn()
        val host = Robolectric.buildActivity(ResultHost::class.java).setup().visible().get()
        host.word = "The Ninth Sword"
        val widget = SearchResultWidget(host, "search")
        host.setContentView(widget.view)
        widget.setTabs(listOf(tab(1, "All")), "1")
        assertTrue(ShellTestSupport.await { host.supportFragmentManager.fragments.filterIsInstance<CombineResultFragment>().any { it.view != null } })
        widget.updateSearchInfo(host.word, "1", "s1")

        val page = host.supportFragmentManager.fragments.filterIsInstance<CombineResultFragment>().first()
        val combined = rowsOf(page.view!!)
        fun rows() = (0 until combined.childCount).mapNotNull { combined.getChildAt(it) }
        assertTrue("rows: ${combined.adapter?.itemCount}", ShellTestSupport.await { texts(combined).contains("New chapter is up") })
        val best = rows().filterIsInstance<BookListItemView>().filter { it.findViewById<View>(R.id.tv_read_detail).visibility == View.VISIBLE }
        assertEquals(1, best.size)
        assertTrue(ShellTestSupport.texts(best[0]).contains("The Ninth Sword"))
        // the page, shown, reports the rows in view by their modules: the best card on its own
        page.userVisibleHint = true
        assertTrue(reported("best_card_show", "module_type=224"))
        assertTrue(reported("search_result_content_show", "module_type=214"))

        host.word = "Zhou"
        widget.updateSearchInfo(host.word, "1", "s2")
        assertTrue(ShellTestSupport.await {
            texts(combined)
            rows().filterIsInstance<SearchVirtualBoyFriendView>().any { ShellTestSupport.texts(it).contains("Zhou Ping") }
        })
    }
}
