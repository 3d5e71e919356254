package com.solrino.read.homepage.me

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.belvazo.novels.payment.MemberRechargeActivity
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.read.detail.ReadDetailActivityTest.Companion.texts
import com.solrino.read.homepage.network.data.DataUserMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The reader module's "me" page. MainActivity's fourth tab is HomeMineFragmentTheme and nothing
 * else creates this one, so the test puts it in MainActivity as a pager shows a tab.
 */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest : BackendTest() {

    @Test
    fun showsTheReadersNameAndMenuAndTheWalletOpensTheRechargePage() {
        ShellTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val mine = MineFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        mine.userVisibleHint = true
        fun page() = mine.requireView()
        fun menu() = (page().findViewById<RecyclerView?>(reader.R.id.rv_mine)?.adapter as BaseListAdapter<*>?)
            ?.dataList.orEmpty().map { (it as DataUserMenuItem).title }
        // seed.json: the first reader is "Lin Yue"; the menu starts with "Reading history".
        assertTrue(ShellTestSupport.await { "Lin Yue" in texts(page()) && menu().firstOrNull() == "Reading history" })

        page().findViewById<View>(reader.R.id.bg_me_recharge).performClick()
        val intent = ShellTestSupport.nextStarted(MemberRechargeActivity::class.java)
        assertEquals(2, intent!!.getIntExtra("intent_type", 0))
    }
}
