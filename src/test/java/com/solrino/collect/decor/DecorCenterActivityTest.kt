/*
 * Covers the decor centre as DecorCenterActivity.start(context, 999) launches it from a plain
 * FragmentActivity. openAt starts the centre, turns its ViewPager to a tab and waits until a list
 * row shows a given text. row then finds that row. Each test taps a control in the row and checks
 * what opens (preview dialog, gift card, style dialog, background page, suit detail, suit mall) or
 * what the store now records. Stored lists are fetched with the sign-in token and matched against
 * regexes. Some taps need the clock moved on, because the centre's buttons ignore repeat taps
 * within a short window.
 */
package com.solrino.collect.decor

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.config.AppResources
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The decor centre as the profile's medal row opens it (PersonalMedalView: DecorCenterActivity.start(context, 999)). */
@RunWith(RobolectricTestRunner::class)
class DecorCenterActivityTest : BackendTest() {

    companion object {
        /** The row of the list under root that shows text. */
        fun row(root: View, text: String): View? {
            // A view that is not a group cannot contain a row.
            if (root !is ViewGroup) return null
            for (i in 0 until root.childCount) {
                val child = root.getChildAt(i)
                // A match counts only when the child sits directly under a RecyclerView, so the
                // whole row is returned rather than the TextView inside it. The search is
                // depth-first and returns the first row found in child order.
                if (root is androidx.recyclerview.widget.RecyclerView && text in ShellTestSupport.texts(child)) return child
                // The search also goes into rows that did not match, so a list nested inside
                // another list's row can still yield a match.
                row(child, text)?.let { return it }
            }
            return null
        }

        /** The centre as the medal row opens it, turned to its tab page, once that page shows a row with text. */
        fun openAt(page: Int, text: String): DecorCenterActivity {
            // The FragmentActivity serves only as the context that start is called on. Its shadow
            // then gives the intent that start built.
            val profile = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            DecorCenterActivity.start(profile, 999)
            // visible() attaches the window, so the views are laid out and performClick reaches
            // their listeners.
            val centre = Robolectric.buildActivity(DecorCenterActivity::class.java, shadowOf(profile).nextStartedActivity).setup().visible().get()
            // The pager is looked up again on each call, because it may not exist yet while the
            // centre is loading.
            val pager = { centre.findViewById<androidx.viewpager.widget.ViewPager?>(AppResources.IdRes.view_pager) }
            // The pager must hold more pages than the index. Opening page 4 waits until the
            // adapter count is at least 5.
            ShellTestSupport.await { (pager()?.adapter?.count ?: 0) > page }
            pager()!!.currentItem = page
            ShellTestSupport.await { row(centre.window.decorView, text) != null }
            return centre
        }
    }

    /** Whether centre shows a page of type T. */
    private inline fun <reified T> showsPage(centre: DecorCenterActivity) =
        ShellTestSupport.fragments(centre.supportFragmentManager).any { it is T && it.isResumed }

    /** The centre (DecorCenterFragment) opens at the medals (DecorMedalFragment); wearing one keeps it. */
    @Test
    fun theMedalRowOpensTheMedalsAndWearingOneKeepsIt() {
        // The token is kept so the medal list can be read back as this reader.
        val token = ShellTestSupport.signIn()
        val centre = openAt(0, "Night Owl")
        val root = centre.window.decorView
        assertTrue(showsPage<DecorCenterFragment>(centre) && showsPage<DecorMedalFragment>(centre))
        val shown = ShellTestSupport.texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Medals", "Avatar frames", "Entry effects", "First Chapter", "Night Owl")))

        row(root, "Night Owl")!!.findViewById<View>(AppResources.IdRes.btn_enabled).performClick()
        // Matches goodsId 99902 followed, within the same JSON object, by isDressed 1. No closing
        // brace may come between them, and goodsId must come first.
        val nightOwlWorn = Regex("\"goodsId\":99902[^}]*\"isDressed\":1")
        val medals = { ShellTestSupport.get("dress/center/list/common?tabId=999", token).body() }
        // Waits until the wear request has been stored, then asserts with the list body as the
        // message so a failure shows what was stored.
        ShellTestSupport.await { nightOwlWorn.containsMatchIn(medals()) }
        assertTrue(medals(), nightOwlWorn.containsMatchIn(medals()))
    }

