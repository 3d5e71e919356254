package com.solrino.person.reward

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.google.gson.JsonParser
import com.solrino.collect.scheme.HandleSchemaActivity
import com.solrino.common.activity.ContainerActivity
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The gift pack page as the level center opens it: after today's check-in the first daily gift pack
 * is open, a tap on it opens the page, and a tap on the gift draws the pack from the stand-in, which
 * adds its gold once a day, and the page shows what it gave.
 */
@RunWith(RobolectricTestRunner::class)
class RewardActivityTest : BackendTest() {

    @Test
    fun anOpenGiftPackOfTheLevelCenterGivesItsRewardsOnce() {
        val token = ShellTestSupport.signIn()
        ShellTestSupport.post("user/checkIn", "", token)
        val gold = { ShellTestSupport.data(ShellTestSupport.get("account/balance", token))!!.get("gold").asLong }
        val before = gold()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("chnovels://userlevelcenter?uid=10001"))
        Robolectric.buildActivity(HandleSchemaActivity::class.java,
            Intent(link).setClass(RuntimeEnvironment.getApplication(), HandleSchemaActivity::class.java)).setup()
        val level = Robolectric.buildActivity(ContainerActivity::class.java,
            ShellTestSupport.nextStarted(ContainerActivity::class.java)).setup().visible().get()
        val packs = { level.findViewById<ViewGroup>(R.id.ll_gift_pack_container) }
        assertTrue(ShellTestSupport.await { packs()?.childCount == 3 })
        packs().getChildAt(0).performClick()

        val intent = ShellTestSupport.nextStarted(RewardActivity::class.java)
        assertNotNull("gift pack page", intent)
        assertEquals(1, intent!!.getIntExtra("giftPackType", 0))
        val page = Robolectric.buildActivity(RewardActivity::class.java, intent).setup().get()
        page.findViewById<View>(R.id.iv_gift).performClick()
        val rows = page.findViewById<ViewGroup>(R.id.ll_container)
        assertTrue(ShellTestSupport.await { rows.childCount == 1 })
        assertEquals("10 gold", rows.getChildAt(0).findViewById<TextView>(R.id.tv_gift_package_content).text.toString())
        assertEquals(before + 10, gold())

        val again = JsonParser.parseString(ShellTestSupport.get("user/gift/pack/get?giftPackType=1", token).body())
        assertEquals(1403, again.asJsonObject.getAsJsonObject("baseHeader").get("code").asInt)
    }
}
