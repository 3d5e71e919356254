/*
 * Locates downloaded seek-bar and skin resources and turns them into config objects.
 * ensureDownloaded asks LottieDownloadManager whether an id is downloaded and, if it is not,
 * passes a freshly built record to the skin or seek-bar method. Both load methods follow the same
 * path: a download check, a database lookup of the DataLottie row by id, a lastUseTime update, and
 * a check that data.json and images exist under the row's jsonPath. They then decrypt and parse
 * the JSON and set imageRootDir to that images folder. Each failure along this path is logged and
 * returns null.
 */
package com.solrino.collect.skin

import android.text.TextUtils
import com.solrino.base.utils.JsonUtils
import com.solrino.data.decor.seekbar.SeekBarConfigData
import com.solrino.data.decor.skin.SkinConfigData
import com.solrino.db.gen.DataLottieDao
import com.solrino.db.greendao.GreenDaoManager
import com.solrino.sharedbox.lottie.download.LottieDownloadManager
import com.solrino.sharedbox.lottie.download.LottieEncrypt
import logging.Logger2
import app.shared.AppContextHolder
import java.io.File
import kotlin.LazyThreadSafetyMode

/**
 * 皮肤和进度条资源管理代理类
 */
class DecorResourceProxy private constructor() {

    companion object {
        const val TAG = "DecorResourceProxy"
        const val TYPE_SEEKBAR = 100
        const val TYPE_SKIN = 200

        /**
         * Created once on first access, under a lock, so all callers share one proxy.
         */
        val instance: DecorResourceProxy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DecorResourceProxy()
        }
    }

    /**
     * 确保资源下载完成，如果下载完成了返回true，没有下载完成开始下载则返回false
     */
    fun ensureDownloaded(resourceId: Long, type: Int): Boolean {
        // A false result means the resource is not usable yet. SkinConfigManager, for example,
        // skips loading until a later call returns true.
        if (!isDownloaded(resourceId)) {
            updateDownloadRecord(resourceId, type)
            return false
        }
        return true
    }

    /**
     * 判断指定资源对应的素材是否已经下载完成
     */
    fun isDownloaded(id: Long): Boolean {
        return LottieDownloadManager.getInstance().isDownloaded(id)
    }

    private fun updateDownloadRecord(id: Long, type: Int) {
        // Any type other than TYPE_SKIN takes the seek-bar branch, not only TYPE_SEEKBAR. Both
        // branches build the same record from the app context, the id, an empty string and two "0"
        // values.
        if (type == TYPE_SKIN) {
            LottieDownloadManager.getInstance().markSkinDownloaded(
                id,
                LottieDownloadManager.getInstance().buildRecord(
                    AppContextHolder.getInstance().context,
                    id,
                    "",
                    "0",
                    "0"
                )
            )
        } else {
            LottieDownloadManager.getInstance().markSeekBarDownloaded(
                id,
                LottieDownloadManager.getInstance().buildRecord(
                    AppContextHolder.getInstance().context,
                    id,
                    "",
                    "0",
                    "0"
                )
            )
        }
    }

    /**
     * 获取指定进度条的配置内容
     */
    fun loadSeekBarConfig(id: Long): SeekBarConfigData? {
        Logger2.info(TAG, "get seekbar res  ：$id")
        if (!isDownloaded(id)) {
            Logger2.info(TAG, "SeekBar Res resourceId ：$id")
            return null
        }
        val resourceDao = GreenDaoManager.getInstance().daoSession?.dataLottieDao
        val lottie =
            resourceDao?.queryBuilder()?.where(DataLottieDao.Properties.Id.eq(id))?.unique()
        if (lottie == null) {
            Logger2.info(TAG, "SeekBar Res resourceDao not found the resourceId ：$id")
            return null
        }

        // The use time is written back before the files are checked, so it is updated even when
        // this call ends up returning null.
        lottie.lastUseTime = System.currentTimeMillis()
        resourceDao?.update(lottie)
        // Both data.json and images must exist. Only their presence is checked, not that images is
        // a directory.
        val jsonFile = File(lottie.jsonPath, "data.json")
        val imageFile = File(lottie.jsonPath, "images")
        if (!jsonFile.exists() || !imageFile.exists()) {
            Logger2.info(TAG, "SeekBar Res is not available ：$id")
            return null
        }
        // An empty decrypted string skips parsing and falls through to the final null.
        val json = LottieEncrypt.decryptToString(jsonFile)
        if (!TextUtils.isEmpty(json)) {
            try {
                val seekBarConfigData = JsonUtils.fromJson(
                    json, SeekBarConfigData::class.java
                )
                // Builds the image root with exactly one separator before and after images, so a
                // jsonPath of "/a/b" or "/a/b/" both give "/a/b/images/". A null jsonPath leaves
                // it empty.
                var finalDir = ""
                if (lottie.jsonPath != null) {
                    val fileDir = File.separator
                    finalDir = if (lottie.jsonPath.endsWith(fileDir)) {
                        lottie.jsonPath + "images" + fileDir
                    } else {
                        lottie.jsonPath + fileDir + "images" + fileDir
                    }
                }
                seekBarConfigData.imageRootDir = finalDir
                Logger2.info(TAG, "seekBarConfigData:$seekBarConfigData")
                return seekBarConfigData
            } catch (e: Exception) {
                Logger2.error("SeekBar Res jsonFormat crash", e)
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Same steps as loadSeekBarConfig, producing a SkinConfigData. Here the parse result is
     * treated as nullable before imageRootDir is set on it.
     */
    fun loadSkinConfig(id: Long): SkinConfigData? {
        Logger2.info(TAG, "get skin res  ：$id")
        if (!isDownloaded(id)) {
            Logger2.info(TAG, "Skin Res not exit resourceId ：$id")
            return null
        }
        val resourceDao = GreenDaoManager.getInstance().daoSession?.dataLottieDao
        val lottie =
            resourceDao?.queryBuilder()?.where(DataLottieDao.Properties.Id.eq(id))?.unique()
        if (lottie == null) {
            Logger2.info(TAG, "SkinRes resourceDao not found the resourceId ：$id")
            return null
        }
        lottie.lastUseTime = System.currentTimeMillis()
        resourceDao?.update(lottie)

        val jsonFile = File(lottie.jsonPath, "data.json")
        val imageFile = File(lottie.jsonPath, "images")
        if (!jsonFile.exists() || !imageFile.exists()) {
            Logger2.info(TAG, "SkinRes is not available ：$id")
            return null
        }
        val json: String? = LottieEncrypt.decryptToString(jsonFile)
        if (!json.isNullOrEmpty()) {
            try {
                val skinConfigData = JsonUtils.fromJson(
                    json, SkinConfigData::class.java
                )
                var finalDir = ""
                if (lottie.jsonPath != null) {
                    val fileDir = File.separator
                    finalDir = if (lottie.jsonPath.endsWith(fileDir)) {
                        lottie.jsonPath + "images" + fileDir
                    } else {
                        lottie.jsonPath + fileDir + "images" + fileDir
                    }
                }
                skinConfigData?.imageRootDir = finalDir
                Logger2.info(TAG, "skinConfigData" + skinConfigData?.toString())
                return skinConfigData

            } catch (e: Exception) {
                Logger2.error("SkinRes jsonFormat crash", e)
            }
        }
        return null
    }

    /**
     * 添加素材下载回调，用来检测指定资源对应的素材是否下载完成
     */
    fun addDownloadCallback(callBack: LottieDownloadManager.Callback) {
        // Registration goes to LottieDownloadManager's shared instance. Pair it with
        // removeDownloadCallback, passing the same callback object.
        LottieDownloadManager.getInstance().addCallback(callBack)
    }

    /**
     * 移除素材下载回调
     */
    fun removeDownloadCallback(callBack: LottieDownloadManager.Callback) {
        LottieDownloadManager.getInstance().removeCallback(callBack)
    }
}
