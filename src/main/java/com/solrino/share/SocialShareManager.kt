/*
 * Resolves an integer share type to a platform adapter and forwards share requests and result data
 * to it. A type is first normalized to a key in classNames. getOrCreatePlatform loads the class
 * named for that key, instantiates it, calls init with the given context and caches it per key, so
 * later calls reuse one adapter. The share methods call getOrCreatePlatform and silently do
 * nothing when it yields null. dispatch only reaches an adapter that an earlier call already
 * created.
 */
package com.solrino.share

import android.content.Context
import kotlin.jvm.JvmStatic

class SocialShareManager {
    companion object {

        const val TAG = "SocialShareManager"

        /**
         * Created on the first getInstance call under a lock, so all callers share one manager and
         * one adapter cache.
         */
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SocialShareManager() }

        @JvmStatic
        fun getInstance(): SocialShareManager = INSTANCE
    }

    /**
     * Implementations are named as strings and loaded by reflection, so this class has no
     * compile-time reference to them.
     */
    private val classNames = mapOf(
        -100000 to "com.solrino.share.weibo.WeiboShareImpl",
        -200000 to "com.solrino.share.wechat.WechatShareImpl",
        -300000 to "com.solrino.share.qq.QQShareImpl",
        -400000 to "com.solrino.share.facebook.FacebookShareImpl",
        -500000 to "com.solrino.share.twitter.TwitterShareImpl",
        -600000 to "com.solrino.share.line.LineShareImpl"
    )

    /**
     * Keyed by normalized type. A null entry is treated as missing by getOrCreatePlatform, so
     * creation is tried again on the next call.
     */
    private val platformCache = mutableMapOf<Int, ShareProvider?>()

    // Maps a share type to the key under which its implementation is registered
    private fun normalizeType(type: Int): Int {
        // For example, -300001 and -300000 both give -300000, so one QQ adapter serves both. An
        // unlisted type gives -1, which no class name uses, so getOrCreatePlatform returns null
        // for it.
        return when (type) {
            -800000 -> -700000
            -700000 -> -600000
            -600000 -> -500000
            -500000 -> -400000
            -400000 -> -800000
            -300001, -300000 -> -300000
            -200002, -200001, -200000 -> -200000
            -100000 -> -100000
            else -> -1
        }
    }

    private fun getCachedPlatform(type: Int): ShareProvider? = platformCache[normalizeType(type)]

    /**
     * Never creates an adapter: if none is cached for the type, the result data is dropped.
     */
    fun dispatch(type: Int, obj: Any?, callback: ShareCallback?) {
        getCachedPlatform(type)?.doResultIntent(obj, callback)
    }

    fun getOrCreatePlatform(activity: Context?, type: Int): ShareProvider? {
        val normalizeType = normalizeType(type)
        var share: ShareProvider? = platformCache[normalizeType]
        if (share != null) {
            return share
        }

        if (!classNames.containsKey(normalizeType)) {
            return null
        }

        // Only ClassNotFoundException is caught, printing the trace and returning null. A failure
        // in instantiation, in the cast or in init throws to the caller.
        try {
            val clazz = SocialShareManager::class.java.classLoader?.loadClass(classNames[normalizeType])
            share = clazz?.newInstance() as ShareProvider?
            share?.init(activity)
            platformCache[normalizeType] = share
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        return share
    }

    fun registerCallback(activity: Context?, type: Int, callback: ShareCallback?) {
        getOrCreatePlatform(activity, type)?.registerCallBack(callback)
    }

    fun release() {
        // Nothing to release
    }

    fun shareImage(context: Context, type: Int, shareDataBean: ShareData) {
        getOrCreatePlatform(context, type)?.shareImage(context, type, shareDataBean)
    }

    fun shareMiniProgram(activity: Context?, data: ShareData) {
        // The type is fixed at -200000, so the WeChat adapter's mini program path is always the
        // one chosen.
        getOrCreatePlatform(activity, -200000)
            ?.shareMiniProgram(activity, -200000, data)
    }

    fun shareText(context: Context, type: Int, shareDataBean: ShareData) {
        getOrCreatePlatform(context, type)?.shareText(context, type, shareDataBean)
    }

    fun shareVideo(context: Context, type: Int, shareDataBean: ShareData) {
        getOrCreatePlatform(context, type)?.shareVideo(context, type, shareDataBean)
    }

    fun shareWeb(context: Context, type: Int, shareDataBean: ShareData) {
        getOrCreatePlatform(context, type)?.shareWeb(context, type, shareDataBean)
    }

    /**
     * Shares data on the platform of type, in the form that data holds: the WeChat mini program
     * type as a mini program, else an image where it names one, a web page, or else the text.
     */
    fun share(context: Context?, type: Int, data: ShareData) {
        // Returns without any callback when no adapter resolves for type.
        val platform = getOrCreatePlatform(context, type) ?: return
        when {
            type == SharePlatform.WECHAT_MINI_PROGRAM -> platform.shareMiniProgram(context, type, data)
            data.imagePath != null -> platform.shareImage(context, type, data)
            data.webUrl != null -> platform.shareWeb(context, type, data)
            else -> platform.shareText(context, type, data)
        }
    }

    /** share on the platform that data names. */
    fun shareDirect(context: Context?, data: ShareData) = share(context, data.shareType, data)

    /** The names under which the share screens call share. */
    fun shareChannel(context: Context?, type: Int, data: ShareData) = share(context, type, data)

    fun shareToPlatform(context: Context?, type: Int, data: ShareData) = share(context, type, data)

    fun shareWithPlatform(context: Context?, type: Int, data: ShareData) = share(context, type, data)
}
