/*
 * Taps the Urban label on the collection screen that openCollection opens and checks that the
 * BookLabelListActivity intent it starts carries label 102. Both helpers come from
 * NovelJumpServiceTest.
 */
package com.solrino.collect.dynamic

import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.read.label.BookLabelListActivity
import com.solrino.read.utils.NovelJumpServiceTest.Companion.openCollection
import com.solrino.read.utils.NovelJumpServiceTest.Companion.withText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The group router (GroupJumpService): a novel label's books and a comment's replies. */
@RunWith(RobolectricTestRunner::class)
class GroupJumpServiceTest : BackendTest() {

    @Test
    fun collectedNovelsLabelOpensTheLabelsBooks() {
        // If no view shows Urban, withText returns null and the !! fails the test before any
        // intent is looked for.
        withText(openCollection(), "Urban")!!.performClick()
        // seed.json: Urban is label 102
        assertEquals(102, ShellTestSupport.nextStarted(BookLabelListActivity::class.java)!!.getIntExtra(BookLabelListActivity.LABEL_ID_KEY, 0))
    }
}
