package com.solrino.collect.publish

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.publish.group.utils.PublishCheckTagHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The check before a post goes to its groups. Nothing in this tree calls it (no caller of
 * requestPublishGroupCheck), so the tests call it as a publish page would.
 */
@RunWith(RobolectricTestRunner::class)
class PublishCheckTagHelperTest : BackendTest() {

    /** Groups not yet joined show in the join dialog; "join and post" joins them and clears the publish state. */
    @Test
    fun notJoinedGroupsAreOfferedAndJoinedOnConfirm() {
        val token = ShellTestSupport.signIn()
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var cleared = false
        PublishCheckTagHelper.requestPublishGroupCheck("301,303", "publish", page) { cleared = true }
        ShellTestSupport.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val shown = ShellTestSupport.texts(dialog.window!!.decorView)
        assertTrue(shown.toString(), "Romance Corner" in shown && "Night Readers" !in shown)
        assertFalse(cleared)

        dialog.findViewById<View>(shared.R.id.tv_dialog_confirm).performClick()
        ShellTestSupport.await { cleared }
        assertTrue(cleared)
        val joined = ShellTestSupport.get("group/my/list?type=1", token).body()
        assertTrue(joined, "Romance Corner" in joined)
    }

    /** When every chosen group is joined, no dialog shows and the publish state is cleared at once. */
    @Test
    fun joinedGroupsClearTheStateWithoutADialog() {
        ShellTestSupport.signIn()
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var cleared = false
        PublishCheckTagHelper.requestPublishGroupCheck("301,302", "publish", page) { cleared = true }
        ShellTestSupport.await { cleared }
        assertTrue(cleared)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }
}
