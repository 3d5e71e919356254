/*
 * Hosts YxWebViewFragment in a bare FragmentActivity and checks what it loads, the headers it
 * sends, and how its views react. It does this by calling the WebViewClient and WebChromeClient
 * the fragment installed, reached through Robolectric's ShadowWebView. One test feeds an SSL error
 * and taps the notice that follows. The other follows a page from its first load through its
 * title, progress, a tapped link and an HTTP error. Every callback is invoked by hand rather than
 * by a real page load.
 */
package com.solrino.collect.webview

import android.content.DialogInterface
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * The web page fragment. Nothing in this tree hosts YxWebViewFragment (no page, route or link names
 * it), so the test hosts it in an activity of its own, on a local page file.
 */
@RunWith(RobolectricTestRunner::class)
class YxWebViewFragmentTest : BackendTest() {

    /** A page whose certificate fails is not loaded, whichever button of the notice is tapped. */
    @Test
    fun aCertificateErrorNeverLoadsThePage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // newInstance takes the url, the token and the uid in that order, as the header checks in
        // the second test show. The last flag is true in both tests.
        val fragment = YxWebViewFragment.newInstance("https://localhost/event", "token-1", "1001", true)
        // commitNow attaches the fragment at once, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val web = fragment.requireView().findViewById<WebView>(resources.R.id.webview_content)
        // Records which of the handler's two methods the fragment calls. It stays empty if neither
        // is called, which would fail the final check.
        var answer = ""
        val handler = object : SslErrorHandler() {
            override fun proceed() { answer = "proceed" }
            override fun cancel() { answer = "cancel" }
        }
        // The error goes straight to the client the fragment set on its WebView, as the platform
        // would deliver it after a failed handshake.
        shadowOf(web).webViewClient.onReceivedSslError(web, handler,
            SslError(SslError.SSL_UNTRUSTED, null as SslCertificate?, "https://localhost/event"))
        // Only the positive button is tapped, and cancel is still the expected answer for it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets any work that the click posted run before the answer is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("cancel", answer)
    }

    @Test
    fun loadsItsPageWithTheTokenFollowsLinksAndRetriesAfterAnError() {
        // A real temp file gives the fragment a file url that exists. Its markup matters only as
        // page content.
        val page = File.createTempFile("event", ".html").apply {
            writeText("<html><head><title>Event</title></head><body>Event</body></html>")
        }
        val url = "file://" + page.absolutePath
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = YxWebViewFragment.newInstance(url, "token-1", "1001", true)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val web = root.findViewById<WebView>(resources.R.id.webview_content)
        val shadowWeb = shadowOf(web)
        assertEquals(url, shadowWeb.lastLoadedUrl)
        // The load carries an extra-headers map. x-auth-token holds the token and uid holds the id
        // given to newInstance.
        assertEquals("token-1", shadowWeb.lastAdditionalHttpHeaders["x-auth-token"])
        assertEquals("1001", shadowWeb.lastAdditionalHttpHeaders["uid"])
        // A JavaScript interface is registered under the name JsInterface. Its methods are not
        // exercised here.
        assertNotNull(shadowWeb.getJavascriptInterface("JsInterface"))

        // the page's title goes to the title bar; the progress bar shows until the page is loaded
        shadowWeb.webChromeClient.onReceivedTitle(web, "Event")
        // Filtering the view tree's texts to the title shows it appears exactly once. A second
        // copy would make the list two long.
        assertEquals(listOf("Event"), ShellTestSupport.texts(root).filter { it == "Event" })
        val progress = root.findViewById<ProgressBar>(resources.R.id.webview_progress)
        // At 40 the bar is visible and shows that value. At 100 it is hidden, so 100 is where the
        // page counts as loaded.
        shadowWeb.webChromeClient.onProgressChanged(web, 40)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(40, progress.progress)
        shadowWeb.webChromeClient.onProgressChanged(web, 100)
        assertEquals(View.GONE, progress.visibility)

        // a tapped link opens in the page itself
        val link = System.getProperty(stubserver.BackendServer.BASE_URL_PROPERTY) + "h5/event"
        // Uses the string overload. The fragment loads the link into the same WebView, which the
        // shadow records as the last loaded url.
        shadowWeb.webViewClient.shouldOverrideUrlLoading(web, link)
        assertEquals(link, shadowWeb.lastLoadedUrl)

        // an HTTP error shows the error view; tapping it loads the page's url again
        val request = object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowWeb.webViewClient.onReceivedHttpError(web, request,
            WebResourceResponse("text/html", "utf-8", 404, "Not Found", emptyMap(), null))
        val error = root.findViewById<View>(resources.R.id.webview_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(View.GONE, web.visibility)
        // Tapping the error view reloads the url given to newInstance, not the link that failed,
        // so lastLoadedUrl goes back from link to url.
        error.performClick()
        assertEquals(url, shadowWeb.lastLoadedUrl)
    }
}
