package com.solrino.sharedbox.identify.avatar

import android.app.Activity
import android.view.LayoutInflater
import com.belvazo.novels.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AvatarImageViewTest {

    /** A comment row's avatar has no decor; clearing it leaves the row as it is. */
    @Test
    fun clearingAnAvatarWithoutDecor() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = LayoutInflater.from(activity).inflate(R.layout.comment_item_common_comment, null)
        row.findViewById<AvatarImageView>(R.id.iv_comment_user_avatar).clearAvatar()
    }
}
