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

    /** The row of the list under root that shows text. */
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
    fun theMedalRowOpensTheMedalsAndWearingOneKeepsIt() {
        val token = ShellTestSupport.signIn()
        val profile = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DecorCenterActivity.start(profile, 999)
        val root = Robolectric.buildActivity(DecorCenterActivity::class.java, shadowOf(profile).nextStartedActivity)
            .setup().visible().get().window.decorView
        ShellTestSupport.await { row(root, "Night Owl") != null }
        val shown = ShellTestSupport.texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Medals", "Avatar frames", "Entry effects", "First Chapter", "Night Owl")))

        row(root, "Night Owl")!!.findViewById<View>(AppResources.IdRes.btn_enabled).performClick()
        val nightOwlWorn = Regex("\"goodsId\":99902[^}]*\"isDressed\":1")
        val medals = { ShellTestSupport.get("dress/center/list/common?tabId=999", token).body() }
        ShellTestSupport.await { nightOwlWorn.containsMatchIn(medals()) }
        assertTrue(medals(), nightOwlWorn.containsMatchIn(medals()))
    }

    /** A medal's question mark previews it (DecorPreviewDialog) with its name and what earned it. */
    @Test
    fun aMedalsQuestionMarkPreviewsIt() {
        ShellTestSupport.signIn()
        val profile = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DecorCenterActivity.start(profile, 999)
        val root = Robolectric.buildActivity(DecorCenterActivity::class.java, shadowOf(profile).nextStartedActivity)
            .setup().visible().get().window.decorView
        ShellTestSupport.await { row(root, "Night Owl") != null }
        row(root, "Night Owl")!!.findViewById<View>(AppResources.IdRes.view_question).performClick()
        val preview = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(preview is DecorPreviewDialog && preview.isShowing)
        val shown = ShellTestSupport.texts(preview.window!!.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Night Owl", "Read past midnight ten times.")))
    }

    /** A frame's question mark opens its gift card (GiftBigCardDialogFragment): its name, race, rarity and story. */
    @Test
    fun aFramesQuestionMarkOpensItsGiftCard() {
        ShellTestSupport.signIn()
        val profile = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DecorCenterActivity.start(profile, 999)
        val centre = Robolectric.buildActivity(DecorCenterActivity::class.java, shadowOf(profile).nextStartedActivity).setup().visible().get()
        val root = centre.window.decorView
        ShellTestSupport.await { ShellTestSupport.texts(root).contains("Avatar frames") }
        centre.findViewById<androidx.viewpager.widget.ViewPager>(AppResources.IdRes.view_pager).currentItem = 1
        ShellTestSupport.await { row(root, "Golden Leaf Frame") != null }
        row(root, "Golden Leaf Frame")!!.findViewById<View>(AppResources.IdRes.view_question).performClick()

        val card = { (centre.supportFragmentManager.findFragmentByTag("GiftBigCardDialogFragment") as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView }
        val words = listOf("Sunleaf", "Wood", "Rare", "A leaf of the old forest that never falls.")
        ShellTestSupport.await { card()?.let { ShellTestSupport.texts(it).containsAll(words) } == true }
        assertTrue(card()?.let { ShellTestSupport.texts(it) }.toString(), ShellTestSupport.texts(card()!!).containsAll(words))
    }

    /** A home background pack opens its pictures (HomeBgSettingFragment); wearing the one shown keeps it. */
    @Test
    fun aHomeBackgroundPackOpensItsPicturesAndWearingOneKeepsIt() {
        val token = ShellTestSupport.signIn()
        val profile = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DecorCenterActivity.start(profile, 999)
        val centre = Robolectric.buildActivity(DecorCenterActivity::class.java, shadowOf(profile).nextStartedActivity).setup().visible().get()
        val root = centre.window.decorView
        ShellTestSupport.await { ShellTestSupport.texts(root).contains("Home backgrounds") }
        centre.findViewById<androidx.viewpager.widget.ViewPager>(AppResources.IdRes.view_pager).currentItem = 4
        ShellTestSupport.await { row(root, "Lamplit Study") != null }
        row(root, "Lamplit Study")!!.findViewById<View>(AppResources.IdRes.btn_enabled).performClick()

        val page = centre.findViewById<View>(AppResources.IdRes.decoration_center_container)
        ShellTestSupport.await { ShellTestSupport.texts(page).containsAll(listOf("Lamplit Study", "Wear")) }
        assertTrue(ShellTestSupport.texts(page).toString(), ShellTestSupport.texts(page).containsAll(listOf("Lamplit Study", "Wear")))
        page.findViewById<View>(decor.R.id.tv_wear).performClick()
        val worn = Regex("\"picId\":1,[^}]*\"isSelect\":1")
        val pack = { ShellTestSupport.get("dress/center/background/detail?objectId=51401", token).body() }
        ShellTestSupport.await { worn.containsMatchIn(pack()) && "Take off" in ShellTestSupport.texts(page) }
        assertTrue(pack(), worn.containsMatchIn(pack()))
        assertTrue(ShellTestSupport.texts(page).toString(), "Take off" in ShellTestSupport.texts(page))
    }

    /** The Suits tab: a suit opens its detail with its pieces; wearing it wears them, and renew opens the suit mall. */
    @Test
    fun aSuitShowsItsPiecesIsWornWholeAndRenewOpensTheMall() {
        val token = ShellTestSupport.signIn()
        val profile = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DecorCenterActivity.start(profile, 999)
        val centre = Robolectric.buildActivity(DecorCenterActivity::class.java, shadowOf(profile).nextStartedActivity).setup().visible().get()
        val root = centre.window.decorView
        ShellTestSupport.await { ShellTestSupport.texts(root).contains("Suits") }
        centre.findViewById<androidx.viewpager.widget.ViewPager>(AppResources.IdRes.view_pager).currentItem = 3
        ShellTestSupport.await { row(root, "Starlit Reader") != null }
        row(root, "Starlit Reader")!!.performClick()
        ShellTestSupport.await { ShellTestSupport.texts(root).containsAll(listOf("Starlit Frame", "Starlit Entry", "Renew")) }
        assertTrue(ShellTestSupport.texts(root).toString(), ShellTestSupport.texts(root).containsAll(listOf("Suit detail", "Valid for 12 days", "Wear")))

        centre.findViewById<View>(AppResources.IdRes.btn_operate).performClick()
        val worn = Regex("\"name\":\"Starlit Frame\"[^}]*\"isDressed\":1")
        val frames = { ShellTestSupport.get("dress/center/list/common?tabId=504", token).body() }
        ShellTestSupport.await { worn.containsMatchIn(frames()) }
        assertTrue(frames(), worn.containsMatchIn(frames()))

        // the detail's buttons take one tap at a time (ViewClickListener)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        centre.findViewById<View>(AppResources.IdRes.btn_renew).performClick()
        val mall = shadowOf(centre).nextStartedActivity
        assertTrue(mall.toString(), mall.component?.className == "com.solrino.collect.suit.SuitMallContainerActivity"
            && mall.getLongExtra("bundle_page_suit_id", 0) == 701L)
    }
}
