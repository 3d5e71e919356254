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
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("chnovels://linkedme?click_id=1"))
            .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val entry = app.packageManager.queryIntentActivities(link, 0).map { it.activityInfo }
            .single { it.name == UriSchemeProcessActivity::class.java.name }
        assertTrue(entry.exported)
        link.setClassName(app, entry.name)
        val page = Robolectric.buildActivity(UriSchemeProcessActivity::class.java, link).setup().get()
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, launch?.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launch!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertTrue(page.isFinishing)
    }
}
