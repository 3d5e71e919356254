package com.solrino.person.purchase

import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The other version of My purchases. Nothing in the app starts it (the mine tab opens
 * `person.my.purchase.MyPurchaseActivity`), so the test starts it by `PurchaseActivity.launch`, as a
 * caller would: its title bar shows the page title and the work count before any tab is chosen.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest : BackendTest() {

    @Test
    fun launchShowsTheTitleAndTheWorkCount() {
        ShellTestSupport.signIn()
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        PurchaseActivity.launch(host)
        val intent = ShellTestSupport.nextStarted(PurchaseActivity::class.java)
        assertNotNull("purchase page", intent)
        val page = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().visible().get()
        val texts = ShellTestSupport.texts(page.window.decorView)
        assertTrue(texts.toString(), texts.contains(page.getString(R.string.my_purchase)))
        assertTrue(texts.toString(), texts.contains(String.format(page.getString(R.string.purchase_work_total), 0)))
    }
}
