/*
 * Checks the two WeChat callback screens by sending bundles through the WeChat SDK's MMessageActV2
 * channel, as the WeChat app does. deliver addresses Args to the screen class, adds the SDK token,
 * runs the started intent and returns the screen. A ShowMessageFromWX request opens the link in
 * its extInfo, or the home page if it has none. A pay response with an error code reaches the
 * PayCallback that was registered through PayManager.pay as FAILED.
 */
package com.belvazo.novels.wxapi

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.belvazo.novels.BackendTest
import com.belvazo.novels.ShellTestSupport
import com.belvazo.novels.homepage.MainActivity
import com.solrino.pay.PayCallback
import com.solrino.pay.PayManager
import com.solrino.pay.PayResult
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WeChat's callbacks, sent the way the WeChat app sends them, reach the two entry screens. */
@RunWith(RobolectricTestRunner::class)
class WXEntryTest : BackendTest() {

    companion object {
        /** Sends bundle to the entry screen through the SDK's own channel and runs the screen on the intent it started. */
        fun <T : Activity> deliver(screen: Class<T>, bundle: Bundle): T {
            val app = RuntimeEnvironment.getApplication()
            // The Args name this app's package and the screen class as the target of the message.
            val args = MMessageActV2.Args()
            args.targetPkgName = app.packageName
            args.targetClassName = screen.name
            // The WeChat app marks its callbacks with the SDK's token.
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
            args.bundle = bundle
            // send returns true once it has started the target; the resulting intent is then read
            // from the application's shadow.
            assertTrue(MMessageActV2.send(app, args))
            val intent = shadowOf(app).nextStartedActivity
            return Robolectric.buildActivity(screen, intent).setup().get()
        }

        fun nextStarted() = ShellTestSupport.nextStarted()
    }

    @Test
    fun messageFromWeChatOpensTheLinkItCarries() {
        val req = ShowMessageFromWX.Req()
        // The link travels in the extInfo of a WXAppExtendObject inside the message.
        req.message = WXMediaMessage(WXAppExtendObject().apply { extInfo = "chnovels://novelDetail?novelID=1" })
        val screen = deliver(WXEntryActivity::class.java, Bundle().also { req.toBundle(it) })
        // The entry screen only forwards the link: it finishes and starts an intent whose data is
        // the link.
        assertTrue(screen.isFinishing)
        assertEquals(Uri.parse("chnovels://novelDetail?novelID=1"), nextStarted()?.data)
    }

    @Test
    fun messageWithoutALinkOpensTheHomePage() {
        val req = ShowMessageFromWX.Req()
        // A message with no media object has no extInfo, so the screen falls back to starting
        // MainActivity.
        req.message = WXMediaMessage()
        deliver(WXEntryActivity::class.java, Bundle().also { req.toBundle(it) })
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun payAnswerClosesThePageAndTheOrderStaysUnpaid() {
        val results = mutableListOf<PayResult>()
        // A bare activity is enough to host the pay call, which registers the callback that the
        // pay screen will answer.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PayManager.getInstance().pay(activity, 7, "{\"prepayid\":\"wx1\"}", object : PayCallback {
            override fun onPayResult(result: PayResult) {
                results.add(result)
            }

            override fun onPayFailed(msg: String?) {}
        })
        val resp = PayResp()
        // A non-zero errCode, here -2, is not a success, so the pay screen reports a failure.
        resp.errCode = -2
        val screen = deliver(WXPayEntryActivity::class.java, Bundle().also { resp.toBundle(it) })
        assertTrue(screen.isFinishing)
        // Exactly one result arrives, and it is FAILED, so the order stays unpaid.
        assertEquals(listOf(PayResult.Status.FAILED), results.map { it.status })
    }
}
