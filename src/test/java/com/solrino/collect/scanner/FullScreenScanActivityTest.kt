package com.solrino.collect.scanner

import android.Manifest
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.belvazo.novels.BackendTest
import com.belvazo.novels.R
import com.belvazo.novels.ShellTestSupport
import com.solrino.collect.webview.YxWebviewActivity
import com.huawei.hms.hmsscankit.OnResultCallback
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers

/** The scanner, opened as the mine tab's toolbar opens it; the camera stand-in hands it a code as the scan kit's callback would. */
@RunWith(RobolectricTestRunner::class)
class FullScreenScanActivityTest : BackendTest() {

    private fun openScanner(): FullScreenScanActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = ShellTestSupport.openMineTab()
        val icon = { main.findViewById<View>(R.id.iv_scan_personal_center) }
        assertTrue(ShellTestSupport.await { icon()?.isShown == true })
        icon()!!.performClick()
        val started = ShellTestSupport.nextStarted()!!
        assertEquals(FullScreenScanActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(FullScreenScanActivity::class.java, started).setup().get()
    }

    /** The camera view the page put up (it is shown once the camera may be used), handing one code over. */
    private fun scan(page: FullScreenScanActivity, text: String) {
        val camera = page.findViewById<FrameLayout>(R.id.fl_holder).getChildAt(0) as RemoteView
        val callback = ReflectionHelpers.getField<OnResultCallback>(camera, "callback")
        callback.onResult(arrayOf(HmsScan().apply { originalValue = text }))
    }

    private fun find(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** A code of this app opens the page it names, which loads it, and the scanner closes. */
    @Test
    fun ownCodeOpensItsPage() {
        val page = openScanner()
        val code = "https://h5.readerapp.example/invite?uxin=80570b&uid=10001"
        scan(page, code)

        val opened = shadowOf(page).nextStartedActivity
        assertEquals(YxWebviewActivity::class.java.name, opened.component!!.className)
        assertEquals(code, opened.getStringExtra(YxWebviewActivity.URL_EXTRA))
        assertTrue(page.isFinishing)
        // the web page loads the code's address (a device with a WebView installed)
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        val web = Robolectric.buildActivity(YxWebviewActivity::class.java, opened).setup().get()
        assertEquals(code, shadowOf(find(web.window.decorView)!!).lastLoadedUrl)
    }

    /** Any other code shows the "not ours" tip: OK scans on, back leaves the scanner. */
    @Test
    fun otherCodeShowsTheTip() {
        val page = openScanner()
        scan(page, "WIFI:S:home;P:secret;;")

        val tip = ShadowDialog.getLatestDialog()
        assertEquals(page.getString(R.string.scan_not_our_own_tip_msg),
            tip.findViewById<TextView>(R.id.tv_dialog_message).text.toString())
        tip.findViewById<TextView>(R.id.tv_dialog_confirm).performClick()
        assertFalse(tip.isShowing)
        assertFalse(page.isFinishing)

        scan(page, "WIFI:S:home;P:secret;;")
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dialog_cancel).performClick()
        assertTrue(page.isFinishing)
    }
}
