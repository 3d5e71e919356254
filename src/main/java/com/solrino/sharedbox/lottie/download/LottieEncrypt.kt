/*
 * Encrypts Lottie JSON files in place and reads them back, accepting both files with a LOTTIE
 * payload header and plain ones. encryptJson Tink-encrypts the file into a "temp" file, builds a
 * header-bearing payload in "temp.stage", then renames that over the original. loadComposition and
 * decryptToString open the payload and run Tink decryption only when a header is present,
 * otherwise they read the stream as-is. As a FileMigrator, isAudioFile selects .json files and
 * isDirtyFile flags the scratch names, and schedulePlainMigration hands chosen resource folders to
 * scheduleMigration with the migrationRunning flag.
 */
package com.solrino.sharedbox.lottie.download

import androidx.core.util.Consumer
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.solrino.base.utils.file.FileUtils
import com.solrino.base.utils.store.childDirPath
import com.solrino.encryp.common.FileMigrator
import com.solrino.encryp.common.LocalResourceEncryptSwitch
import logging.Logger2
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import secure.PayloadIo
import secure.PayloadIo.PayloadType
import secure.io.TinkEncryptHelper
import java.io.File
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lottie JSON文件透明加密工具类
 */
object LottieEncrypt : FileMigrator() {

    private const val TAG = "LottieEncrypt"
    private const val TEMP_FILE_NAME = "temp"

