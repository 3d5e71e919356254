package com.solrino.person.shell.exchange

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.shell.exchange.ShellExchangeCallback
import com.solrino.collect.shell.network.data.DataShellMall
import com.solrino.collect.shell.network.data.DataShellMallExchangeTextData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The person copy of the shell exchange dialog. Nothing in this tree shows it (the mall shows the app's
 * `collect.shell.exchange` dialog), so the test shows it as its show does, over a plain activity:
 * the reader picks "another user" by number, and confirm exchanges the goods for that user with the
 * reader's shells.
 */
@RunWith(RobolectricTestRunner::class)
class ShellExchangeConfirmDialogTest : BackendTest() {

    @Test
    fun exchangesTheGoodsForTheUserFoundByNumber() {
        val token = ShellTestSupport.signIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val mall = DataShellMall(id = 901, name = "Paper Lantern", itemName = "Gift", itemType = 1, price = 30, appId = "-1", isCanSend = true)
        val text = DataShellMallExchangeTextData(remindText = "The goods go to the chosen account.", successText = "Exchanged, enjoy.")
        var exchanged: Boolean? = null
        ShellExchangeConfirmDialog.show(activity.supportFragmentManager, mall, 100, 1, text,
            ShellExchangeCallback { _, _, toSender -> exchanged = toSender })
        ShellTestSupport.settle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("ShellExchangeConfirmDialog") as ShellExchangeConfirmDialog
        val root = dialog.dialog!!.window!!.decorView
        assertTrue(ShellTestSupport.texts(root).containsAll(listOf("Paper Lantern", "Gift", "The goods go to the chosen account.")))

        root.findViewById<View>(R.id.tv_input_user).performClick()
        root.findViewById<EditText>(R.id.et_input).setText("20001")
        root.findViewById<View>(R.id.bt_search).performClick()
        val confirm = root.findViewById<View>(R.id.btn_shell_confirm)
        ShellTestSupport.await { root.findViewById<View>(R.id.bt_clear).visibility == View.VISIBLE }
        assertTrue(confirm.isEnabled)
        confirm.performClick()

        ShellTestSupport.await { exchanged != null }
        assertEquals(false, exchanged)
        val result = ShellTestSupport.texts(root)
        assertTrue("shows $result", result.contains("Exchanged, enjoy."))
        assertEquals(70L, ShellTestSupport.data(ShellTestSupport.get("shell/info", token))!!.get("shellNum").asLong)
        assertTrue("shows $result", result.contains("Mo Han"))
    }
}
