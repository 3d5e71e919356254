package com.solrino.collect.rank.gift

import android.view.View
import android.view.ViewGroup
import com.solrino.collect.decor.DecorCenterActivityTest.Companion.row
import app.config.AppResources
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.common.activity.ContainerActivity
import com.solrino.person.prinolia.PrinoLiaActivity
import com.solrino.person.prinolia.racemap.GiftHandbookFragment
import com.solrino.collect.prinolia.GiftBigCardButtonView
import com.solrino.collect.prinolia.wake.CardWakeView
import com.solrino.collect.prinolia.wake.GiftWakeConfirmDialog
import com.solrino.person.prinolia.racemap.GiftRaceTierNoteDialog
import com.solrino.person.prinolia.view.MapSectionView
import com.solrino.sharedbox.person.view.GiftRaceTierProgressView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The gift wall's dialogs as a person reaches them, and a gift's weekly rank (IndependentGiftRankFragment, a GiftRankMainFragment) as a person reaches it:
 * the mine tab's gift wall entry, the whole wall, a gift's card, then its big card's star row
 * (GiftHandbookCardListener.onStateChanged: GiftRankNavigator.launch(context, 0, goodsId, 0, 7)).
 */
@RunWith(RobolectricTestRunner::class)
class IndependentGiftRankTest : BackendTest() {

    /** The signed-in reader opens their gift wall from the mine tab's entry. */
    private fun openOwnWall(): PrinoLiaActivity {
        val main = ShellTestSupport.openMineTab()
        val entry = { main.findViewById<View>(com.solrino.person.R.id.personal_gift_wall_view) }
        ShellTestSupport.await { entry()?.isShown == true }
        entry().performClick()
        return Robolectric.buildActivity(PrinoLiaActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
    }

    /** The wall's handbook, once a person opened it from the map. */
    private fun handbook(wall: PrinoLiaActivity): GiftHandbookFragment? =
        ShellTestSupport.fragments(wall.supportFragmentManager).filterIsInstance<GiftHandbookFragment>().firstOrNull()

    /** The whole map's handbook, at the stand-in's Sunleaf card, tapped: its big card. */
    private fun openSunleafCard(wall: PrinoLiaActivity): View {
        val whole = { wall.findViewById<View>(com.solrino.person.R.id.iv_all) }
        ShellTestSupport.await { whole()?.isShown == true }
        whole().performClick()
        // the cards stand below the handbook's header: a person scrolls to the first
        val cards = { handbook(wall)?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(com.solrino.person.R.id.card_recycler)?.also { it.scrollToPosition(1) } }
        ShellTestSupport.await { cards()?.let { row(it, "Sunleaf") } != null }
        row(cards()!!, "Sunleaf")!!.performClick()
        return handbook(wall)!!.view!!.findViewById(com.solrino.person.R.id.view_big_card_rotate)
    }

    /** root and the views under it. */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aGiftCardsStarOpensThisWeeksRankWithTheReadersPlace() {
        ShellTestSupport.signIn()
        val wall = openOwnWall()
        openSunleafCard(wall)
        val star = { handbook(wall)?.view?.findViewById<View>(AppResources.IdRes.cl_card_info_star) }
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

    /** A race of the map opens its handbook with the race's tier; its question mark opens the wall's race-tier note. */
    @Test
    fun aRacesTierQuestionMarkOpensTheRaceTierNote() {
        ShellTestSupport.signIn()
        val wall = openOwnWall()
        val wood = { views(wall.window.decorView).filterIsInstance<MapSectionView>().firstOrNull { "Wood" in ShellTestSupport.texts(it) } }
        ShellTestSupport.await { wood() != null }
        wood()!!.performClick()
        val query = { handbook(wall)?.view?.let { views(it).filterIsInstance<GiftRaceTierProgressView>().firstOrNull { p -> p.isShown } }?.findViewById<View>(com.solrino.person.R.id.iv_query) }
        ShellTestSupport.await { query() != null }
        query()!!.performClick()

        val note = { ShellTestSupport.fragments(wall.supportFragmentManager).filterIsInstance<GiftRaceTierNoteDialog>().firstOrNull()?.view }
        ShellTestSupport.await { note() != null }
        val shown = ShellTestSupport.texts(note()!!)
        assertTrue(shown.toString(), shown.any { it.endsWith("3") } && shown.any { it.startsWith("Light up the gifts of a race") })
    }

    /** A reader with the gift's level and enough shards wakes it: the confirm dialog says what it spends, and confirming spends it. */
    @Test
    fun wakingAGiftAsksToSpendTheShardsAndSpendsThem() {
        val token = ShellTestSupport.signIn("13800000002")
        val wall = openOwnWall()
        val card = openSunleafCard(wall)
        val awaken = wall.getString(AppResources.StringRes.base_gift_awaken)
        val button = { views(card).filterIsInstance<GiftBigCardButtonView>().firstOrNull { awaken in ShellTestSupport.texts(it) } }
        ShellTestSupport.await { button() != null }
        button()!!.performClick()
        val wake = { views(card).filterIsInstance<CardWakeView>().firstOrNull()?.findViewById<View>(AppResources.IdRes.tv_ok) }
        ShellTestSupport.await { wake()?.isEnabled == true }
        wake()!!.performClick()

        val confirm = { ShadowDialog.getShownDialogs().filterIsInstance<GiftWakeConfirmDialog>().firstOrNull { it.isShowing } }
        ShellTestSupport.await { confirm() != null }
        val dialog = confirm() ?: throw AssertionError(ShadowDialog.getShownDialogs().toString())
        assertEquals("Waking Sunleaf spends 10 Leaf shard.", dialog.msgTv.text.toString())
        dialog.confirmBtn.performClick()
        ShellTestSupport.await { !dialog.isShowing }
        assertFalse(dialog.isShowing)
        // the stand-in spent 10 of the reader's 12 shards and keeps the gift awakened
        val condition = ShellTestSupport.get("gift/awake/condition?goodsId=3001", token).body()
        assertTrue(condition, condition.contains("\"stock\":2") && condition.contains("\"isAwakened\":true"))
    }
}
