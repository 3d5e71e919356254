package com.solrino.im.view

import android.app.Activity
import android.view.View
import com.belvazo.novels.ShellTestSupport
import com.google.gson.Gson
import com.solrino.im.bean.PrivateMsgUserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import res.R

/**
 * The live card over a private chat (IMDetailFloatView2). Only the private chat page, which is left
 * out, shows it, so it runs in a plain host with the chat partner as im/user/info gives them.
 */
@RunWith(RobolectricTestRunner::class)
class IMDetailFloatView2Test {

    private fun partner(status: Int) = Gson().fromJson("""{"userResp":{"id":20001,"uid":20001,"nickname":"Mo Han",
        "gender":2,"constellationDesc":"Libra","introduction":"Reads at night"},
        "roomResp":{"roomId":501,"uid":20001,"status":$status},"guestUserDescribeResp":[{"name":"Night owl"}]}""",
        PrivateMsgUserInfo::class.java)

    /** A partner who is live gets the card with their name, tags and line; a tap goes to the room and hides it. */
    @Test
    fun livePartnerShowsTheCardAndOthersDoNot() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = IMDetailFloatView2(host)
        host.setContentView(card)

        card.setData(partner(4))
        assertEquals(View.VISIBLE, card.visibility)
        val texts = ShellTestSupport.texts(card)
        for (text in listOf("Mo Han", "Libra", "Night owl", "Reads at night", host.getString(R.string.im_detail_float_view_female))) {
            assertTrue(texts.toString(), texts.contains(text))
        }
        card.performClick()
        assertEquals(View.GONE, card.visibility)

        card.setData(partner(1))
        assertEquals("not live: no card", View.GONE, card.visibility)
    }
}
