/*
 * Smoke tests for custom views from several modules. The show helper creates a view by class name
 * through its (Context, AttributeSet) constructor, puts it in a FrameLayout set as the activity's
 * content, and measures and lays it out 1080 pixels wide. The tests then check that a view
 * inflated children, got laid out, or started its animation. A last test covers MainTabBar, whose
 * item click listener returning true leaves the selected tab as it was.
 */
package com.solrino.basemodule.view

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.belvazo.novels.R
import com.solrino.collect.skin.data.TabBarSkinData
import com.solrino.sharedbox.identify.live.LivingStatusCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The shared views inflate their layouts and lay them out in the screen that holds them. */
@RunWith(RobolectricTestRunner::class)
class SharedViewsTest {

    /**
     * Initialised when the test instance is built; JUnit creates a new instance for each test
     * method, so each test gets a fresh activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun show(name: String): View {
        // Reflection with a null AttributeSet; a class without this two-argument constructor
        // throws NoSuchMethodException and fails the test.
        val view = Class.forName(name).getConstructor(android.content.Context::class.java, AttributeSet::class.java)
            .newInstance(activity, null) as View
        val host = FrameLayout(activity)
        host.addView(view)
        // Replacing the content view each time leaves only the latest host attached.
        activity.setContentView(host)
        // The width is fixed at 1080 while the height may grow up to 1920, so wrap_content views
        // take their own height; layout then uses that measured height.
        host.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        host.layout(0, 0, 1080, host.measuredHeight)
        return view
    }

    @Test
    fun eachSharedViewInflatesItsLayout() {
        val inflating = listOf(
            "com.solrino.basemodule.view.GuardGradeView",
            "com.solrino.basemodule.view.UserGroupMembersView",
            "com.solrino.basemodule.view.ShareButton",
            "com.solrino.basemodule.view.StarAnimatorView",
            "com.solrino.basemodule.view.GuideRippleView",
            "com.solrino.basemodule.view.live.LiveRoomRecommendationCover",
            "com.solrino.sharedbox.radio.view.CommonPlayView",
            "com.solrino.sharedbox.radio.VoiceTagView",
            "com.solrino.sharedbox.radio.RadioDetailDescriptionView",
            "com.solrino.sharedbox.live.view.LiveRippleAvatarView",
            "com.solrino.sharedbox.identify.live.CallingStatusCardView",
            "com.solrino.sharedbox.identify.live.LivingStatusCardView",
            "com.solrino.sharedbox.identify.live.LivingRoomStatusCardView",
            "com.solrino.sharedbox.person.view.GiftRaceTierProgressView")
        // Collects the names of views with no children; comparing against an empty list makes a
        // failure print every offender at once. A view that is not a ViewGroup fails the test with
        // a ClassCastException.
        val empty = inflating.filter { (show(it) as ViewGroup).childCount == 0 }
        assertEquals(emptyList<String>(), empty)
        val tags = show("com.solrino.basemodule.view.TextAggregationView") as TextAggregationView
        // The test checks only that the first item's content text is the bean's first argument.
        tags.setGroupText(TextAggregationView.TextAggregationBean("Top 10", "hot", 0, 0), null)
        assertEquals("Top 10", tags.getItem(0).contentView.text.toString())
        // These views are checked only for being laid out, not for having children.
        for (plain in listOf("com.solrino.basemodule.view.GuardTimeView", "com.solrino.basemodule.view.ElipsisIconTextView",
                "com.solrino.basemodule.view.RollViewAnimator", "com.solrino.ui.customer.GenericIndicatorView")) {
            // The class name is the assertion message, so a failure names the view.
            assertTrue(plain, show(plain).isLaidOut)
        }
    }

    @Test
    fun theLiveCardRunsItsStatusAnimation() {
        val card = show("com.solrino.sharedbox.identify.live.LivingStatusCardView") as LivingStatusCardView
        // With null data and an empty list, the status animation must still start.
        card.setData(null, null, emptyList())
        val icons = ArrayList<ImageView>()
        // A local recursive function that walks the tree depth-first and gathers every ImageView.
        fun collect(v: View) { if (v is ImageView) icons.add(v); if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) } }
        collect(card)
        // single() fails if the card holds zero AnimationDrawables, or more than one.
        val anim = icons.mapNotNull { it.drawable as? AnimationDrawable }.single()
        assertTrue(anim.isRunning)
    }

    @Test
    fun aTabClickTheListenerTakesKeepsTheSelectedTab() {
        val bar = MainTabBar(activity)
        bar.setSkinData(TabBarSkinData().apply {
            id = 1
            tabBarData.btnTexts = listOf("Home", "Shelf", "Me")
            tabBarConfig.btnLayoutId = R.layout.item_publish_tab_text
        })
        // Returning true takes the click; the assertions show that tab 0 stays current and
        // selected while tab 2 is not selected.
        bar.setOnItemClickListener { true }
        bar.getTabBtn(2)!!.performClick()
        assertEquals(0, bar.getCurrentItem())
        assertTrue(bar.getTabBtn(0)!!.isSelected)
        assertFalse(bar.getTabBtn(2)!!.isSelected)
    }
}
