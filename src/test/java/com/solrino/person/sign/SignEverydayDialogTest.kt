package com.solrino.person.sign

import android.view.View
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Daily sign-in as the mine tab's menu row (id 1) starts it (SignManager.startSign): today is checked in with
 * the stand-in, which keeps the day and its reward, and the dialog shows the run.
 */
@RunWith(RobolectricTestRunner::class)
class SignEverydayDialogTest : BackendTest() {

    companion object {
        fun exp(token: String): Int =
            ShellTestSupport.data(ShellTestSupport.get("user/level/info?uid=10001", token))!!.getAsJsonObject("levelInfo").get("exp").asInt
    }

    /** The mine tab's menu row that reads text (its rows come from the stand-in's menu), once it shows. */
    private fun menuRow(main: MainActivity, text: String): View {
        val menu = { main.findViewById<View>(R.id.personalBottomMenuView)?.findViewById<RecyclerView>(R.id.rv) }
        val row = {
            menu()?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_title)?.text?.toString() == text } }
        }
        assertTrue(ShellTestSupport.await { row() != null })
        return row()!!
    }

    @Test
    fun theMineTabsSignInRowRecordsTodayAndItsRewardAndShowsTheRun() {
        val token = ShellTestSupport.signIn()
        val main = ShellTestSupport.openMineTab()
        menuRow(main, "Daily sign-in").performClick()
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
    }
}
