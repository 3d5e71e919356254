package com.solrino.collect.banner

import android.view.View
import android.view.ViewGroup
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.data.adv.DataAdv
import com.solrino.ui.banner.BannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The recommend tab's banner header shows the stand-in's adverts (adv/queryAdvs, advId 40) through CommonBannerAdapter. */
@RunWith(RobolectricTestRunner::class)
class RecommendBannerTest : BackendTest() {

    @Test
    fun theRecommendTabShowsTheStandInsBanners() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        ShellTestSupport.await { (banner(main.window.decorView)?.dataCount ?: 0) > 0 }
        val banner = banner(main.window.decorView)!!
        assertTrue(banner.isShown)
        assertTrue(banner.adapter is CommonBannerAdapter)
        assertEquals(listOf("banner_1.png", "banner_2.png"), banner.data.map { (it as DataAdv).picUrl.substringAfterLast('/') })
    }

    private fun banner(view: View): BannerView<*>? = when (view) {
        is BannerView<*> -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { banner(view.getChildAt(it)) }
        else -> null
    }
}
