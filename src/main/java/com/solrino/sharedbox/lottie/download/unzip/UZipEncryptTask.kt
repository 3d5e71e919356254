/*
 * Unpacks a downloaded archive into the task's unzip directory and deletes the archive. Only when
 * local resource encryption is switched on does it go on to encrypt the unpacked files in place. A
 * top-level video.mp4 takes priority and ends the run. Otherwise each top-level .json file is
 * passed to LottieEncrypt in turn, and each result is logged.
 */
package com.solrino.sharedbox.lottie.download.unzip

import com.solrino.base.utils.file.ZipUtils
import com.solrino.encryp.common.LocalResourceEncryptSwitch
import com.solrino.sharedbox.lottie.download.LottieEncrypt
import com.solrino.sharedbox.lottie.download.Mp4EncryptHelper
import log.Logger2
import java.io.File

/**
 * 解压下载的资源包，并在开启本地资源加密时对其中的 MP4 或 Lottie JSON 文件进行加密的任务。
 */
private class UZipEncryptTask(downloader: Downloader, info: TaskInfo) : BaseDownloadTask(downloader, info) {

    companion object {
        private const val TAG = "UZipEncryptTask"
        private const val TEMP_DIR = "temp"
        private const val VIDEO_FILE_NAME = "video.mp4"
    }

    private fun logDebug(msg: String) {
        Logger2.debug(msg)
    }

    private fun logTagged(msg: String) {
        Logger2.debug(TAG, msg)
    }

    /**
     * 解压资源包并删除原压缩包；开启加密时，若存在 video.mp4 则加密该视频，否则加密解压目录下的所有 JSON 文件。
     */
    override fun execute() {
        ZipUtils.unzip(info.zipPath(), info.unzipDir)
        // If the archive cannot be deleted, the task stops here, so no encryption runs even when
        // the switch is on.
        if(!File(info.zipPath()).deleteRecursively()){
            Logger2.error(TAG, "${info.zipPath()} deleted error")
            return
        }
        logDebug("Unzip finished: unZipFileName: ${info.unzipName}")
        if (!LocalResourceEncryptSwitch.isEnabled()) {
            return
        }
        // Joins the two task fields into one path. For example, unzipDir "/data/res" and unzipName
        // "anim1" give "/data/res/anim1".
        val resourceDir = "${info.unzipDir}/${info.unzipName}"
        val videoFile = File(resourceDir, VIDEO_FILE_NAME)
        // When the video exists, any JSON files next to it are left as they are.
        if (videoFile.exists()) {
            logTagged("MP4 encrypt start: unzipName=${info.unzipName}, file=${videoFile.absolutePath}")
            Mp4EncryptHelper.encryptInPlace(videoFile)
            logTagged("MP4 encrypt end: unzipName=${info.unzipName}, file=${videoFile.absolutePath}, size=${videoFile.length()}")
            return
        }
        val unzipFile = File(resourceDir)
        if(!unzipFile.exists()){
            return
        }
        // listFiles returns null when the path is not a readable directory, which ends the task.
        // Only files directly in the folder are scanned; subfolders are skipped.
        val assetFiles = unzipFile.listFiles()
            ?.filter { it != null && it.isFile && it.name.endsWith(".json") }
            ?: return
        for (assetFile in assetFiles) {
            if (!assetFile.exists()) {
                continue
            }
            val jsonFile = assetFile
            logTagged("Lottie encrypt start: unzipName=${info.unzipName}, file=${jsonFile.absolutePath}")
            // A failed encryption is only logged. The loop still moves on to the next file.
            val encryptSuccess = LottieEncrypt.encryptJson(jsonFile, "Lottie")
            if (encryptSuccess) {
                logTagged("Lottie encrypt result: success, unzipName=${info.unzipName}, file=${jsonFile.absolutePath}, size=${jsonFile.length()}")
            } else {
                logTagged("Lottie encrypt result: failed, unzipName=${info.unzipName}, file=${jsonFile.absolutePath}")
            }
        }
    }

}