    @JvmStatic
    fun decryptToString(encryptFile: File): String {
        // Any failure while opening or decrypting falls back to reading the file directly, so the
        // caller gets the raw contents rather than an exception.
        return try {
            val payload = PayloadIo.openPayload(encryptFile, PayloadType.LOTTIE)
            val stream = if (payload.hasHeader) {
                TinkEncryptHelper.getInstance().tinkDecryptStream(payload.inputStream)
            } else {
                payload.inputStream
            }
            // use closes whichever stream was chosen, decrypted or raw, after reading it fully.
            stream.use {
                String(it.readBytes(), Charsets.UTF_8)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            log("decryJsonToString failed, fallback to plain read: file=${encryptFile.absolutePath}, error=${e.javaClass.simpleName}:${e.message}")
            FileUtils.readFile(encryptFile)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun loadComposition(
        jsonFile: File,
        cache: Boolean = true,
        onError: Consumer<Exception>? = null
    ): LottieResult<LottieComposition>? {
        // Declared outside try so the catch block can close a stream opened before the failure.
        var inputStream: InputStream? = null
        return try {
            val payload = PayloadIo.openPayload(jsonFile, PayloadType.LOTTIE)
            inputStream = if (payload.hasHeader) {
                TinkEncryptHelper.getInstance()
                    .tinkDecryptStream(payload.inputStream)
            } else {
                payload.inputStream
            }
            // With cache true the file's absolute path is the Lottie cache key; null turns caching
            // off for this load.
            LottieCompositionFactory.fromJsonInputStreamSync(
                inputStream,
                if (cache) jsonFile.absolutePath else null
            )
        } catch (e: Exception) {
            inputStream?.let {
                try {
                    it.close()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    log("decryptJson close stream failed: file=${jsonFile.absolutePath}, error=${ex.javaClass.simpleName}:${ex.message}")
                }
            }
            // The error is handed to onError before logging, and the method returns null instead
            // of throwing.
            onError?.accept(e)
            log("decryptJson failed: file=${jsonFile.absolutePath}, error=${e.javaClass.simpleName}:${e.message}")
            null
        }
    }

    @JvmStatic
    fun encryptJson(coreFile: File, source: String = "Lottie"): Boolean {
        
        // With the switch off nothing is written and false is returned.
        if (!LocalResourceEncryptSwitch.isEnabled()) {
            return false
        }
        var plainFile: File? = null
        var encryptedFile: File? = null
        var result = false
        try {
            // Both scratch files sit beside coreFile, so the final rename stays inside one
            // directory.
            val parentDir = coreFile.parent
            plainFile = File(parentDir, TEMP_FILE_NAME)
            encryptedFile = File(
                parentDir,
                "$TEMP_FILE_NAME.stage"
            )
            // Leftovers from an earlier run are removed before new output is written.
            if (plainFile.exists()) {
                plainFile.delete()
            }
            if (encryptedFile.exists()) {
                encryptedFile.delete()
            }
            TinkEncryptHelper.getInstance()
                .tinkEncryptFile(coreFile, plainFile)
            // The stage file is built from the encrypted temp file with the LOTTIE type and a
            // header byte of 1.
            PayloadIo.writePayloadHeader(
                encryptedFile,
                plainFile,
                PayloadType.LOTTIE,
                1.toByte()
            )
            // Only a successful rename replaces coreFile; on failure the original stays and false
            // is returned, with finally still clearing both scratch files.
            if (!encryptedFile.renameTo(coreFile)) {
                log("encryptJson rename stage file failed: source=$source, file=${coreFile.absolutePath}")
                return false
            }
            result = true
            log("encryptJson completed: source=$source, file=${coreFile.absolutePath}, size=${coreFile.length()}")
        } catch (e: Exception) {
            log("encryptJson failed: source=$source, file=${coreFile.absolutePath}, error=${e.javaClass.simpleName}:${e.message}")
        } finally {
            // Runs on every exit path, including the early return after a failed rename.
            if (plainFile != null && plainFile.exists()) {
                plainFile.delete()
            }
            if (encryptedFile != null && encryptedFile.exists()) {
                encryptedFile.delete()
            }
        }
        return result
    }

    private fun log(message: String) {
        Logger2.info(TAG, message)
    }

    override fun isAudioFile(file: File): Boolean {
        // Scratch files are excluded even when their names end in .json.
        return file.name.endsWith(".json") && !isDirtyFile(file)
    }

    override fun isDirtyFile(file: File): Boolean {
        val fileName = file.name
        // Matches exactly the scratch names encryptJson creates.
        return fileName == TEMP_FILE_NAME || fileName.endsWith("$TEMP_FILE_NAME.stage")
    }

    override fun migrateFile(file: File) {
        // Missing or empty files are skipped.
        if (!file.exists() || file.length() == 0L) return

        val payloadType = PayloadType.LOTTIE
        // Files already carrying a LOTTIE header are not encrypted again, so running the migration
        // twice leaves them as they are.
        if (!PayloadIo.hasPayloadHeader(file, payloadType)) {
            encryptJson(file)
        }
    }

    /**
     * 调度存量 Lottie JSON 文件的整体迁移。
     */
    fun schedulePlainMigration() {
        val baseDirPath = childDirPath("")
        val baseDir = File(baseDirPath)
        // Without the base directory there is nothing to migrate.
        if (!baseDir.exists() || !baseDir.isDirectory) {
            log("schedulePlainMigration: UGC not exist")
            return
        }
        val migrationDirNames = setOf(
            "lottie_gift",
            "lottie_noble",
            "live_dm_bubble",
            "radio_dm_bubble",
            "res_decor"
        )
        // Only direct subfolders whose names are in the set are chosen; a null from listFiles
        // counts as no folders.
        val targetDirs = baseDir.listFiles()?.filter { dir ->
            dir.isDirectory && migrationDirNames.contains(dir.name)
        } ?: emptyList()
        if (targetDirs.isEmpty()) {
            log("schedulePlainMigration: not found")
            return
        }
        // The directories are supplied through a lambda, with the shared migrationRunning flag
        // passed alongside.
        scheduleMigration(migrationRunning) { targetDirs.toTypedArray() }
    }

    /**
     * Declared after schedulePlainMigration but set up when the object initializes, before any of
     * its methods can run.
     */
    private val migrationRunning = AtomicBoolean(false)
}
