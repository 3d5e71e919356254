/*
 * Runs third-party shares for the share screen and turns their outcomes into ShareResultEvent
 * posts on EventBus. Each launch method stores the scene from the SocialShareInfo in currentScene,
 * converts it with SceneShareConverter and hands the params to SocialShareManager. Results come
 * back through shareCallback, and onActivityResult or shareWithObject forward returned data using
 * that same scene's type. Because these paths return early without a scene, a launch method must
 * run first. The single lazily created instance holds this scene for all callers.
 */
package com.solrino.collect.share

import android.app.Activity
import android.content.Intent
import app.bus.EventBus
import com.solrino.router.share.SocialShareInfo
import com.solrino.share.SceneShareConverter
import com.solrino.share.ShareCallback
import com.solrino.share.SocialShareManager
import com.solrino.share.SocialShareScene
import com.solrino.share.UShareResult
import com.solrino.sharedbox.dynamic.ShareResultEvent
import log.Logger2

class ShareToolManager {

    /**
     * Scene of the latest share; its type routes returned data and its id tags posted events.
     */
    private var currentScene: SocialShareScene? = null

    /**
     * Kept in a field so the same callback is handed to SocialShareManager on every dispatch.
     */
    private val shareCallback = ShareCallback { result ->
        dispatchShareResult(result)
    }

    /**
     * Posts nothing without a scene or result. Checks run in the order pending, error, cancelled,
     * so only the first matching flag posts, and a result with none set posts nothing. Codes are
     * 200 for pending, 100 for error (carrying result.obj when it is an Exception, else null) and
     * 101 for cancelled, each with the scene id or 0.
     */
    private fun dispatchShareResult(result: UShareResult?) {
        if (currentScene == null || result == null) return
        when {
            result.isPending -> {
                EventBus.post(
                    ShareResultEvent(200,
                        result.shareType, currentScene?.id ?: 0)
                )
            }
            result.isError -> {
                val exception = result.obj as? Exception
                val event = ShareResultEvent(100, result.shareType, exception)
                event.setSceneId(currentScene?.id ?: 0)
                EventBus.post(event)
            }
            result.isCancelled -> {
                EventBus.post(
                    ShareResultEvent(101,
                        result.shareType, currentScene?.id ?: 0)
                )
            }
        }
    }

    /**
     * Forwards the returned Intent to SocialShareManager using the current scene's type;
     * requestCode and resultCode are not checked.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val scene = currentScene ?: return
        SocialShareManager.getInstance().dispatch(scene.type, data, shareCallback)
    }

    /**
     * Same dispatch as the three-argument overload; activity plays no part.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity?) {
        val scene = currentScene ?: return
        SocialShareManager.getInstance().dispatch(scene.type, data, shareCallback)
    }

    /**
     * Passes a non-Intent result object through the same dispatch path.
     */
    fun shareWithObject(infoObject: Any?) {
        val scene = currentScene ?: return
        SocialShareManager.getInstance().dispatch(scene.type, infoObject, shareCallback)
    }

    /**
     * Handles save-to-phone locally with no platform share. It records the scene, closes the
     * activity and posts event 4 with 7, using -1 as the scene id when there is no scene, where
     * dispatchShareResult uses 0.
     */
    fun saveToPhone(activity: Activity?, socialShareInfo: SocialShareInfo?) {
        if (activity == null) return
        currentScene = socialShareInfo?.shareScene
        activity.finish()
        Logger2.info(TAG, "click Save to your phone")
        EventBus.post(
            ShareResultEvent(4,
                7,
                currentScene?.id ?: -1)
        )
    }

    /**
     * currentScene is replaced before the null checks, so a null info clears it and a null
     * activity still leaves the new scene recorded.
     */
    fun launchScene(activity: Activity?, socialShareInfo: SocialShareInfo?) {
        currentScene = socialShareInfo?.shareScene
        val scene = currentScene ?: return
        if (activity == null) return
        SceneShareConverter.toShareParams(scene)?.let {
            SocialShareManager.getInstance().share(activity, scene.type, it)
        }
    }

    /**
     * Unlike the other methods, a null info or scene leaves currentScene unchanged, and activity
     * is passed on even if null.
     */
    fun shareDirect(activity: Activity?, socialShareInfo: SocialShareInfo?) {
        socialShareInfo?.shareScene?.let {
            currentScene = it
            SceneShareConverter.toShareParams(it)?.let { params ->
                SocialShareManager.getInstance().shareDirect(activity, params)
            }
        }
    }

    /**
     * A missing scene gives share type 0 and is still handed to the converter; a null result from
     * it skips the share.
     */
    fun shareToChannel(activity: Activity?, socialShareInfo: SocialShareInfo?) {
        if (activity == null) return
        currentScene = socialShareInfo?.shareScene
        val shareType = currentScene?.type ?: 0
        SceneShareConverter.toShareParams(currentScene)?.let {
            SocialShareManager.getInstance().shareChannel(activity, shareType, it)
        }
    }

    /**
     * Mirrors saveToPhone: it finishes the activity and posts event 3 with 6, with scene id -1
     * when absent.
     */
    fun shareQrCode(activity: Activity?, socialShareInfo: SocialShareInfo?) {
        if (activity == null) return
        currentScene = socialShareInfo?.shareScene
        activity.finish()
        Logger2.info(TAG, "click on the QR code to share")
        EventBus.post(
            ShareResultEvent(3,
                6,
                currentScene?.id ?: -1)
        )
    }

    /**
     * Declares IllegalArgumentException for callers; otherwise follows the same flow as
     * shareToChannel with the platform call.
     */
    @Throws(IllegalArgumentException::class)
    fun shareToPlatform(activity: Activity?, socialShareInfo: SocialShareInfo?) {
        if (activity == null) return
        currentScene = socialShareInfo?.shareScene
        val shareType = currentScene?.type ?: 0
        SceneShareConverter.toShareParams(currentScene)?.let {
            SocialShareManager.getInstance().shareToPlatform(activity, shareType, it)
        }
    }

    /**
     * Takes the share type from the converted params rather than from scene.type as the other
     * methods do.
     */
    fun shareWithPlatform(activity: Activity?, socialShareInfo: SocialShareInfo?) {
        currentScene = socialShareInfo?.shareScene
        val scene = currentScene ?: return
        if (activity == null) return
        SceneShareConverter.toShareParams(scene)?.let {
            SocialShareManager.getInstance().shareWithPlatform(activity, it.shareType, it)
        }
    }

    companion object {
        const val TAG = "ShareToolManager"

        @JvmStatic
        val instance: ShareToolManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareToolManager()
        }
    }
}