    /** A medal's question mark previews it (DecorPreviewDialog) with its name and what earned it. */
    @Test
    fun aMedalsQuestionMarkPreviewsIt() {
        ShellTestSupport.signIn()
        val root = openAt(0, "Night Owl").window.decorView
        row(root, "Night Owl")!!.findViewById<View>(AppResources.IdRes.view_question).performClick()
        // getLatestDialog returns the dialog shown most recently, which should be the preview
        // opened by the tap.
        val preview = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(preview is DecorPreviewDialog && preview.isShowing)
        val shown = ShellTestSupport.texts(preview.window!!.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Night Owl", "Read past midnight ten times.")))
    }

    /** A frame's (DecorFragment) question mark opens its gift card (GiftBigCardDialogFragment): its name, race, rarity and story. */
    @Test
    fun aFramesQuestionMarkOpensItsGiftCard() {
        ShellTestSupport.signIn()
        val centre = openAt(1, "Golden Leaf Frame")
        val root = centre.window.decorView
        assertTrue(showsPage<DecorFragment>(centre))
        row(root, "Golden Leaf Frame")!!.findViewById<View>(AppResources.IdRes.view_question).performClick()

        // The card is found by its tag on each call, and its texts are read from its dialog
        // window. It is null until the dialog has been added and shown.
        val card = { (centre.supportFragmentManager.findFragmentByTag("GiftBigCardDialogFragment") as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView }
        val words = listOf("Sunleaf", "Wood", "Rare", "A leaf of the old forest that never falls.")
        // Waits until every expected word shows on the card. The next line asserts the same check,
        // with the card's texts as the message.
        ShellTestSupport.await { card()?.let { ShellTestSupport.texts(it).containsAll(words) } == true }
        assertTrue(card()?.let { ShellTestSupport.texts(it) }.toString(), ShellTestSupport.texts(card()!!).containsAll(words))
    }

    /** An awakened frame card's "Choose style" (AwakeStyleChooseDialog): picking the card's own style and "Use" keeps it. */
    @Test
    fun anAwakenedCardsChosenStyleIsKept() {
        val token = ShellTestSupport.signIn()
        val centre = openAt(1, "Golden Leaf Frame")
        row(centre.window.decorView, "Golden Leaf Frame")!!.findViewById<View>(AppResources.IdRes.view_question).performClick()
        val fragments = { ShellTestSupport.fragments(centre.supportFragmentManager) }
        // Here the card is found by its type, through all fragments that
        // ShellTestSupport.fragments returns.
        val card = { fragments().filterIsInstance<com.solrino.collect.prinolia.page.GiftBigCardDialogFragment>().firstOrNull()?.dialog?.window?.decorView }
        val choose = { card()?.let { button(it, "Choose style") } }
        ShellTestSupport.await { choose() != null }
        choose()!!.performClick()

        val dialog = { fragments().filterIsInstance<com.solrino.collect.prinolia.awake.AwakeStyleChooseDialog>().firstOrNull()?.view }
        ShellTestSupport.await { dialog() != null }
        // Picks the card's own style and then taps Use, in that order.
        dialog()!!.findViewById<View>(resources.R.id.fl_not_waken).performClick()
        dialog()!!.findViewById<View>(resources.R.id.tv_use).performClick()
        // Reads goodsAwakeResp.display from the gift wall detail for id 3001. The test expects 1
        // once the chosen style has been stored.
        val display = { ShellTestSupport.data(ShellTestSupport.get("personal/gift/wall/detail?id=3001", token))!!.getAsJsonObject("goodsAwakeResp").get("display").asInt }
        ShellTestSupport.await { display() == 1 }
        assertTrue(display() == 1)
    }

    /** Two taps on "Choose style" before the first dialog is added open one AwakeStyleChooseDialog, not two stacked. */
    @Test
    fun aDoubleTapOnChooseStyleOpensOneDialog() {
        ShellTestSupport.signIn()
        val centre = openAt(1, "Golden Leaf Frame")
        row(centre.window.decorView, "Golden Leaf Frame")!!.findViewById<View>(AppResources.IdRes.view_question).performClick()
        val fragments = { ShellTestSupport.fragments(centre.supportFragmentManager) }
        val card = { fragments().filterIsInstance<com.solrino.collect.prinolia.page.GiftBigCardDialogFragment>().firstOrNull()?.dialog?.window?.decorView }
        // Waits until the card shows its Choose style button before taking it.
        ShellTestSupport.await { card()?.let { button(it, "Choose style") } != null }
        // past the button's 500 ms guard, before the first add has run
        val choose = button(card()!!, "Choose style")!!
        // After the first click, the clock is moved on 600 ms, past the button's repeat-tap
        // window, and the button is clicked again. settle then runs the pending work, so any
        // second dialog would be present when the dialogs are counted.
        choose.performClick()
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600))
        choose.performClick()
        ShellTestSupport.settle()

        val dialogs = fragments().filterIsInstance<com.solrino.collect.prinolia.awake.AwakeStyleChooseDialog>()
        // The message gives the number of dialogs found, so a failure shows how many were stacked.
        assertTrue("${dialogs.size} dialogs", dialogs.size == 1)
    }

