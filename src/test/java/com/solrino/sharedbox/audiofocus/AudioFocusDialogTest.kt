/*
 * Two Robolectric checks. The first confirms that AudioFocusDialogManager's coexist dialog shows
 * both its question and its "Turn on" label, found by walking the dialog's view tree for text. The
 * second confirms that in PublishTypeCatalog the type numbered 2 resolves to the "Post" title and
 * description, that no two types share a background, and that every icon id resolves to a
 * drawable.
 */
package com.solrino.sharedbox.audiofocus

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.publish.PublishTypeCatalog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The audio-focus dialogs show their words; the publish types carry their own titles and art. */
@RunWith(RobolectricTestRunner::class)
class AudioFocusDialogTest {

    /**
     * Depth-first walk that gathers the text of every TextView under v. Views that are neither a
     * TextView nor a ViewGroup contribute nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theCoexistDialogAsksToTurnOnPlayingTogether() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The callback is empty because the test checks only what shows.
        // ShadowDialog.getLatestDialog then picks up this dialog as the most recently shown.
        AudioFocusDialogManager.getInstance().showCoexistDialog(activity) { }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val shown = texts(dialog.window!!.decorView)
        assertTrue(shown.toString(), shown.contains("Turn on playing together with other apps?"))
        assertTrue(shown.toString(), shown.contains("Turn on"))
    }

    @Test
    fun eachPublishTypeHasItsTitleAndArt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val types = PublishTypeCatalog.buildPublishTypes()
        val post = types.single { it.publishType == 2 }
        assertEquals("Post", activity.getString(post.titleResId))
        assertEquals("Write a post", activity.getString(post.descResId))
        // Collapsing the background ids into a set makes the sizes differ as soon as two types
        // share a background.
        assertEquals(types.size, types.map { it.bgResId }.toSet().size)
        // getDrawable throws Resources.NotFoundException for an unknown id, so a missing icon
        // fails the loop before the null check is reached.
        types.forEach { assertTrue(activity.resources.getDrawable(it.iconResId, null) != null) }
    }
}
