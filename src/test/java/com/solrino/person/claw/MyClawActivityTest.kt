package com.solrino.person.claw

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.google.gson.JsonParser
import com.solrino.person.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.BackendServer

/** My claws as MyClawActivity.start opens it: the stand-in's count and tasks, and the daily award. */
@RunWith(RobolectricTestRunner::class)
class MyClawActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            BackendServer.stop()
        }
    }

    @After
    fun signOut() = ShellTestSupport.signOut()

    @Test
    fun receivingTodaysClawsAddsThemOnceAndShowsTheCount() {
        val token = ShellTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MyClawActivity.start(main)
        val claw = Robolectric.buildActivity(MyClawActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = claw.findViewById<RecyclerView>(R.id.rv_list)
        list.layout(0, 0, 1080, 1920)
        assertTrue(ShellTestSupport.await { "Daily claws" in ShellTestSupport.texts(list) })
        assertTrue("0" in ShellTestSupport.texts(list))

        val receive = list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.tv_submit)
        assertEquals("Receive", receive.text.toString())
        assertTrue(receive.isEnabled)
        receive.performClick()
        ShellTestSupport.settle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dialog_confirm).performClick()

        assertTrue(ShellTestSupport.await { "5" in ShellTestSupport.texts(list) })
        val page = ShellTestSupport.data(ShellTestSupport.get("radio/drama/fox/gift/page", token))!!
        assertEquals(5, page.get("num").asInt)
        assertFalse(list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.tv_submit).isEnabled)
        // A second award the same day is refused by the stand-in.
        val again = JsonParser.parseString(ShellTestSupport.post("radio/drama/fox/gift/daily/mission/award", "", token).body())
        assertEquals(1403, again.asJsonObject.getAsJsonObject("baseHeader").get("code").asInt)
    }
}
