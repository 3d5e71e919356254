/*
 * Builds WeChat share requests for text, images, web pages, videos and mini programs, sends them
 * through the WeChat open SDK, and turns WeChat's reply into share results. Callers enter through
 * the public overrides. Most of them first run an inherited argument check. The web, image and
 * video paths then map ShareData through convert and pick a session or timeline helper by
 * shareType, with -200001 selecting the timeline scene. Each helper builds its SDK message on
 * ThreadPool, and all but the session text helper send with the IWXAPI field set by init, so their
 * sends are skipped before init or after release. WeChat's reply arrives in doResultIntent, which
 * passes it to shareComplete.
 */
package com.solrino.share.wechat

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.solrino.base.threadpool.ThreadPool
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.utils.FileProviderUtils
import com.solrino.login.wechat.WechatSDKManager
import com.solrino.share.AbstractSharePlatformAdapter
import com.solrino.share.ShareBitmapUtils
import com.solrino.share.ShareData
import com.solrino.share.UShareResult
import app.sdk.SdkConfigBuilder
import app.share.wechat.WechatShareDataBean
import java.io.File

/**
 * 微信分享类
 */
class WechatShareImpl : AbstractSharePlatformAdapter() {

    companion object {
        private const val BITMAP_SAVE_THRESHOLD = 32768
        const val TAG = "WechatShareImpl"
        /**
         * Passed to compressBitmap as the size limit for every web, video and mini-program
         * thumbnail (30 * 1024 = 30720).
         */
        const val THUMB_MAX_SIZE = 30 * 1024
        private const val THUMB_RESOLUTION_SIZE = 150

        @JvmStatic
        val instance: WechatShareImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WechatShareImpl()
        }
    }

    /**
     * Set by init and cleared by release; every helper except shareTextToWechat sends through it
     * with a safe call, so a null value drops the request silently.
     */
    private var iWxApi: IWXAPI? = null

    /**
     * The bean's thumbnail comes from shareData.subtitle and its title from shareData.text; the
     * share methods below read those names.
     */
    private fun convert(shareData: ShareData): WechatShareDataBean {
        return WechatShareDataBean(
            title = shareData.text,
            desc = shareData.desc,
            webUrl = shareData.webUrl,
            thumbnail = shareData.subtitle,
            shareImagePath = shareData.imagePath,
            videoUrl = shareData.videoUrl,
            miniProgramPath = shareData.miniProgramPath
        )
    }

    /**
     * Returns a content URI string only when the device runs Android N or later and the installed
     * WeChat reports a support level at or above the constant below. Otherwise it returns the raw
     * file path, e.g. on Android 6 the path is returned unchanged.
     */
    private fun getWeChatFileUrl(context: Context, filePath: String): String {
        var isVersionSuccess = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        // With no SDK handle the support level counts as 0, which fails the version test and falls
        // back to the raw path.
        val wechatSupportApi =
            if (iWxApi != null) iWxApi!!.wxAppSupportAPI else 0
        // 微信支持 FileProvider 分享文件的最低版本
        isVersionSuccess =
            isVersionSuccess && wechatSupportApi >= 0x27000D00
        return if (isVersionSuccess) {
            val file = File(filePath)
            val uri: Uri? =
                FileProviderUtils.getUriForFile(context, file)
            if (uri != null) {
                // WeChat runs in its own process, so without this read grant it could not open the
                // content URI handed to it.
                context.grantUriPermission(
                    "com.tencent.mm",
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                uri.toString()
            } else {
                // If FileProviderUtils yields no URI, the plain path is sent even on newer
                // systems.
                filePath
            }
        } else {
            filePath
        }
    }

    /**
     * 分享结束事件，有成功、失败、取消
     */
    private fun shareComplete(resp: SendMessageToWX.Resp) {
        // The share type is read once, so every branch reports the same value even if
        // currentShareType changes during the call.
        val curShareType = currentShareType
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // A result built with only the share type signals success; the cancel and failure
                // branches pass 101 and 102.
                onShareResult(UShareResult(shareType = curShareType))
                log(TAG, "WechatShareImpl#shareComplete SUCCEED")
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                onShareResult(UShareResult(101, shareType = curShareType))
                log(TAG, "WechatShareImpl#shareComplete ERR_USER_CANCEL")
            }
            else -> {
                // Any code other than OK or user-cancel, including unknown ones, becomes failure
                // 102 carrying WeChat's error text.
                onShareResult(
                    UShareResult(
                        102,
                        errorMsg = resp.errStr,
                        shareType = curShareType
                    )
                )
                log(TAG, "WechatShareImpl#shareComplete ERR_FAIL")
            }
        }
    }

    /**
     * Sends a local image to a chat session; a null context returns before anything is queued.
     */
    private fun shareImageToWeChat(context: Context?, imagePath: String) {
        context ?: return
        ThreadPool.getInstance()
            .execute({
                // The URL goes into the image object, while the thumbnail below decodes from the
                // raw imagePath, because decodeFile needs a filesystem path and cannot read a
                // content URI.
                val url = getWeChatFileUrl(context, imagePath)
                val imageObject = WXImageObject()
                imageObject.imagePath = url
                val msg = WXMediaMessage()
                msg.mediaObject = imageObject
                val options = BitmapFactory.Options()
                // BitmapFactory rounds a sample size down to a power of two, so 5 acts as 4: a
                // 4000x3000 photo decodes to 1000x750 for the thumbnail.
                options.inSampleSize = 5
                val resizeBmp = BitmapFactory.decodeFile(imagePath, options)
                val finalBitmap = ShareBitmapUtils.bmpToByteArray(resizeBmp, true)
                msg.thumbData = finalBitmap
                val req = SendMessageToWX.Req()
                req.transaction = ShareBitmapUtils.buildTransaction("img")
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneSession
                iWxApi?.sendReq(req)
            }, 100)
    }

    /**
     * Same steps as shareImageToWeChat; only the scene differs.
     */
    private fun shareImageToWeChatTimeLine(context: Context?, imagePath: String) {
        context ?: return
        ThreadPool.getInstance()
            .execute({
                val url = getWeChatFileUrl(context, imagePath)
                val imageObject = WXImageObject()
                imageObject.imagePath = url
                val msg = WXMediaMessage()
                msg.mediaObject = imageObject
                val options = BitmapFactory.Options()
                options.inSampleSize = 5
                val resizeBmp = BitmapFactory.decodeFile(imagePath, options)
                val finalBitmap = ShareBitmapUtils.bmpToByteArray(resizeBmp, true)
                msg.thumbData = finalBitmap
                val req = SendMessageToWX.Req()
                req.transaction = ShareBitmapUtils.buildTransaction("img")
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                iWxApi?.sendReq(req)
            }, 100)
    }

    /**
     * Unlike the other helpers, this one fetches the API from WechatSDKManager on every call, so
     * it does not depend on the field set by init.
     */
    private fun shareTextToWechat(context: Context?, text: String?) {
        context ?: return
        ThreadPool.getInstance()
            .execute({
                val textObj = WXTextObject()
                textObj.text = text
                val msg = WXMediaMessage()
                msg.mediaObject = textObj
                // The text is also placed in description, so both fields carry the same string.
                msg.description = text
                val req = SendMessageToWX.Req()
                req.transaction = ShareBitmapUtils.buildTransaction("text")
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneSession
                WechatSDKManager.instance.getWxApiForAppId(context, SdkConfigBuilder.partnerAppId)?.sendReq(req)
            }, 100)
    }

    /**
     * Same message as shareTextToWechat, but sent to the timeline through the iWxApi field.
     */
    private fun shareTextToWechatTimeline(context: Context?, text: String?) {
        context ?: return
        ThreadPool.getInstance()
            .execute({
                val textObj = WXTextObject()
                textObj.text = text
                val msg = WXMediaMessage()
                msg.mediaObject = textObj
                msg.description = text
                val req = SendMessageToWX.Req()
                req.transaction = ShareBitmapUtils.buildTransaction("text")
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                iWxApi?.sendReq(req)
            }, 100)
    }

    /**
     * Sends a web page card to a chat session, with title, description and a thumbnail loaded from
     * the thumb location.
     */
    private fun shareToWeChat(
        context: Context?,
        title: String?,
        description: String?,
        webUrl: String?,
        thumb: String?
    ) {
        context ?: return
        ThreadPool.getInstance()
            .execute({
                val webpage = WXWebpageObject()
                webpage.webpageUrl = webUrl
                val msg = WXMediaMessage(webpage)
                msg.title = title
                msg.description = description
                val thumbBitmap: Bitmap? = ShareBitmapUtils.loadBitmap(thumb)
                // A thumbnail that fails to load or is already recycled is replaced by the default
                // thumb, so the message always carries thumb data.
                if (thumbBitmap == null || thumbBitmap.isRecycled) {
                    msg.thumbData = ShareBitmapUtils.compressBitmap(
                        context,
                        ShareBitmapUtils.getDefaultThumb(context),
                        THUMB_MAX_SIZE,
                        true
                    )
                } else {
                    msg.thumbData =
                        ShareBitmapUtils.compressBitmap(context, thumbBitmap, THUMB_MAX_SIZE, true)
                }
                val req = SendMessageToWX.Req()
                req.transaction = ShareBitmapUtils.buildTransaction("webpage")
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneSession
                // The result of sendReq is logged, and "false" is logged when no API is set; in
                // that case no request is sent.
                log(
                    TAG,
                    "shareToWechat sendReq Result" + if (iWxApi != null) iWxApi!!.sendReq(
                        req
                    ) else false
                )
            }, 100)
    }

    /**
     * Same as shareToWeChat for the timeline scene, except the send result is not logged.
     */
    private fun shareToWeChatTimeline(
        context: Context?,
        title: String?,
        description: String?,
        webUrl: String?,
        thumb: String?
    ) {
        context ?: return
        ThreadPool.getInstance()
            .execute({
                val webpage = WXWebpageObject()
                webpage.webpageUrl = webUrl
                val msg = WXMediaMessage(webpage)
                msg.title = title
                msg.description = description
                val thumbBitmap: Bitmap? = ShareBitmapUtils.loadBitmap(thumb)
                if (thumbBitmap == null || thumbBitmap.isRecycled) {
                    msg.thumbData = ShareBitmapUtils.compressBitmap(
                        context,
                        ShareBitmapUtils.getDefaultThumb(context),
                        THUMB_MAX_SIZE,
                        true
                    )
                } else {
                    msg.thumbData =
                        ShareBitmapUtils.compressBitmap(context, thumbBitmap, THUMB_MAX_SIZE, true)
                }
                val req = SendMessageToWX.Req()
                req.transaction = ShareBitmapUtils.buildTransaction("webpage")
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                iWxApi?.sendReq(req)
            }, 100)
    }

    /**
     * Sends a video card pointing at videoUrl to a chat session, using the same thumbnail fallback
     * as the web helpers.
     */
    private fun shareVideoToWeChat(
        context: Context?,
        title: String?,
        description: String?,
        videoUrl: String?,
        thumb: String?
    ) {
        context ?: return
        ThreadPool.getInstance()
            .execute({
                val videoObject = WXVideoObject()
                videoObject.videoUrl = videoUrl
                val msg = WXMediaMessage(videoObject)
                msg.title = title
                msg.description = description
                val thumbBitmap: Bitmap? = ShareBitmapUtils.loadBitmap(thumb)
                if (thumbBitmap == null || thumbBitmap.isRecycled) {
                    msg.thumbData = ShareBitmapUtils.compressBitmap(
                        context,
                        ShareBitmapUtils.getDefaultThumb(
                            context
                        ),
                        THUMB_MAX_SIZE,
                        true
                    )
                } else {
                    msg.thumbData = ShareBitmapUtils.compressBitmap(
                        context,
                        thumbBitmap,
                        THUMB_MAX_SIZE,
                        true
                    )
                }
                val req = SendMessageToWX.Req()
                req.transaction = ShareBitmapUtils.buildTransaction("video")
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneSession
                iWxApi?.sendReq(req)
            }, 100)
    }

    /**
     * Timeline counterpart of shareVideoToWeChat; only the scene differs.
     */
    private fun shareVideoToWeChatTimeLine(
        context: Context?,
        title: String?,
        description: String?,
        videoUrl: String?,
        thumb: String?
    ) {
        context ?: return
        ThreadPool.getInstance()
            .execute({
                val videoObject = WXVideoObject()
                videoObject.videoUrl = videoUrl
                val msg = WXMediaMessage(videoObject)
                msg.title = title
                msg.description = description
                val thumbBitmap: Bitmap? = ShareBitmapUtils.loadBitmap(thumb)
                if (thumbBitmap == null || thumbBitmap.isRecycled) {
                    msg.thumbData = ShareBitmapUtils.compressBitmap(
                        context,
                        ShareBitmapUtils.getDefaultThumb(
                            context
                        ),
                        THUMB_MAX_SIZE,
                        true
                    )
                } else {
                    msg.thumbData = ShareBitmapUtils.compressBitmap(
                        context,
                        thumbBitmap,
                        THUMB_MAX_SIZE,
                        true
                    )
                }
                val req = SendMessageToWX.Req()
                req.transaction = ShareBitmapUtils.buildTransaction("video")
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                iWxApi?.sendReq(req)
            }, 100)
    }

    /**
     * Only a SendMessageToWX.Resp produces a share result; any other object, including null, is
     * logged and ignored.
     */
    override fun doResultIntent(o: Any?) {
        if (o is SendMessageToWX.Resp) {
            log(TAG, "wechat handle wxResp")
            shareComplete(o)
        } else {
            log(TAG, "wechat handle wxResp data type error")
        }
    }

    /**
     * A null context leaves the field null, which turns later sends through it into no-ops.
     */
    override fun init(context: Context?) {
        this.iWxApi = if (context != null) WechatSDKManager.instance.getWxApiForAppId(context, SdkConfigBuilder.partnerAppId) else null
    }

    override fun release() {
        iWxApi = null
    }

    /**
     * Requires both thumbUrl and miniProgramPath. If either is empty, it shows a toast and returns
     * without reporting a share result or calling super.
     */
    override fun shareMiniProgram(context: Context?, shareType: Int, data: ShareData) {
        if (
            TextUtils.isEmpty(data.thumbUrl) || TextUtils.isEmpty(data.miniProgramPath)
        ) {
            ToastUtils.showToast("Desc Must not Empty!")
            return
        }
        // A null context returns after the argument check and before super.shareMiniProgram runs.
        context ?: return
        super.shareMiniProgram(context, shareType, data)
        ThreadPool.getInstance()
            .execute({
                // Any exception while building or sending is printed and reported as a failed
                // share result.
                try {
                    val miniProgramObj = WXMiniProgramObject()
                    //低版本微信无法打开小程序时展示网页
                    miniProgramObj.webpageUrl = data.coverUrl  //落地页，不支持小程序时展示

                    //0正式版，1测试版，2体验版
                    miniProgramObj.miniprogramType =
                        if (data.isCompressed) 2 else 0

                    miniProgramObj.userName = data.thumbUrl//原始ID
                    miniProgramObj.path = data.miniProgramPath

                    val msg = WXMediaMessage(miniProgramObj)
                    msg.title = data.text
                    msg.description = data.desc

                    // The thumbnail comes from subtitle, matching convert, and falls back to the
                    // default thumb when it cannot be loaded.
                    val bmp: Bitmap? = ShareBitmapUtils.loadBitmap(data.subtitle)
                    if (bmp == null || bmp.isRecycled) {
                        msg.thumbData = ShareBitmapUtils.compressBitmap(
                            context,
                            ShareBitmapUtils.getDefaultThumb(context),
                            THUMB_MAX_SIZE,
                            true
                        )
                    } else {
                        msg.thumbData = ShareBitmapUtils.compressBitmap(
                            context,
                            bmp,
                            THUMB_MAX_SIZE,
                            true
                        )
                    }
                    val req = SendMessageToWX.Req()
                    req.transaction = ShareBitmapUtils.buildTransaction("miniProgram")
                    req.message = msg
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    iWxApi?.sendReq(req)
                } catch (e: Exception) {
                    e.printStackTrace()
                    onShareResult(
                        UShareResult(
                            100,
                            e.toString(),
                            shareType = shareType
                        )
                    )
                }
            }, 100)

    }

    /**
     * Validation failures are reported as code 100 and stop the share. The text sent is data.desc,
     * not data.text.
     */
    override fun shareText(context: Context?, shareType: Int, data: ShareData) {
        super.shareText(context, shareType, data)
        try {
            checkTextArgs(data)
        } catch (e: Exception) {
            e.printStackTrace()
            onShareResult(
                UShareResult(
                    100,
                    e.toString(),
                    shareType = shareType
                )
            )
            return
        }

        // Only -200000 (session) and -200001 (timeline) send anything; any other shareType passes
        // validation and then does nothing.
        when (shareType) {
            -200000 -> {
                shareTextToWechat(context, data.desc)
            }
            -200001 -> {
                shareTextToWechatTimeline(context, data.desc)

            }
        }
    }

    /**
     * Validation errors report code 100. After that, -200001 goes to the timeline and every other
     * shareType goes to a chat session.
     */
    override fun shareWeb(context: Context?, shareType: Int, data: ShareData) {
        super.shareWeb(context, shareType, data)
        try {
            checkWebArgs(shareType, data)
        } catch (e: Exception) {
            e.printStackTrace()
            onShareResult(
                UShareResult(
                    100,
                    e.toString(),
                    shareType = shareType
                )
            )
            return
        }
        // After convert, title reads data.text and thumbnail reads data.subtitle.
        val shareDataBean = convert(data)
        if (shareType == -200001) {
            shareToWeChatTimeline(
                context,
                shareDataBean.title,
                shareDataBean.desc,
                shareDataBean.webUrl,
                shareDataBean.thumbnail
            )
        } else {
            shareToWeChat(
                context,
                shareDataBean.title,
                shareDataBean.desc,
                shareDataBean.webUrl,
                shareDataBean.thumbnail
            )
        }
    }

    /**
     * Only -200001 and -200000 are handled; other share types send nothing and report no result.
     */
    override fun shareImage(context: Context?, shareType: Int, data: ShareData) {
        super.shareImage(context, shareType, data)
        try {
            checkImageArgs(data)
        } catch (e: Exception) {
            e.printStackTrace()
            onShareResult(
                UShareResult(
                    100,
                    e.toString(),
                    shareType = shareType
                )
            )
            return
        }
        val shareDataBean = convert(data)
        when (shareType) {
            -200001 -> {
                // A null image path sends nothing and reports no result.
                if (shareDataBean.shareImagePath != null) {
                    shareImageToWeChatTimeLine(context, shareDataBean.shareImagePath!!)
                }
            }
            -200000 -> {
                if (shareDataBean.shareImagePath != null) {
                    shareImageToWeChat(context, shareDataBean.shareImagePath!!)
                }
            }
        }
    }

    /**
     * Like shareWeb, any shareType other than -200001 falls through to the session scene, and
     * validation errors report code 100.
     */
    override fun shareVideo(context: Context?, shareType: Int, data: ShareData) {
        super.shareVideo(context, shareType, data)
        try {
            checkVideoArgs(data)
        } catch (e: Exception) {
            e.printStackTrace()
            onShareResult(
                UShareResult(
                    100,
                    e.toString(),
                    shareType = shareType
                )
            )
            return
        }
        val shareDataBean = convert(data)
        if (shareType == -200001) {
            log(TAG, "share video to wechat timeline")
            shareVideoToWeChatTimeLine(
                context,
                shareDataBean.title,
                shareDataBean.desc,
                shareDataBean.videoUrl,
                shareDataBean.thumbnail
            )
        } else {
            log(TAG, "share video to wechat")
            shareVideoToWeChat(
                context,
                shareDataBean.title,
                shareDataBean.desc,
                shareDataBean.videoUrl,
                shareDataBean.thumbnail
            )
        }
    }

    /**
     * Returns the same value that selects the session scene in shareText and shareImage.
     */
    override fun getPlatform(): Int = -200000
}
