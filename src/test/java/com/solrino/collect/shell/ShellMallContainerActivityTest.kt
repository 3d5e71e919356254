package com.solrino.collect.shell

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.shell.mall.ShellMallFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's shell mall (ShellMallContainerActivity). Nothing in this tree calls its launch, so the
 * test launches it as launch does, on the gifts tab.
 */
@RunWith(RobolectricTestRunner::class)
class ShellMallContainerActivityTest : BackendTest() {

    /** The innermost list row under root that shows text (the pager's pages are rows of a list too). */
    private fun row(root: View, text: String): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            row(child, text)?.let { return it }
            if (root is androidx.recyclerview.widget.RecyclerView && text in ShellTestSupport.texts(child)) return child
        }
        return null
    }

    /** The dialog that mall shows under tag, once it is there. */
    private fun dialogRoot(mall: ShellMallFragment, tag: String): View {
        ShellTestSupport.await { (mall.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog != null }
        return (mall.childFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
    }

    /** The mall as launch opens it on tab, once it shows text. */
    private fun open(tab: Long, text: String): Pair<ShellMallContainerActivity, View> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ShellMallContainerActivity.launch(host, tab)
        val intent = ShellTestSupport.nextStarted(ShellMallContainerActivity::class.java)!!
        val activity = Robolectric.buildActivity(ShellMallContainerActivity::class.java, intent).setup().visible().get()
        val root = activity.findViewById<View>(android.R.id.content)
        ShellTestSupport.await { row(root, text) != null }
        return activity to root
    }

    /** The explain button shows the stand-in's explain text; close takes it away. */
    @Test
    fun theExplainButtonShowsTheMallsExplainText() {
        val (activity, root) = open(1L, "Paper Lantern")
        val mall = activity.supportFragmentManager.fragments.filterIsInstance<ShellMallFragment>().single()
        root.findViewById<View>(R.id.tv_explain).performClick()
        val note = dialogRoot(mall, "ShellInstructionDialog")
        assertTrue(ShellTestSupport.texts(note).toString(),
            "Shells come from gifts you receive; exchange them for goods here." in ShellTestSupport.texts(note))
        note.findViewById<View>(R.id.dialog_instruction_close).performClick()
        ShellTestSupport.settle()
        assertEquals(null, mall.childFragmentManager.findFragmentByTag("ShellInstructionDialog"))
    }

    /** The lantern picked and exchanged for the reader: 30 of their 100 shells go, and the record lists it. */
    @Test
    fun anExchangedGiftIsPaidInShellsAndListedInTheRecord() {
        val token = ShellTestSupport.signIn()
        val (activity, root) = open(1L, "Paper Lantern")
        ShellTestSupport.await { "100" in ShellTestSupport.texts(root) }
        assertTrue(ShellTestSupport.texts(root).toString(), ShellTestSupport.texts(root).containsAll(listOf("Paper Lantern", "Ink Brush", "100")))
        val mall = activity.supportFragmentManager.fragments.filterIsInstance<ShellMallFragment>().single()

        row(root, "Paper Lantern")!!.performClick()
        root.findViewById<View>(R.id.tv_shell_exchange).performClick()
        val dialog = dialogRoot(mall, "ShellExchangeConfirmDialog")
        assertTrue(ShellTestSupport.texts(dialog).toString(), "Paper Lantern" in ShellTestSupport.texts(dialog))
        assertTrue(dialog.findViewById<View>(R.id.btn_shell_confirm).isShown)
        dialog.findViewById<View>(R.id.btn_shell_confirm).performClick()
        val shells = { ShellTestSupport.data(ShellTestSupport.get("shell/info", token))!!.get("shellNum").asLong }
        ShellTestSupport.await { shells() == 70L }
        assertEquals(70L, shells())

        root.findViewById<View>(R.id.tv_mall_record).performClick()
        val record = dialogRoot(mall, "ShellMallConsumeRecordFragment")
        ShellTestSupport.await { "Paper Lantern x1" in ShellTestSupport.texts(record) }
        val shown = ShellTestSupport.texts(record)
        assertTrue(shown.toString(), shown.containsAll(listOf("Paper Lantern x1", "-30")))
    }

    /** The exchange dialog's count picker and the gift's name stand in its middle, not at its left edge. */
    @Test
    fun theExchangeDialogsCountPickerAndGiftStandInItsMiddle() {
        ShellTestSupport.signIn()
        val (activity, root) = open(1L, "Paper Lantern")
        ShellTestSupport.await { "100" in ShellTestSupport.texts(root) }
        val mall = activity.supportFragmentManager.fragments.filterIsInstance<ShellMallFragment>().single()
        val lantern = row(root, "Paper Lantern")!!
        assertTrue(lantern.isShown)
        lantern.performClick()
        val exchange = root.findViewById<View>(R.id.tv_shell_exchange)
        assertTrue(exchange.isShown)
        exchange.performClick()
        val dialog = dialogRoot(mall, "ShellExchangeConfirmDialog")
        ShellTestSupport.settle()
        for (id in listOf(R.id.np_shell_count, R.id.tv_shell_gift_name)) {
            val part = dialog.findViewById<View>(id)
            assertTrue(part.isShown)
            assertTrue(part.width > 0)
            assertEquals(dialog.width / 2f, ShellTestSupport.onScreen(part).exactCenterX(), dialog.width * 0.05f)
        }
    }

    /** A reader who has exchanged nothing opens the records and sees their empty text. */
    @Test
    fun aReaderWithNoRecordsSeesTheEmptyText() {
        ShellTestSupport.signIn()
        val (activity, root) = open(1L, "Paper Lantern")
        val mall = activity.supportFragmentManager.fragments.filterIsInstance<ShellMallFragment>().single()
        root.findViewById<View>(R.id.tv_mall_record).performClick()
        val record = dialogRoot(mall, "ShellMallConsumeRecordFragment")
        val empty = activity.getString(R.string.shell_mall_consume_record_empty_desc)
        ShellTestSupport.await { empty in ShellTestSupport.texts(record) }
        assertTrue(ShellTestSupport.texts(record).toString(), empty in ShellTestSupport.texts(record))
    }
}
