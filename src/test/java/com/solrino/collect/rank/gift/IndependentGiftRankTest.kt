package com.solrino.collect.rank.gift

import androidx.fragment.app.FragmentActivity
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.common.activity.ContainerActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A gift's rank page (IndependentGiftRankFragment) as the gift wall's card opens it (GiftHandbookCardListener: GiftRankNavigator.launch(context, type, goodsId, 0, 7)). */
@RunWith(RobolectricTestRunner::class)
class IndependentGiftRankTest : BackendTest() {

    @Test
    fun aGiftsRankShowsThisWeeksTopReceiverAndTheReadersPlace() {
        ShellTestSupport.signIn()
        val wall = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GiftRankNavigator.launch(wall, 0, 3001, 0, 7)
        val page = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(wall).nextStartedActivity)
            .setup().visible().get().window.decorView
        val words = listOf("Sunleaf this week", "Sunleaf", "Mo Han", "30", "You are No. 3")
        ShellTestSupport.await { ShellTestSupport.texts(page).containsAll(words) }
        val shown = ShellTestSupport.texts(page)
        assertTrue(shown.toString(), shown.containsAll(words) && "Su Wan" !in shown)
    }
}
