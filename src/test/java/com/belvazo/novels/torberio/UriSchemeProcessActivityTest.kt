/*
 * Exercises the app's deep-link entry point. The first test resolves UriSchemeProcessActivity from
 * the manifest for a browsable chnovels link, runs it and checks that it starts SplashActivity in
 * a new task and finishes. The second test marks the policy as agreed and sends a link carrying a
 * scheme_url, then builds the home page itself. It follows the hand-off through
 * HandleSchemaActivity to the screen the inner link names.
 */
package com.belvazo.novels.torberio

import android.content.Intent
import android.net.Uri
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.app.AppInitializer
import com.belvazo.novels.homepage.MainActivity
import com.belvazo.novels.lanuch.SplashActivity
import com.belvazo.novels.user.welfare.ReceiveWelfareActivity
import com.solrino.collect.scheme.HandleSchemaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A deep link's scheme page starts the app the way its launcher icon does, then goes away; once the home page
 * shows, the deep-link SDK hands the link on and the screen that it names opens.
 */
@RunWith(RobolectricTestRunner::class)
class UriSchemeProcessActivityTest : BackendTest() {

    @Test
    fun linkStartsTheAppAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("chnovels://linkedme?click_id=1"))
            .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The browsable link must resolve to exactly one activity with this name; single throws if
        // there are none or several.
        val entry = app.packageManager.queryIntentActivities(link, 0).map { it.activityInfo }
            .single { it.name == UriSchemeProcessActivity::class.java.name }
        // The activity must be exported, or a link from another app could not start it.
        assertTrue(entry.exported)
        link.setClassName(app, entry.name)
        val page = Robolectric.buildActivity(UriSchemeProcessActivity::class.java, link).setup().get()
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, launch?.component?.className)
        // Masks out the other flags, so only the presence of FLAG_ACTIVITY_NEW_TASK is checked.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launch!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertTrue(page.isFinishing)
    }

    @Test
    fun linkOpensTheScreenItNamesOnceTheHomePageShows() {
        // Marks the policy as agreed before the link is sent, which the first test does not do.
        AppInitializer.instance.onPolicyAgreed(true)
        val app = RuntimeEnvironment.getApplication()
        // The inner link is encoded so that its "://" stays inside the single scheme_url query
        // value.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("chnovels://linkedme?click_id=1&scheme_url=" + Uri.encode("chnovels://receiveWelfare")))
            .setClass(app, UriSchemeProcessActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Robolectric.buildActivity(UriSchemeProcessActivity::class.java, link).setup()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // the splash's signature check stops it under Robolectric; the app goes on from the home page
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Looks for a started intent aimed at HandleSchemaActivity, which appears once the home
        // page has run.
        val handed = ShellTestSupport.nextStarted(HandleSchemaActivity::class.java)
        assertEquals(HandleSchemaActivity::class.java.name, handed?.component?.className)
        Robolectric.buildActivity(HandleSchemaActivity::class.java, handed).setup()
        assertEquals(ReceiveWelfareActivity::class.java.name, ShellTestSupport.nextStarted(ReceiveWelfareActivity::class.java)?.component?.className)
    }
}
