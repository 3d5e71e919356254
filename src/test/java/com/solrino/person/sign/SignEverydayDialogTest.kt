package com.solrino.person.sign

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import com.solrino.person.network.data.DataSignHistoryList
import com.solrino.person.network.data.DataSignPopupStyle
import com.solrino.person.network.data.DataSignRecord
import org.robolectric.Robolectric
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

    /**
     * The make-up sign record, which nothing in this tree opens (README): shown over the main page
     * with a week of check-ins, as a page that read user/checkIn/history would. A day that can be made
     * up opens the make-up dialog with its rewards, whose confirm hands the day on.
     */
    @Test
    fun theSignRecordShowsTheRunAndAMissedDayOpensTheMakeUpDialog() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val history = DataSignHistoryList().apply {
            days = 6
            giftNum = 3
            popupStyle = DataSignPopupStyle().apply {
                title = "Make up this day"
                instructions = "A make-up sign costs one card"
                reward = mutableListOf(this.DataFillSignReward().apply { num = 5 })
            }
            checkInRecords = (1..7).map { d ->
                DataSignRecord().apply { date = d; dateStr = "12.$d"; dayStr = "D$d"; status = if (d == 3) 2 else 1; today = if (d == 7) 1 else 0 }
            }.toMutableList()
        }
        val confirmed = mutableListOf<Int>()
        val record = SignRecordDialog.newInstance(history, false)
        record.setSignData(object : SignConfirmListener {
            override fun onConfirm() {}
            override fun onConfirm(signDays: Int) { confirmed += signDays }
        })
        record.showIn(main.supportFragmentManager)
        ShellTestSupport.settle()

        val view = record.requireView()
        assertEquals(String.format(main.getString(R.string.continuous_sign), 6), view.findViewById<TextView>(R.id.tv_day_sign_record).text.toString())
        assertEquals("3", view.findViewById<TextView>(R.id.tv_goods_num_sign_record).text.toString())
        val days = view.findViewById<RecyclerView>(R.id.rv_days_sign_record)
        days.layout(0, 0, 1080, 1920)
        assertTrue(ShellTestSupport.texts(days).containsAll(listOf("12.3", main.getString(R.string.person_resign_record), "12.1")))

        days.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val makeUp = ShadowDialog.getLatestDialog() as SignRecordDialog2
        assertEquals("Make up this day", makeUp.findViewById<TextView>(R.id.tv_title_sign_record).text.toString())
        assertEquals("+5", makeUp.findViewById<TextView>(R.id.tv_gift_one_sign_record).text.toString())
        makeUp.findViewById<View>(R.id.tv_confirm_sign_record).performClick()
        assertEquals(listOf(3), confirmed)
        assertTrue(!makeUp.isShowing)
    }
}
