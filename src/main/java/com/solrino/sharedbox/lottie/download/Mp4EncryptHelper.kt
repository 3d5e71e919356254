/*
 * Encrypts video.mp4 files in place with Tink dirty encryption plus an MP4 payload header, keeping
 * the same path. encryptInPlace moves the original to temp.mp4, writes the dirty output to
 * video.mp4.dirty_tmp, builds the headed payload in video.mp4.stage_tmp, then renames that onto
 * video.mp4, moving the original back if the rename fails. As a FileMigrator, isAudioFile selects
 * files named video.mp4 and isDirtyFile flags scratch names; encryptAll schedules the given roots
 * with the encryptRunning flag.
 */
package com.solrino.sharedbox.lottie.download

import com.solrino.encryp.common.FileMigrator
import com.solrino.encryp.common.LocalResourceEncryptSwitch
import logging.Logger2
import secure.PayloadIo
import secure.PayloadIo.PayloadType
import secure.io.TinkEncryptHelper
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Mp4 加密工具类
 */
object Mp4EncryptHelper : FileMigrator() {
    private const val TAG = "Mp4EncryptHelper"
    private const val VIDEO_FILE_NAME = "video.mp4"
    private const val TEMP_FILE_NAME = "temp.mp4"
    private const val PLAIN_TMP_SUFFIX = ".plain_tmp"

    private fun hasEncryptedPayload(file: File): Boolean {
        return try {
            // A positive dirty length counts as already encrypted; any exception is read as not
            // encrypted.
            TinkEncryptHelper.getInstance().getDirtyLength(file) > 0
        } catch (_: Exception) {
            false
        }
    }

    private val encryptRunning = AtomicBoolean(false)

    private fun log(message: String) {
        Logger2.info(TAG, message)
    }

    override fun isAudioFile(file: File): Boolean {
        return VIDEO_FILE_NAME == file.name
    }

    override fun isDirtyFile(file: File): Boolean {
        val fileName = file.name
        // Covers encryptInPlace's scratch names as well as the .plain_tmp and .payload_tmp
        // suffixes.
        return fileName == TEMP_FILE_NAME
                || fileName.endsWith(PLAIN_TMP_SUFFIX)
                || fileName.endsWith(".payload_tmp")
                || fileName.endsWith(".dirty_tmp")
                || fileName.endsWith(".stage_tmp")
    }

    override fun migrateFile(file: File) {
        
        if (!LocalResourceEncryptSwitch.isEnabled()) {
            return
        }
        if (file.exists() && file.length() != 0L) {
            val payloadType = PayloadType.MP4
            // A file with either an MP4 header or a dirty payload is left alone; encryptInPlace
            // repeats these checks before touching it.
            if (!PayloadIo.hasPayloadHeader(file, payloadType) && !hasEncryptedPayload(file)) {
                encryptInPlace(file)
            }
        }
    }

    /**
     * 原地加密 mp4 文件：保留原文件路径，输出仍为 mp4。
     * 若文件已带 payload 头则跳过，避免重复加密。
     */
    fun encryptInPlace(file: File?) {
        
        if (!LocalResourceEncryptSwitch.isEnabled()) {
            return
        }
        if (file == null || !file.exists() || file.length() == 0L) {
            return
        }
        // Only files named exactly video.mp4 are processed; other names return without change.
        if (VIDEO_FILE_NAME != file.name) {
            return
        }
        val payloadType = PayloadType.MP4
        if (PayloadIo.hasPayloadHeader(file, payloadType) || hasEncryptedPayload(file)) {
            return
        }

        var originalFile: File? = null
        var dirtyMp4File: File? = null
        var encryptedFile: File? = null
        try {
            val parentDir = file.parentFile
            if (parentDir == null) {
                return
            }
            originalFile = File(parentDir, TEMP_FILE_NAME)
            // Moving the source aside first leaves nothing changed if this rename fails; from here
            // until the final rename, video.mp4 is absent.
            if (!file.renameTo(originalFile)) {
                log("encryptInPlace rename source failed: file=" + file.absolutePath)
                return
            }
            dirtyMp4File = File(parentDir, "$VIDEO_FILE_NAME.dirty_tmp")
            encryptedFile = File(parentDir, "$VIDEO_FILE_NAME.stage_tmp")
            log("encryptInPlace started: file=" + file.absolutePath + ", plainSize=" + originalFile.length())
            TinkEncryptHelper.getInstance().dirtyEncryptFile(originalFile, dirtyMp4File)
            log("encryptInPlace Dirty obfuscation completed: file=" + file.absolutePath)
            // The staged file is written from the dirty output with the MP4 type and a header byte
            // of 2.
            PayloadIo.writePayloadHeader(
                encryptedFile,
                dirtyMp4File,
                payloadType,
                2.toByte()
            )
            log("encryptInPlace Header write completed: file=" + file.absolutePath)
            // The source was renamed away, so this only clears a file that reappeared at the path
            // meanwhile.
            if (file.exists()) {
                file.delete()
            }
            // On failure the staged payload is dropped and temp.mp4 is renamed back, restoring the
            // plain video.
            if (!encryptedFile.renameTo(file)) {
                log("encryptInPlace rename stage failed: file=" + file.absolutePath)
                encryptedFile.delete()
                originalFile.renameTo(file)
                return
            }
            log("encryptInPlace encrypted file replaced original: file=" + file.absolutePath + ", encryptedSize=" + file.length())
            // Success path: the plain original and dirty output are no longer needed.
            originalFile.delete()
            dirtyMp4File.delete()
        } catch (e: Exception) {
            log("encryptInPlace failed: file=" + file.absolutePath + ", error=" + e.javaClass.simpleName + ":" + e.message)
            // Rolls back only when video.mp4 is missing, so an already placed encrypted file is
            // never replaced by the plain original.
            if (!file.exists() && originalFile != null) {
                originalFile.renameTo(file)
                log("encryptInPlace rollback attempted: restored=" + file.absolutePath)
            }
        } finally {
            // Clears whatever scratch files still exist on every exit path.
            if (originalFile != null && originalFile.exists()) {
                originalFile.delete()
            }
            if (dirtyMp4File != null && dirtyMp4File.exists()) {
                dirtyMp4File.delete()
            }
            if (encryptedFile != null && encryptedFile.exists()) {
                encryptedFile.delete()
            }
        }
    }

    /**
     * 调度 Mp4 加密迁移任务。
     */
    fun encryptAll(vararg roots: File) {
        // The roots are copied into a new array and supplied through a lambda with the shared
        // encryptRunning flag.
        scheduleMigration(encryptRunning) { arrayOf(*roots) }
    }
}
