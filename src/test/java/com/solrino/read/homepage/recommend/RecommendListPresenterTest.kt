/*
 * Unit checks of two RecommendListPresenter helpers that need no backend. insertOpenVipTip changes
 * the given list in place, so each case reads its own list afterwards. joinIds builds the id
 * string. Tips are parsed by Gson from JSON, and recommend items are built with only their type
 * set.
 */
package com.solrino.read.homepage.recommend

import android.app.Application
import com.google.gson.Gson
import com.solrino.data.radio.DataTooltipResp
import com.solrino.read.homepage.network.data.DataRecommend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendListPresenterTest {

    /**
     * Only isShow varies between tips; type stays 2.
     */
    private fun tip(show: Boolean) = Gson().fromJson("{\"isShow\":$show,\"type\":2}", DataTooltipResp::class.java)

    /**
     * Returns a mutable list, because insertOpenVipTip inserts into it directly.
     */
    private fun items(vararg types: Int) = types.map { t -> DataRecommend().apply { type = t } }.toMutableList()

    /** The open-VIP card goes in second, and only for a shown tip over a non-empty first page. */
    @Test
    fun openVipCardGoesSecondOnlyWhenShown() {
        val presenter = RecommendListPresenter()
        val page = items(1, 2)
        presenter.insertOpenVipTip(page, tip(true))
        // Type 7 is the inserted card: [1, 2] becomes [1, 7, 2].
        assertEquals(listOf(1, 7, 2), page.map { it.type })

        val hidden = items(1)
        presenter.insertOpenVipTip(hidden, tip(false))
        val empty = items()
        // A shown tip still adds nothing to an empty page.
        presenter.insertOpenVipTip(empty, tip(true))
        assertEquals(listOf(1), hidden.map { it.type })
        assertEquals(0, empty.size)
    }

    /** The visible novels are reported as one comma-separated list; none gives "". */
    @Test
    fun visibleIdsAreJoinedWithCommas() {
        val presenter = RecommendListPresenter()
        assertEquals("1,2,3", presenter.joinIds(listOf(1L, 2L, 3L)))
        // A null list gives an empty string rather than failing.
        assertEquals("", presenter.joinIds(null))
    }
}
