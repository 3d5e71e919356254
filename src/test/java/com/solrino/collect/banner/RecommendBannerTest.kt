/*
 * Builds MainActivity visible and waits until a BannerView somewhere in its window has data. The
 * test then checks the banner's adapter type and image file names, clicks an advert, and checks
 * the intent the click starts. The banner helper searches the view tree depth-first for the first
 * BannerView.
 */
package com.solrino.collect.banner

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.data.adv.DataAdv
import com.solrino.ui.banner.BannerView
import app.config.AppResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The recommend tab's banner header shows the stand-in's adverts (adv/queryAdvs, advId 40) through CommonBannerAdapter,
 * and a tap on one opens its link in the app (JumpUtils, which HandleSchemaActivity's chnovels scheme receives).
 */
@RunWith(RobolectricTestRunner::class)
class RecommendBannerTest : BackendTest() {

    @Test
    fun theRecommendTabShowsTheStandInsBannersAndATapOpensItsLink() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // A missing banner counts as 0, so the wait also covers the banner view not existing yet.
        ShellTestSupport.await { (banner(main.window.decorView)?.dataCount ?: 0) > 0 }
        val banner = banner(main.window.decorView)!!
        assertTrue(banner.isShown)
        assertTrue(banner.adapter is CommonBannerAdapter)
        // Only the file names after the last slash are compared, so the host part of picUrl does
        // not matter.
        assertEquals(listOf("banner_1.png", "banner_2.png"), banner.data.map { (it as DataAdv).picUrl.substringAfterLast('/') })

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the intents started while the screen launched, so the next started intent is the
        // one from the click.
        while (app.nextStartedActivity != null) { }
        var item: View? = banner.findViewById(AppResources.IdRes.banner_img)
        // Climbs to the first ancestor that has a click listener, because the image itself may not
        // carry one.
        while (item != null && !item.hasOnClickListeners()) item = item.parent as? View
        item!!.performClick()
        val opened = ShellTestSupport.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("chnovels://home", opened.dataString)
    }

    /**
     * Returns the first BannerView in child order, depth-first, or null if the tree holds none.
     */
    private fun banner(view: View): BannerView<*>? = when (view) {
        is BannerView<*> -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { banner(view.getChildAt(it)) }
        else -> null
    }
}
