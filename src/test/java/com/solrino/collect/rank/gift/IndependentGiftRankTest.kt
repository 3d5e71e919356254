package com.solrino.collect.rank.gift

import android.view.View
import android.view.ViewGroup
import app.config.AppResources
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.common.activity.ContainerActivity
import com.solrino.person.prinolia.PrinoLiaActivity
import com.solrino.person.prinolia.racemap.GiftHandbookFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A gift's weekly rank (IndependentGiftRankFragment, a GiftRankMainFragment) as a person reaches it:
 * the mine tab's gift wall entry, the whole wall, a gift's card, then its big card's star row
 * (GiftHandbookCardListener.onStateChanged: GiftRankNavigator.launch(context, 0, goodsId, 0, 7)).
 */
@RunWith(RobolectricTestRunner::class)
class IndependentGiftRankTest : BackendTest() {

    /** The row of a list under root that shows text. */
    private fun row(root: View, text: String): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (root is androidx.recyclerview.widget.RecyclerView && text in ShellTestSupport.texts(child)) return child
            row(child, text)?.let { return it }
        }
        return null
    }

    @Test
    fun aGiftCardsStarOpensThisWeeksRankWithTheReadersPlace() {
        ShellTestSupport.signIn()
        val main = ShellTestSupport.openMineTab()
        val entry = { main.findViewById<View>(com.solrino.person.R.id.personal_gift_wall_view) }
        ShellTestSupport.await { entry()?.isShown == true }
        entry().performClick()
        val wall = Robolectric.buildActivity(PrinoLiaActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val whole = { wall.findViewById<View>(com.solrino.person.R.id.iv_all) }
        ShellTestSupport.await { whole()?.isShown == true }
        whole().performClick()

        val handbook = { ShellTestSupport.fragments(wall.supportFragmentManager).filterIsInstance<GiftHandbookFragment>().firstOrNull()?.view }
        // the cards stand below the handbook's header: a person scrolls to the first
        val cards = { handbook()?.findViewById<androidx.recyclerview.widget.RecyclerView>(com.solrino.person.R.id.card_recycler)?.also { it.scrollToPosition(1) } }
        ShellTestSupport.await { cards()?.let { row(it, "Sunleaf") } != null }
        row(cards()!!, "Sunleaf")!!.performClick()
        val star = { handbook()?.findViewById<View>(AppResources.IdRes.cl_card_info_star) }
        ShellTestSupport.await { star() != null }
        assertTrue(ShellTestSupport.texts(star()!!).toString(), "Su Wan" in ShellTestSupport.texts(star()!!))
        star()!!.performClick()

        val rank = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(wall).nextStartedActivity).setup().visible().get()
        val page = rank.window.decorView
        val words = listOf("Sunleaf this week", "Sunleaf", "Mo Han", "30", "You are No. 3")
        ShellTestSupport.await { ShellTestSupport.texts(page).containsAll(words) }
        val shown = ShellTestSupport.texts(page)
        assertTrue(shown.toString(), shown.containsAll(words) && "Su Wan" !in shown)
        assertTrue(ShellTestSupport.fragments(rank.supportFragmentManager).any { it is IndependentGiftRankFragment })
    }
}
