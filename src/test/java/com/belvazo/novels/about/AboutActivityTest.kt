package com.belvazo.novels.about

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.webview.ApiUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The shell's about page, route /ch/about. Only the left-out shell settings page opens it (the app's
 * settings open person.AboutActivity), so the test opens it with its own LAUNCHER.
 */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest : BackendTest() {

    private fun opens(intent: Intent?, url: String) =
        intent?.extras?.let { e -> e.keySet().any { e.get(it) == url } } == true

    @Test
    fun showsTheVersionAndOpensItsLinks() {
        AboutActivity.LAUNCHER.launch(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(AboutActivity::class.java,
            ShellTestSupport.nextStarted(AboutActivity::class.java)).setup().visible().get()
        val version = page.packageManager.getPackageInfo(page.packageName, 0).versionName
        assertEquals(page.getString(R.string.app_version, version), page.findViewById<TextView>(R.id.tv_app_version).text.toString())

        // the first of the three protocol links is the user agreement
        val protocol = page.findViewById<TextView>(R.id.tv_service_privacy_protocol)
        val links = (protocol.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(3, links.size)
        links.first { (protocol.text as Spanned).getSpanStart(it) == 0 }.onClick(protocol)
        assertTrue(opens(ShellTestSupport.nextStarted(), ApiUrls.protocolUrl1))

        page.findViewById<View>(R.id.tv_app_aq).performClick()
        assertTrue(opens(ShellTestSupport.nextStarted(), AboutActivity.BEIAN_URL))
    }
}