    /** The big card's button (GiftBigCardButtonView) under root that shows text. */
    private fun button(root: View, text: String): View? = when {
        // Matches only a GiftBigCardButtonView whose texts include text. The search is depth-first
        // and returns the first match.
        root is com.solrino.collect.prinolia.GiftBigCardButtonView && text in ShellTestSupport.texts(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { button(root.getChildAt(it), text) }
        else -> null
    }

    /** A home background pack opens its pictures (HomeBgSettingFragment); wearing the one shown keeps it. */
    @Test
    fun aHomeBackgroundPackOpensItsPicturesAndWearingOneKeepsIt() {
        val token = ShellTestSupport.signIn()
        val centre = openAt(4, "Lamplit Study")
        val root = centre.window.decorView
        // On a background pack row, btn_enabled opens the pack's pictures. The test checks for the
        // Wear label on the page it opens.
        row(root, "Lamplit Study")!!.findViewById<View>(AppResources.IdRes.btn_enabled).performClick()

        // The opened page sits in decoration_center_container, so the texts are checked there
        // rather than across the whole window.
        val page = centre.findViewById<View>(AppResources.IdRes.decoration_center_container)
        ShellTestSupport.await { ShellTestSupport.texts(page).containsAll(listOf("Lamplit Study", "Wear")) }
        assertTrue(ShellTestSupport.texts(page).toString(), ShellTestSupport.texts(page).containsAll(listOf("Lamplit Study", "Wear")))
        assertTrue(showsPage<HomeBgSettingFragment>(centre))
        // tv_wear comes from the decor.R resources, not from AppResources.
        page.findViewById<View>(decor.R.id.tv_wear).performClick()
        // The comma after 1 keeps picId 10 or 12 from matching. isSelect 1 must then follow within
        // the same object.
        val worn = Regex("\"picId\":1,[^}]*\"isSelect\":1")
        val pack = { ShellTestSupport.get("dress/center/background/detail?objectId=51401", token).body() }
        // The wait ends only when the store records the picture as selected and the button has
        // changed to Take off.
        ShellTestSupport.await { worn.containsMatchIn(pack()) && "Take off" in ShellTestSupport.texts(page) }
        assertTrue(pack(), worn.containsMatchIn(pack()))
        assertTrue(ShellTestSupport.texts(page).toString(), "Take off" in ShellTestSupport.texts(page))
    }

    /** The Suits tab: a suit opens its detail (SuitDetailFragment) with its pieces; wearing it wears them, and renew opens the suit mall. */
    @Test
    fun aSuitShowsItsPiecesIsWornWholeAndRenewOpensTheMall() {
        val token = ShellTestSupport.signIn()
        val centre = openAt(3, "Starlit Reader")
        val root = centre.window.decorView
        // A tap on the suit's row itself, not on one of its buttons, opens the suit detail.
        row(root, "Starlit Reader")!!.performClick()
        ShellTestSupport.await { ShellTestSupport.texts(root).containsAll(listOf("Starlit Frame", "Starlit Entry", "Renew")) }
        assertTrue(showsPage<com.solrino.collect.decor.suit.SuitDetailFragment>(centre))
        assertTrue(ShellTestSupport.texts(root).toString(), ShellTestSupport.texts(root).containsAll(listOf("Suit detail", "Valid for 12 days", "Wear", "128 fans")))

        // btn_operate is the detail's Wear button. Success is checked in the list fetched for
        // tabId 504, where Starlit Frame should now be dressed.
        centre.findViewById<View>(AppResources.IdRes.btn_operate).performClick()
        val worn = Regex("\"name\":\"Starlit Frame\"[^}]*\"isDressed\":1")
        val frames = { ShellTestSupport.get("dress/center/list/common?tabId=504", token).body() }
        ShellTestSupport.await { worn.containsMatchIn(frames()) }
        assertTrue(frames(), worn.containsMatchIn(frames()))

        // the detail's buttons take one tap at a time (ViewClickListener)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        centre.findViewById<View>(AppResources.IdRes.btn_renew).performClick()
        // The started intent must name SuitMallContainerActivity and carry suit 701. getLongExtra
        // returns 0 when the extra is missing, so a missing extra fails the check.
        val mall = shadowOf(centre).nextStartedActivity
        assertTrue(mall.toString(), mall.component?.className == "com.solrino.collect.suit.SuitMallContainerActivity"
            && mall.getLongExtra("bundle_page_suit_id", 0) == 701L)
    }
}
