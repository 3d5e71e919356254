/*
 * Opens the avatar viewer for someone else and for the author. It checks which buttons each shows
 * and that the author's change reaches the backend. page starts UserAvatarActivity through its
 * start method from a plain FragmentActivity and rebuilds the started intent. The change path
 * reuses pickImage and storedObject from the profile editor test. It runs with
 * ShadowLiteralAddressUtils, as that editor's avatar test does.
 */
package com.solrino.person.edit.avatar

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.solrino.person.R
import com.solrino.person.edit.ShadowLiteralAddressUtils
import com.solrino.person.edit.pickImage
import com.solrino.person.edit.storedObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The avatar viewer. Nothing in this tree starts it (only its own start names it), so it is started
 * as its start method builds the intent.
 */
@RunWith(RobolectricTestRunner::class)
class UserAvatarActivityTest : BackendTest() {

    private fun page(isAuthor: Boolean): UserAvatarActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Both pages get the same avatar path and name, so isAuthor is the only difference behind
        // the buttons checked below.
        UserAvatarActivity.start(host, isAuthor, "/img/avatar_new.png", "Lin Yue")
        val intent: Intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(UserAvatarActivity::class.java, intent).setup().visible().get()
    }

    /** Someone else's avatar offers only saving; the author's own offers changing it, and a change is uploaded and kept. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [ShadowLiteralAddressUtils::class])
    fun authorChangesTheAvatarAndOthersMaySaveIt() {
        val token = ShellTestSupport.signIn()
        val other = page(false)
        // Someone else's avatar offers saving only, with no change or profile edit.
        assertEquals(View.VISIBLE, other.findViewById<View>(R.id.btn_save_avatar).visibility)
        assertEquals(View.GONE, other.findViewById<View>(R.id.btn_update_avatar).visibility)
        assertEquals(View.GONE, other.findViewById<View>(R.id.btn_edit_user_info).visibility)

        val own = page(true)
        assertEquals(View.GONE, own.findViewById<View>(R.id.btn_save_avatar).visibility)
        assertEquals(View.VISIBLE, own.findViewById<View>(R.id.btn_edit_user_info).visibility)
        // isShown rather than visibility, because this button is tapped next and must actually be
        // on screen.
        assertTrue(own.findViewById<View>(R.id.btn_update_avatar).isShown)
        own.findViewById<View>(R.id.btn_update_avatar).performClick()
        pickImage(own)

        val avatar = { ShellTestSupport.data(ShellTestSupport.get("user/queryUserInfo", token))!!.get("headPortraitUrl").asString }
        // The new key must end in .png and differ from the starting path and any /img/ path, so a
        // reply still naming the old avatar keeps the wait going.
        assertTrue(ShellTestSupport.await { avatar().endsWith(".png") && avatar() != "/img/avatar_new.png" && !avatar().contains("/img/") })
        // The key must also name a non-empty stored object, so the picture's bytes were uploaded
        // and not only a name saved.
        assertTrue(storedObject(avatar(), token)!!.isNotEmpty())
    }
}
