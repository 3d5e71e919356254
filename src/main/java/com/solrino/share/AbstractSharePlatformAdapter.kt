/*
 * A base class for share platform adapters that validates share data, tracks which share type is
 * in progress and delivers one result to a weakly held callback. Each share method records its
 * type in currentShareType and logs it. onShareResult hands the result to the registered callback,
 * drops the callback and resets the type to -1.
 */
package com.solrino.share

import android.content.Context
import java.lang.ref.WeakReference

abstract class AbstractSharePlatformAdapter : ShareProvider {

    /**
     * Held weakly so the adapter does not keep the callback alive; if the callback has been
     * collected, the result is only logged.
     */
    private var weakCallback: WeakReference<ShareCallback>? = null
    // -1 while no share is in progress
    var currentShareType = -1

    /**
     * Only null is rejected, with an IllegalArgumentException, and an empty string passes. The
     * other check methods follow the same rule.
     */
    fun checkTextArgs(data: ShareData) {
        if (data.desc == null) {
            throw IllegalArgumentException("Desc Must not Empty!")
        }
    }

    fun checkVideoArgs(data: ShareData) {
        if (data.videoUrl == null) {
            throw IllegalArgumentException("VideoUrl Must not Empty!")
        }
    }

    fun checkImageArgs(data: ShareData) {
        if (data.imagePath == null) {
            throw IllegalArgumentException("ShareImagePath Must not Empty!")
        }
    }

    fun checkWebArgs(shareType: Int, data: ShareData) {
        // this share type needs only a description instead of a web url
        if (shareType == -100000) {
            if (data.desc == null) {
                throw IllegalArgumentException("Desc Must not Empty!")
            }
        } else {
            if (data.webUrl == null) {
                throw IllegalArgumentException("WebUrl Must not Empty!")
            }
        }
    }

    open fun doResultIntent(data: Any?) {

    }

    fun log(tag: String, message: String) {
        ShareConfig.instance.log("$tag / $message")
    }

    fun log(message: String) {
        ShareConfig.instance.log(message)
    }

    /**
     * The callback is one-shot: it is cleared after delivery, so a second result without a new
     * registration is only logged. The share type is reset whether or not a callback was found.
     */
    fun onShareResult(result: UShareResult) {
        val wCallback = weakCallback?.get()
        if (wCallback != null) {
            wCallback.onResult(result)
            weakCallback = null
        } else {
            log("onShareResult", "callback is null")
        }
        currentShareType = -1

    }

    override fun registerCallBack(callback: ShareCallback?) {
        // A null callback leaves any earlier registration in place.
        if (callback != null) {
            weakCallback = WeakReference<ShareCallback>(callback)
        }
    }

    override fun shareImage(context: Context?, shareType: Int, data: ShareData) {
        currentShareType = shareType

        log("shareImage ${SharePlatform.toName(shareType)}")

    }

    override fun shareMiniProgram(context: Context?, shareType: Int, data: ShareData) {
        currentShareType = shareType

        log("shareMiniProgram ${SharePlatform.toName(shareType)}")

    }

    override fun shareText(context: Context?, shareType: Int, data: ShareData) {
        currentShareType = shareType

        log("shareText ${SharePlatform.toName(shareType)}")

    }

    override fun shareVideo(context: Context?, shareType: Int, data: ShareData) {
        currentShareType = shareType

        log("shareVideo ${SharePlatform.toName(shareType)}")

    }

    override fun shareWeb(context: Context?, shareType: Int, data: ShareData) {
        currentShareType = shareType

        log("shareWeb ${SharePlatform.toName(shareType)}")

    }

    override fun release() = Unit

    /**
     * Registers the callback first, so that a subclass override of the one-argument doResultIntent
     * can report through onShareResult; the base overload does nothing.
     */
    override fun doResultIntent(data: Any?, callback: ShareCallback?) {
        if (callback != null) {
            weakCallback = WeakReference<ShareCallback>(callback)
        }
        doResultIntent(data)
    }

}
