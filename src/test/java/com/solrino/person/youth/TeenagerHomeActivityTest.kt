package com.solrino.person.youth

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.common.baselist.BaseListMVPActivity
import com.solrino.collect.youth.YouthVerifyPassWordActivity
import com.solrino.collect.youth.utils.TeenagerModeUtils
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The older teen-mode home. Nothing in this tree calls its `startActivity` (the app's teen home is
 * `/ch/teenager_home`), so the test starts it that way from MainActivity: it lists the stand-in's
 * youth content, its end text leads to the password page that turns youth mode off, and as the
 * app's configuration (configuration/query) has no youth mode switched on, it closes and opens the
 * main page.
 */
@RunWith(RobolectricTestRunner::class)
class TeenagerHomeActivityTest : BackendTest() {

    @Test
    fun theHomeListsTheYouthContentAndClosesWhenTheConfigurationHasNoYouthMode() {
        val token = ShellTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TeenagerHomeActivity.startActivity(main)
        val intent = ShellTestSupport.nextStarted(TeenagerHomeActivity::class.java)
        assertNotNull("teen home", intent)
        val page = Robolectric.buildActivity(TeenagerHomeActivity::class.java, intent).setup().get()

        page.findViewById<View>(R.id.iv_end_icon).performClick()
        assertNotNull("password page", ShellTestSupport.nextStarted(YouthVerifyPassWordActivity::class.java))

        val adapter = page.findViewById<RecyclerView>(R.id.swipe_target).adapter as TeenagerSquareAdapter
        assertTrue(ShellTestSupport.await { adapter.dataList.isNotEmpty() })
        val served = ShellTestSupport.data(ShellTestSupport.get("user/youth/mode/content/list?pageNo=1&pageSize=20", token))!!
            .getAsJsonArray("aldaTecData")
        assertEquals(served[0].asJsonObject.get("title").asString, adapter.dataList[0].title)

        assertTrue(ShellTestSupport.await { page.isFinishing })
        assertTrue(ShadowToast.showedToast(page.getString(R.string.youth_model_has_close)))
        assertNotNull("main page", ShellTestSupport.nextStarted(MainActivity::class.java))
    }

    /** A reader who turned youth mode on stays on the home, which shows only the youth content; a later page adds to it. */
    @Test
    fun withYouthModeOnTheHomeStaysOnTheYouthContent() {
        val token = ShellTestSupport.signIn("13800000002")
        ShellTestSupport.post("user/youth/mode/update/byPassword", "status=1&firstPwd=1234&secondPwd=1234", token)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TeenagerHomeActivity.startActivity(main)
        val page = Robolectric.buildActivity(TeenagerHomeActivity::class.java,
            ShellTestSupport.nextStarted(TeenagerHomeActivity::class.java)).setup().get()

        assertTrue(ShellTestSupport.await { TeenagerModeUtils.isAldaTecOn(page) })
        val adapter = page.findViewById<RecyclerView>(R.id.swipe_target).adapter as TeenagerSquareAdapter
        assertTrue(ShellTestSupport.await { adapter.dataList.isNotEmpty() })
        val served = ShellTestSupport.data(ShellTestSupport.get("user/youth/mode/content/list?pageNo=1&pageSize=20", token))!!
            .getAsJsonArray("aldaTecData")
        assertEquals(served.map { it.asJsonObject.get("title").asString }, adapter.dataList.map { it.title })
        ShellTestSupport.settle()
        assertFalse(page.isFinishing)
        assertFalse(ShadowToast.showedToast(page.getString(R.string.youth_model_has_close)))

        // a later page is added after the first page, which stays in place
        val firstPage = adapter.dataList.map { it.title }
        page.showTeenagers(adapter.dataList.take(1), 2)
        assertEquals(firstPage + firstPage[0], adapter.dataList.map { it.title })
    }

    /** Loading more adds only the next page after the items already listed. */
    @Test
    fun loadingMoreAddsOnlyTheNextPage() {
        val token = ShellTestSupport.signIn("13800000002")
        ShellTestSupport.post("user/youth/mode/update/byPassword", "status=1&firstPwd=1234&secondPwd=1234", token)
        TeenagerHomeActivity.startActivity(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val page = Robolectric.buildActivity(TeenagerHomeActivity::class.java,
            ShellTestSupport.nextStarted(TeenagerHomeActivity::class.java)).setup().get()
        val adapter = page.findViewById<RecyclerView>(R.id.swipe_target).adapter as TeenagerSquareAdapter
        assertTrue(ShellTestSupport.await { adapter.dataList.isNotEmpty() })
        ShellTestSupport.settle()
        val firstPage = adapter.dataList.map { it.title }

        // the stand-in has fewer items than a page of 20, so the next page is asked for 5 at a time
        val presenter = BaseListMVPActivity::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(page)
        TeenagerHomePresenter::class.java.getDeclaredField("pageSize").apply { isAccessible = true }.setInt(presenter, 5)
        page.onLoadMore()
        val nextPage = ShellTestSupport.data(ShellTestSupport.get("user/youth/mode/content/list?pageNo=2&pageSize=5", token))!!
            .getAsJsonArray("aldaTecData").map { it.asJsonObject.get("title").asString }
        assertTrue(ShellTestSupport.await { adapter.dataList.size > firstPage.size })
        ShellTestSupport.settle()
        assertEquals(firstPage + nextPage, adapter.dataList.map { it.title })
    }
}
