/*
 * Sends text, web and image shares to Weibo through an IWBAPI that init takes from WeiboSdkManager
 * and release drops. Each share method calls the base implementation first, then runs the base
 * class's argument check. A check that throws IllegalArgumentException becomes a code-100 result
 * instead of a crash. A share that passes builds one WeiboMultiMessage and hands it to the SDK.
 * The outcome comes back later through doResultIntent, and shareListener turns it into a success,
 * a 100 error or a 101 cancel.
 */
package com.solrino.share.weibo

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.share.WbShareCallback
import com.solrino.login.weibo.WeiboSdkManager
import com.solrino.share.AbstractSharePlatformAdapter
import com.solrino.share.ShareData
import com.solrino.share.UShareResult

/**
 * Weibo share backend, loaded by SocialShareManager for -100000. A web share posts its
 * description followed by its link; an image share adds the image. Weibo answers through
 * doResultIntent with the Intent its share screen returned.
 */
class WeiboShareImpl : AbstractSharePlatformAdapter() {

    companion object {
        const val TAG = "WeiboShareImpl"
    }

    /**
     * Null before init, after release, or when init got no context; every SDK call below goes
     * through ?. and so silently does nothing then.
     */
    private var wbApi: IWBAPI? = null

    /**
     * The same -100000 is the shareType of every result that shareListener reports.
     */
    override fun getPlatform(): Int = -100000

    override fun init(context: Context?) {
        wbApi = if (context != null) WeiboSdkManager.instance.getWbApi(context) else null
    }

    override fun release() {
        wbApi = null
    }

    override fun shareText(context: Context?, shareType: Int, data: ShareData) {
        super.shareText(context, shareType, data)
        if (checked(shareType) { checkTextArgs(data) }) {
            send(context, data.desc, null)
        }
    }

    override fun shareWeb(context: Context?, shareType: Int, data: ShareData) {
        super.shareWeb(context, shareType, data)
        if (checked(shareType) { checkWebArgs(shareType, data) }) {
            // listOfNotNull drops a missing part: with desc "Hi" and no webUrl the text is just
            // "Hi"; with both it is "Hi" and the url joined by one space.
            send(context, listOfNotNull(data.desc, data.webUrl).joinToString(" "), null)
        }
    }

    override fun shareImage(context: Context?, shareType: Int, data: ShareData) {
        super.shareImage(context, shareType, data)
        if (checked(shareType) { checkImageArgs(data) }) {
            send(context, data.desc, data.imagePath)
        }
    }

    override fun doResultIntent(data: Any?) {
        // Anything other than an Intent is ignored.
        if (data is Intent) {
            log(TAG, "weibo handle result intent")
            wbApi?.doResultIntent(data, shareListener)
        }
    }

    /** Runs the argument check; a failure is reported as the share's error result. */
    private fun checked(shareType: Int, check: () -> Unit): Boolean {
        // Only IllegalArgumentException is caught; any other exception from the check reaches the
        // caller of the share method.
        return try {
            check()
            true
        } catch (e: IllegalArgumentException) {
            // This result carries the shareType the share was started with, unlike the callback
            // results, which always use -100000.
            onShareResult(UShareResult(100, e.toString(), shareType = shareType))
            false
        }
    }

    private fun send(context: Context?, text: String?, imagePath: String?) {
        // shareMessage needs an Activity; a null or non-Activity context drops the share without
        // reporting any result.
        val activity = context as? Activity ?: return
        val message = WeiboMultiMessage()
        message.textObject = TextObject().apply { this.text = text }
        if (imagePath != null) {
            message.imageObject = ImageObject().apply { this.imagePath = imagePath }
        }
        wbApi?.shareMessage(activity, message, false)
    }

    /**
     * One listener serves every share, since Weibo's results arrive only through doResultIntent
     * and carry no reference to the request.
     */
    private val shareListener = object : WbShareCallback {
        override fun onComplete() {
            onShareResult(UShareResult(shareType = -100000))
        }

        override fun onError(error: UiError) {
            // The error code and message are also wrapped in an Exception passed as obj.
            onShareResult(
                UShareResult(
                    code = 100,
                    errorMsg = error.errorMessage,
                    shareType = -100000,
                    obj = Exception("${error.errorCode} ${error.errorMessage}")
                )
            )
        }

        override fun onCancel() {
            onShareResult(UShareResult(code = 101, shareType = -100000))
        }
    }
}
