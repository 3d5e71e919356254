package com.solrino.collect.search

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.belvazo.novels.ShellTestSupport
import com.google.gson.Gson
import com.solrino.collect.search.data.DataSearchItem
import com.solrino.collect.search.item.SearchModuleRadioView
import com.solrino.collect.search.item.SearchPersonLookMoreView
import com.solrino.collect.search.item.SearchPersonTitleView
import com.solrino.data.radio.DataRadioDrama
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
 * The rows of the combined search result that stand for a whole module (its title, its "look more"
 * row and a module radio tile), bound with the DataSearchItem rows that CombineResultPresenter builds.
 * The page that lists them (collect.search.main.SearchActivity) is opened by nothing, so they run in
 * a host that is a search page to them.
 */
@RunWith(RobolectricTestRunner::class)
class SearchModuleRowsTest {

    class SearchHost : Activity(), SearchView {
        var tab = -1
        override fun getSearchWord() = "night"
        override fun getSearchType() = "2"
        override fun switchToTab(tab: Int) {
            this.tab = tab
        }
    }

    private fun reported(event: String, vararg values: String) = ShadowLog.getLogsForTag("Analytics").any { log ->
        log.msg.startsWith("consume/$event ") && values.all { log.msg.contains(it) }
    }

    /**
     * A module's title row shows its name; its "look more" row switches the page to the module's tab
     * (the users' module, 211, to tab 3) and reports the click with the page's word; a radio tile shows
     * its drama and reports a tap with the module type.
     */
    @Test
    fun moduleRowsShowTheirModuleAndLeadToItsTab() {
        val host = Robolectric.buildActivity(SearchHost::class.java).setup().get()
        val column = LinearLayout(host).apply { orientation = LinearLayout.VERTICAL }
        host.setContentView(column)

        val title = SearchPersonTitleView(host)
        title.setData(DataSearchItem().apply { itemType = 1000; itemName = "Users" }, 0)
        val more = SearchPersonLookMoreView(host)
        more.setData(DataSearchItem().apply { itemType = 1001; itemName = "More users"; jumpItemType = 211 })
        val radio = SearchModuleRadioView(host)
        val drama = Gson().fromJson("""{"radioDramaId":9001,"bizType":106,"title":"Night Train"}""", DataRadioDrama::class.java)
        radio.setData(DataSearchItem().apply { itemType = 206; categoryId = 12; radioDramaResp = drama })
        listOf(title, more, radio).forEach { column.addView(it) }

        assertTrue(ShellTestSupport.texts(title).contains("Users"))
        assertTrue(ShellTestSupport.texts(radio).contains("Night Train"))
        assertEquals(View.VISIBLE, radio.findViewById<View>(R.id.iv_symbol).visibility)

        more.findViewById<View>(R.id.tv_more).performClick()
        assertEquals(3, host.tab)
        assertTrue(reported("click_more_recommend", "search_word=night", "module_type=211"))

        radio.performClick()
        assertTrue(reported("search_result_content_click", "search_word=night", "content_id=9001", "module_type=206"))
    }
}
