/*
 * Sends shares to QQ through the Tencent SDK client created in init. Each share method first runs
 * the base-class step and an argument check, and reports a failed check as a code 100 result. It
 * then converts ShareData into a QQShareDataBean and builds a request Bundle, taking the QQ path
 * for type -300000 and the Qzone path for -300001. The outcome comes back as an Intent, which
 * doResultIntent or shareToQCallback hands to the SDK with qqShareListener. That listener turns it
 * into a UShareResult.
 */
package com.solrino.share.qq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.solrino.login.provider.TencentShareProvider
import com.solrino.share.ShareConfig
import com.solrino.share.AbstractSharePlatformAdapter
import com.solrino.share.ShareData
import com.solrino.share.UShareResult
import kotlin.jvm.JvmStatic
import app.sdk.SdkConfigBuilder

class QQShareImpl : AbstractSharePlatformAdapter() {
    companion object {
        const val TAG = "QQShareImpl"

        /**
         * A lazily built instance that is separate from the one SocialShareManager creates by
         * reflection.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { QQShareImpl() }
    }

    /**
     * Time of the last reported result. Starting at 0 lets the first callback through.
     */
    private var lastPostEventTime: Long = 0
    /**
     * Null until init and again after release. Every share call uses it with ?., so a null client
     * sends nothing and reports nothing.
     */
    private var tencent: Tencent? = null

    /**
     * Positional mapping: text becomes title, subtitle becomes thumbnail and extra becomes
     * appName, while desc, webUrl and imagePath keep their roles.
     */
    private fun convert(shareDataBean: ShareData): QQShareDataBean {
        return QQShareDataBean(
            shareDataBean.text,
            shareDataBean.desc,
            shareDataBean.webUrl,
            shareDataBean.subtitle,
            shareDataBean.imagePath,
            shareDataBean.extra
        )
    }

    /**
     * Sends only the local image path; the title and link fields are not used.
     */
    private fun shareImageToQQ(activity: Activity, shareDataBean: QQShareDataBean?) {
        shareDataBean?.let {
            val bundle = Bundle()
            bundle.putInt("req_type", 5)
            bundle.putString("imageLocalUrl", it.shareImagePath)
            tencent?.shareToQQ(activity, bundle, qqShareListener)
        }
    }

    private fun shareImageToQZone(activity: Activity, shareDataBean: QQShareDataBean?) {
        shareDataBean?.let {
            val bundle = Bundle()
            bundle.putInt("req_type", 3)
            val photos = ArrayList<String?>()
            photos.add(shareDataBean.shareImagePath)
            bundle.putStringArrayList("imageUrl", photos)
            bundle.putStringArrayList("imageUrl", photos)
            tencent?.publishToQzone(activity, bundle, qqShareListener)
        }
    }


    private fun shareToQQ(activity: Activity, shareDataBean: QQShareDataBean?) {
        shareDataBean?.let {
            val bundle = Bundle()
            bundle.putInt("req_type", 1)
            bundle.putString("title", shareDataBean.title)
            bundle.putString("summary", shareDataBean.desc)
            bundle.putString("targetUrl", shareDataBean.webUrl)
            bundle.putString("imageUrl", shareDataBean.thumbnail)
            bundle.putString("appName", shareDataBean.appName)
            tencent?.shareToQQ(activity, bundle, qqShareListener)
        }
    }

    private fun shareToQZone(activity: Activity, shareDataBean: QQShareDataBean?) {
        shareDataBean?.let {
            val bundle = Bundle()
            bundle.putInt("req_type", 1)
            bundle.putString("title", shareDataBean.title)
            bundle.putString("summary", shareDataBean.desc)
            bundle.putString("targetUrl", shareDataBean.webUrl)
            // The list holds only the thumbnail, put under imageUrl.
            val audioUrl = ArrayList<String?>()
            audioUrl.add(shareDataBean.thumbnail)
            bundle.putStringArrayList("imageUrl", audioUrl)
            tencent?.shareToQzone(activity, bundle, qqShareListener)
        }
    }

    override fun doResultIntent(obj: Any?) {
        if (obj is Intent) {
            log(TAG, "qq handle result intent")
            Tencent.handleResultData(obj, qqShareListener)
        }
    }

    override fun getPlatform(): Int = -300000

    /**
     * The client is created only once, but every call that finds the permission flag not granted
     * sets it to granted.
     */
    override fun init(context: Context?) {
        if (tencent == null) {
            tencent = Tencent.createInstance(SdkConfigBuilder.appId, context, TencentShareProvider.TAG)
        }

        if (Tencent.isPermissionNotGranted()) {
            Tencent.setIsPermissionGranted(true)
        }
    }

    /**
     * Creates the client on demand and returns false if it still could not be made.
     */
    fun isQQInstalled(context: Context?): Boolean {
        if (tencent == null) {
            init(context)
        }

        return tencent?.isQQInstalled(context) ?: false
    }

    /**
     * Share methods do not call init themselves, so after this they send nothing until init runs
     * again.
     */
    override fun release() {
        tencent = null
    }

    override fun shareImage(activity: Context?, type: Int, data: ShareData) {
        super.shareImage(activity, type, data)
        try {
            checkImageArgs(data)
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure is reported with the exception text, and the share stops.
            onShareResult(
                UShareResult(
                    code = 100,
                    errorMsg = e.toString(),
                    shareType = type
                )
            )
            return
        }

        // A non-Activity context, or a type other than -300000 and -300001, sends nothing and
        // reports no result.
        if (activity is Activity) {
            when (type) {
                -300000 -> shareImageToQQ(activity, convert(data))
                -300001 -> shareImageToQZone(activity, convert(data))
            }
        }
    }

    override fun shareText(activity: Context?, type: Int, data: ShareData) {
        super.shareText(activity, type, data)
        try {
            checkTextArgs(data)
        } catch (e: Exception) {
            e.printStackTrace()
            onShareResult(
                UShareResult(
                    code = 100,
                    errorMsg = e.toString(),
                    shareType = type
                )
            )
            return
        }

        // Text goes out as a link share. shareWeb repeats the base step and runs checkWebArgs, so
        // the data must pass both checks.
        shareWeb(activity, type, data)
    }

    /**
     * Same hand-off as doResultIntent, but it takes any Intent, including null, and does not log.
     */
    fun shareToQCallback(data: Intent?) {
        Tencent.handleResultData(data, qqShareListener)
    }

    override fun shareWeb(activity: Context?, type: Int, data: ShareData) {
        super.shareWeb(activity, type, data)
        try {
            checkWebArgs(type, data)
        } catch (e: Exception) {
            e.printStackTrace()
            onShareResult(
                UShareResult(
                    code = 100,
                    errorMsg = e.toString(),
                    shareType = type
                )
            )
            return
        }

        if (activity is Activity) {
            when (type) {
                -300000 -> shareToQQ(activity, convert(data))
                -300001 -> shareToQZone(activity, convert(data))
            }
        }
    }

    /**
     * Each callback reports only when more than 2000 ms have passed since the last reported
     * result, and only a reported result moves the timestamp. For example, a complete at 10000 ms
     * is reported; a cancel at 11500 is dropped, since 1500 is not over 2000; an error at 12001 is
     * reported.
     */
    private val qqShareListener: IUiListener = object : IUiListener {
        override fun onComplete(response: Any) {
            ShareConfig.instance.log("SocialShareProxy#qShareListener onComplete")
            if (System.currentTimeMillis() - lastPostEventTime > 2000) {
                // Built with the default code 200, which UShareResult reads as pending.
                onShareResult(
                    UShareResult(
                        shareType = currentShareType
                    )
                )
                lastPostEventTime = System.currentTimeMillis()
            }
        }

        override fun onError(e: UiError) {
            ShareConfig.instance.log("SocialShareProxy#qShareListener onError :" + e.errorCode + " " + e.errorMessage + " " + e.errorDetail)
            if (System.currentTimeMillis() - lastPostEventTime > 2000) {
                // The SDK's code, message and detail are kept together in an Exception placed in
                // obj.
                onShareResult(
                    UShareResult(
                        code = 100,
                        errorMsg = e.errorMessage,
                        shareType = currentShareType,
                        obj = Exception("${e.errorCode} ${e.errorMessage} ${e.errorDetail}")
                    )
                )
                lastPostEventTime = System.currentTimeMillis()
            }
        }

        override fun onCancel() {
            ShareConfig.instance.log("SocialShareProxy#qShareListener onCancel")
            if (System.currentTimeMillis() - lastPostEventTime > 2000) {
                onShareResult(
                    UShareResult(
                        code = 101,
                        shareType = currentShareType
                    )
                )
                lastPostEventTime = System.currentTimeMillis()
            }
        }

        override fun onWarning(i: Int) = Unit
    }
}
