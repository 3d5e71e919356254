package com.solrino.person.shell

import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.shell.mall.ShellMallFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The person copy of the shell mall's container. Nothing in this tree calls its launch (the app's own
 * container is `collect.shell.ShellMallContainerActivity`), so the test launches it as its launch does,
 * on the mall's second tab, and sees the mall fragment show that tab's goods and the reader's shells.
 */
@RunWith(RobolectricTestRunner::class)
class ShellMallContainerActivityTest : BackendTest() {

    @Test
    fun showsTheMallOnTheTabItWasLaunchedFor() {
        ShellTestSupport.signIn()
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        ShellMallContainerActivity.launch(host, 2L)
        val intent = ShellTestSupport.nextStarted(ShellMallContainerActivity::class.java)!!
        val activity = Robolectric.buildActivity(ShellMallContainerActivity::class.java, intent).setup().visible().get()
        val root = activity.findViewById<android.view.View>(android.R.id.content)

        val shown = { ShellTestSupport.texts(root) }
        ShellTestSupport.await { shown().contains("Moon Frame") && shown().contains("100") }
        assertTrue("shows ${shown()}", shown().contains("Moon Frame"))
        assertTrue("shows ${shown()}", shown().contains("100"))
        assertEquals(1, root.findViewById<androidx.viewpager2.widget.ViewPager2>(com.belvazo.novels.R.id.vp_shell_mall).currentItem)
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<ShellMallFragment>().size)
    }
}
