package com.belvazo.novels.torberio

import android.content.Intent
import android.net.Uri
import com.belvazo.novels.lanuch.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A deep link's scheme page starts the app the way its launcher icon does, then goes away. */
@RunWith(RobolectricTestRunner::class)
class UriSchemeProcessActivityTest {

    @Test
    fun linkStartsTheAppAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("chnovels://novelDetail?novelID=1"))
            .setClass(app, UriSchemeProcessActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val page = Robolectric.buildActivity(UriSchemeProcessActivity::class.java, link).setup().get()
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, launch?.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launch!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertTrue(page.isFinishing)
    }
}
