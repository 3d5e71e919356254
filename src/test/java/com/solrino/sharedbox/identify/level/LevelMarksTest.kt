/*
 * Checks resource lookups for levels, guard grades and noble ranks under Robolectric, mostly by
 * mapping a range of inputs to resource ids and asserting the ids are nonzero and distinct. The
 * activity field is built when each test instance is created and serves as context for views and
 * resources.
 */
package com.solrino.sharedbox.identify.level

import android.app.Activity
import android.view.View
import com.solrino.basemodule.utils.NobleResourceUtils
import com.solrino.basemodule.view.GuardGradeView
import com.solrino.sharedbox.guard.utils.GuardIconUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Each level, guard grade and noble rank shows its own mark and colour. */
@RunWith(RobolectricTestRunner::class)
class LevelMarksTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theLevelBadgeShowsTheLevelAndItsRangesOwnMark() {
        val badge = LevelTextView(activity)
        // With 500 first, the badge is visible and shows "75". Setting the first argument to 0
        // hides it with the same second argument, so the second argument is the number shown and
        // the first decides visibility.
        badge.setData(500, 75)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("75", badge.text.toString())
        assertNotNull(badge.background)
        val resolver = LevelResolver.getInstance()
        // Takes the first element of the returned pair for six levels. The checks require that
        // none is 0 and that all six differ. The 7 and false arguments stay fixed throughout.
        val marks = listOf(5, 45, 65, 75, 150, 300).map { resolver.getLevelIconAndColor(activity, 7, it, false).first }
        assertTrue(marks.all { it != 0 })
        assertEquals(marks.size, marks.toSet().size)
        badge.setData(0, 75)
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun everyRangeHasItsOwnPortraitAndColourBar() {
        val resolver = LevelResolver.getInstance()
        val levels = listOf(0, 20, 40, 60, 70, 80, 90, 100, 120, 140, 160, 180, 200)
        // getDrawable throws for an id that is not a drawable, so each portrait is proven loadable
        // before its id is kept. Thirteen levels must give thirteen distinct portraits and colour
        // bars.
        val portraits = levels.map { activity.resources.getDrawable(resolver.getGradeHeadPortrait(it), null); resolver.getGradeHeadPortrait(it) }
        assertEquals(levels.size, portraits.toSet().size)
        assertEquals(levels.size, levels.map { resolver.getGradeColourbar(it) }.toSet().size)
        assertNotEquals(0, resolver.getChatListHead(activity, 3))
    }

    @Test
    fun eachGuardGradeShowsItsOwnMedalAndColour() {
        val view = GuardGradeView(activity, null)
        // Passing grade 0 leads to exactly one view whose text contains "1", alongside the name
        // "Guards"; findViewsWithText matches text containing the query.
        view.setBackgroundResources(GuardIconUtils.getMedalIcons(5)).setGradeAndName(0, "Guards")
        val texts = ArrayList<View>()
        view.findViewsWithText(texts, "Guards", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, texts.size)
        view.findViewsWithText(texts.apply { clear() }, "1", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, texts.size)
        val medals = (1..12).map { GuardIconUtils.getMedalIcons(it)[0] }
        assertEquals(12, medals.toSet().size)
        assertEquals(12, (1..12).map { GuardIconUtils.getStyleIcons(it)[0] }.toSet().size)
        // Grades 1 to 12 each have their own medal and style icon, and grade 13 gives the same
        // medal icons as grade 1.
        assertEquals(GuardIconUtils.getMedalIcons(1), GuardIconUtils.getMedalIcons(13))
        assertNotEquals(GuardIconUtils.getTextColor(1), GuardIconUtils.getTextColor(9))
    }

    @Test
    fun eachNobleRankHasItsOwnMarksAndOutOfRangeRanksClamp() {
        val medals = (1..7).map { NobleResourceUtils.getNobleMedal(it) }
        assertEquals(7, medals.toSet().size)
        assertTrue(medals.all { it != 0 })
        // Rank 0 yields rank 1's medal and rank 9 yields rank 7's, so out-of-range ranks clamp
        // into 1 to 7.
        assertEquals(medals[0], NobleResourceUtils.getNobleMedal(0))
        assertEquals(medals[6], NobleResourceUtils.getNobleMedal(9))
        assertNotEquals(NobleResourceUtils.getNobleEnterRoomRes(2), NobleResourceUtils.getUserCardBorder(2))
    }
}
