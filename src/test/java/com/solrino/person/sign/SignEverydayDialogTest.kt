package com.solrino.person.sign

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Daily sign-in as a page of the app starts it (SignManager.startSign): today is checked in with
 * the stand-in, which keeps the day and its reward, and the dialog shows the run.
 */
@RunWith(RobolectricTestRunner::class)
class SignEverydayDialogTest : BackendTest() {

    companion object {
        fun exp(token: String): Int =
            ShellTestSupport.data(ShellTestSupport.get("user/level/info?uid=10001", token))!!.getAsJsonObject("levelInfo").get("exp").asInt
    }

    @Test
    fun signingInRecordsTodayAndItsRewardAndShowsTheRun() {
        val token = ShellTestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SignManager.getInstance().startSign(main, null, false, 0L) { }
        ShellTestSupport.await { ShadowDialog.getLatestDialog() is SignEverydayDialog }

        val dialog = ShadowDialog.getLatestDialog() as SignEverydayDialog
        assertTrue(dialog.isShowing)
        val run = dialog.findViewById<TextView>(R.id.tv_serialize_sign).text.toString()
        assertTrue(run, run.endsWith("1"))
        assertEquals(7, dialog.findViewById<RecyclerView>(R.id.rv_everyday_list).adapter!!.itemCount)
        val info = ShellTestSupport.data(ShellTestSupport.get("user/checkIn/info", token))!!
        assertTrue(info.get("isAlreadyCheckIn").asBoolean)
        assertEquals(1, info.get("today").asInt)
        // The first day's reward (5 exp) was added to the reader's 240.
        assertEquals(245, exp(token))

        // A second start the same day shows the signed day again and checks in no more.
        SignManager.getInstance().startSign(main, null, false, 0L) { }
        ShellTestSupport.await { ShadowDialog.getLatestDialog() !== dialog }
        assertTrue(ShadowDialog.getLatestDialog() is SignEverydayDialog)
        assertEquals(245, exp(token))
    }
}
