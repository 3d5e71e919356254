/*
 * Opens the about page the way a user reaches it, through MainActivity and the settings screen. It
 * checks the version line and the company and filing texts that load into the page. The
 * companion's settingsRow does the navigation: it signs in, builds the settings page from the
 * intent main fired, finds the row by its exact title and taps it. It returns the intent that tap
 * fires, which the test then uses to build AboutActivity.
 */
package com.solrino.person

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.person.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The about page as the settings' "About" row opens it. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest : BackendTest() {

    companion object {
        /** Signs in, opens the settings as the mine tab does and taps the row titled title; the page it starts. */
        fun settingsRow(title: String): Intent {
            ShellTestSupport.signIn()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            SettingActivity.start(main)
            val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
            ShellTestSupport.settle()
            var row: View? = find(settings.window.decorView, title)
            // The matched TextView may not be clickable itself, so the walk climbs parents until
            // one has a click listener; if none has one, row ends null and the next line throws.
            while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
            row!!.performClick()
            return ShellTestSupport.nextStarted()!!
        }

        /**
         * Depth-first search for the first TextView whose whole text equals text; a partial match
         * does not count, and a view that is neither a TextView nor a group gives null.
         */
        private fun find(view: View, text: String): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }
    }

    @Test
    fun aboutRowOfTheSettingsShowsTheAppsVersionAndInfo() {
        val intent = settingsRow("About")
        assertEquals(AboutActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().visible().get()
        // The expected version comes from the package info at run time, so the check is not tied
        // to a fixed string; endsWith leaves room for a label before it.
        val version = page.packageManager.getPackageInfo(page.packageName, 0).versionName
        val shown = page.findViewById<TextView>(R.id.tv_app_version).text.toString()
        assertTrue(shown, shown.endsWith(version))
        // seed.json: the stand-in's about info (common/about/info) names the company and the filing number.
        val company = page.findViewById<TextView>(R.id.tv_company)
        // company's text is read again inside await, because it is filled in only after the about
        // info loads.
        assertTrue(company.text.toString(), ShellTestSupport.await { company.text.toString() == "Quiet Pages Publishing Ltd." })
        assertEquals("App filing no. 2024-0117", page.findViewById<TextView>(R.id.tv_app_aq).text.toString())
    }
}
