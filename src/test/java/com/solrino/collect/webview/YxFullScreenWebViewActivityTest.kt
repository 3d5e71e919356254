/*
 * Checks that a web link carrying webType=1, handed to WebUrlLauncher from a plain activity,
 * starts YxFullScreenWebViewActivity. It then checks that the started page loads that same url
 * with the signed-in reader's token in its headers. The intent the launcher produced is taken from
 * the origin's shadow and fed into a Robolectric build of the page. The page is therefore started
 * the way the launcher starts it, not from an intent the test builds itself.
 */
package com.solrino.collect.webview

import android.app.Activity
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.dorveria.WebUrlLauncher
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import stubserver.BackendServer

/** A full-screen web link (webType=1), opened the way the app opens web links, loads its page with the reader's token. */
@RunWith(RobolectricTestRunner::class)
class YxFullScreenWebViewActivityTest : BackendTest() {

    @Test
    fun fullScreenLinkLoadsItsPageWithTheReadersToken() {
        val token = ShellTestSupport.signIn()
        // A bare Activity is enough as the origin, because only its shadow's record of started
        // activities is read afterwards.
        val origin = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The url is built from the system property that BackendServer exposes. The loaded-url
        // check further down compares against this exact string, query included.
        val url = System.getProperty(BackendServer.BASE_URL_PROPERTY) + "h5/event?webType=1"
        WebUrlLauncher.openWebUrl(origin, url)
        val started = shadowOf(origin).nextStartedActivity
        assertEquals(YxFullScreenWebViewActivity::class.java.name, started.component!!.className)

        // a device with a WebView installed
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        // The launcher's own intent is passed in, so the page reads its url from the extras a real
        // launch carries.
        val page = Robolectric.buildActivity(YxFullScreenWebViewActivity::class.java, started).setup().get()
        val web = find(page.window.decorView)!!
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals(token, shadowOf(web).lastAdditionalHttpHeaders["x-auth-token"])
    }

    /**
     * Depth-first search of the view tree that returns the first WebView it finds, so the test
     * needs no layout id. Views that are neither a WebView nor a group give null.
     */
    private fun find(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}
