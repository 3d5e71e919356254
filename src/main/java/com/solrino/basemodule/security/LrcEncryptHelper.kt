/*
 * Encrypts .lrc files in place when the local-resource switch is on, and turns them back into
 * plain streams when read. encryptInPlace runs a Tink pass, then dirtyEncryptFile, then wraps the
 * result in a payload header marked stage 2. Each step writes to a sibling temp file, and only the
 * final staged file replaces the original. getDecryptedStream reads the header's stage and undoes
 * the passes in reverse through decryptByStage. With no header it returns the raw file. The
 * FileMigrator overrides tell the base class which files to convert and which leftover temp files
 * to remove.
 */
package com.solrino.basemodule.security

import com.solrino.encryp.common.FileMigrator
import com.solrino.encryp.common.LocalResourceEncryptSwitch
import logging.Logger2
import secure.PayloadIo
import secure.io.TinkEncryptHelper
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

object LrcEncryptHelper : FileMigrator() {

    private const val bufferSize = 2048
    private const val logTag = "LrcEncryptHelper"

    /**
     * Only names ending in .lrc are picked up for conversion.
     */
    override fun isAudioFile(file: File): Boolean = file.name.endsWith(".lrc")

    /**
     * These are exactly the four temp suffixes that encryptInPlace and decryptByStage create, so
     * leftovers from an interrupted run are recognised.
     */
    override fun isDirtyFile(file: File): Boolean {
        val name = file.name
        return name.endsWith(".stage_tmp") || name.endsWith(".tink_tmp") ||
            name.endsWith(".dirty_tmp") || name.endsWith(".dec_tmp")
    }

    override fun deleteFile(file: File) {
        file.delete()
    }

    /**
     * Skips files that already carry an LRC payload header, and files with no time tag near the
     * start, so repeated runs never encrypt a file twice. encryptInPlace repeats these checks
     * itself.
     */
    override fun migrateFile(file: File) {
        if (!LocalResourceEncryptSwitch.isEnabled()) {
            return
        }
        if (file.exists() && file.length() != 0L) {
            if (PayloadIo.hasPayloadHeader(file, PayloadIo.PayloadType.LRC)) {
                return
            }
            if (!hasLrcTimeTag(file)) {
                return
            }
            encryptInPlace(file)
        }
    }

    fun encryptInPlace(file: File?) {
        if (!LocalResourceEncryptSwitch.isEnabled()) {
            return
        }

        // A null, missing or zero-length file is left alone.
        if (file == null || !file.exists() || file.length() == 0L) {
            return
        }
        val fileType = PayloadIo.PayloadType.LRC
        if (PayloadIo.hasPayloadHeader(file, fileType)) {
            return
        }
        if (!hasLrcTimeTag(file)) {
            return
        }

        // For song.lrc these are song.lrc.tink_tmp, song.lrc.dirty_tmp and song.lrc.stage_tmp, in
        // the same folder as the original.
        val tinkTmp = File(file.parent, file.name + ".tink_tmp")
        val dirtyTmp = File(file.parent, file.name + ".dirty_tmp")
        val stageTmp = File(file.parent, file.name + ".stage_tmp")
        var keepStage = false

        try {
            val tink = TinkEncryptHelper.getInstance()

            tink.tinkEncryptFile(file, tinkTmp)
            log("encryptInPlace Tink encryption completed: file=${file.absolutePath}")

            tink.dirtyEncryptFile(tinkTmp, dirtyTmp)
            log("encryptInPlace Dirty obfuscation completed: file=${file.absolutePath}")

            // Stage byte 2 records that both passes were applied; decryptByStage reads it back to
            // undo both.
            PayloadIo.writePayloadHeader(
                stageTmp,
                dirtyTmp,
                fileType,
                2.toByte()
            )

            tinkTmp.delete()
            dirtyTmp.delete()

            // The original is removed only after every temp step has succeeded. If delete fails,
            // the plain original remains and the staged copy is dropped.
            if (file.delete() && stageTmp.renameTo(file)) {
                log("encryptInPlace encrypted file replaced original: file=${file.absolutePath}, size=${file.length()}")
            } else {
                log("encryptInPlace rename failed: file=${file.absolutePath}")
                // If the original is already gone, the staged copy takes its place; it is kept if that fails.
                if (file.exists()) {
                    stageTmp.delete()
                } else if (runCatching { stageTmp.copyTo(file, overwrite = true) }.isFailure) {
                    // The staged file is now the only encrypted copy, so finally must not delete
                    // it.
                    keepStage = true
                }
            }
        } catch (e: Exception) {
            // Any exception before the delete leaves the plain original untouched.
            log("encryptInPlace failed, keeping plain file: file=${file.absolutePath}, error=${e.javaClass.simpleName}:${e.message}")
        } finally {
            // Runs on every path, so intermediate files never outlive the call.
            tinkTmp.delete()
            dirtyTmp.delete()
            if (!keepStage) {
                stageTmp.delete()
            }
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun getDecryptedStream(file: File?): InputStream {
        if (file == null || !file.exists()) {
            throw IOException("LRC file not found: ${file?.path ?: "null"}")
        }

        val fileType = PayloadIo.PayloadType.LRC
        val stage = PayloadIo.getStage(file, fileType)

        // A negative stage means no payload header was found, so the file is treated as plain
        // text.
        if (stage < 0) {
            log("getDecryptedStream No header found, returning plain stream: file=${file.absolutePath}")
            return FileInputStream(file)
        }

        try {
            val payload = PayloadIo.readPayload(file, fileType)!!
            val result = decryptByStage(payload, stage.toByte(), file)
            log("getDecryptedStream Decrypted stream ready: file=${file.absolutePath}, stage=$stage")
            return result
        } catch (e: Exception) {
            log("getDecryptedStream failed: file=${file.absolutePath}, stage=$stage, error=${e.javaClass.simpleName}:${e.message}")
            throw e
        }
    }

    /**
     * Hands the shared migrated flag and a supplier of the given roots to the base class's
     * scheduleMigration.
     */
    fun migrateAll(vararg roots: File) {
        scheduleMigration(migrated) { arrayOf(*roots) }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    private fun decryptByStage(payload: ByteArray, stage: Byte, file: File): InputStream {
        if (stage == 0.toByte()) {
            log("decryptByStage Plain stage, payload returned directly: file=${file.absolutePath}")
            return ByteArrayInputStream(payload)
        }

        val tink = TinkEncryptHelper.getInstance()
        val tmpFile = File(file.parent, file.name + ".dec_tmp")

        try {
            var data = payload

            if (stage == 2.toByte()) {
                // The helper's decrypt methods take a file, so the bytes go through the .dec_tmp
                // file.
                writeBytes(tmpFile, data)
                data = tink.dirtyDecryptToBytes(tmpFile)
                log("decryptByStage Dirty deobfuscation completed: file=${file.absolutePath}, outputSize=${data.size}")
            }

            // This overwrites the same temp file with the input for the Tink step.
            writeBytes(tmpFile, data)
            val plainBytes = tink.tinkDecryptToBytes(tmpFile)
            log("decryptByStage Tink decryption completed: file=${file.absolutePath}, outputSize=${plainBytes.size}")

            // An empty output from non-empty input is only logged; the empty stream is still
            // returned.
            if (plainBytes.isEmpty() && data.isNotEmpty()) {
                log("decryptByStage produced empty result: file=${file.absolutePath}, stage=$stage")
            }

            return ByteArrayInputStream(plainBytes)
        } catch (e: Exception) {
            log("decryptByStage failed: file=${file.absolutePath}, stage=$stage, error=${e.javaClass.simpleName}:${e.message}")
            throw e
        } finally {
            // The plaintext temp file is removed whether decryption succeeds or fails.
            tmpFile.delete()
        }
    }

    /**
     * Only a single read of up to 2048 bytes is checked, so a time tag further in is missed. Any
     * read error counts as no tag.
     */
    private fun hasLrcTimeTag(file: File): Boolean {
        var fis: FileInputStream? = null
        return try {
            fis = FileInputStream(file)
            val head = ByteArray(bufferSize)
            val len = fis.read(head)
            if (len <= 0) {
                false
            } else {
                val text = String(head, 0, len, Charsets.UTF_8)
                LRC_TIME_PATTERN.matcher(text).find()
            }
        } catch (e: Exception) {
            false
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
            }
        }
    }

    @Throws(IOException::class)
    private fun writeBytes(file: File, data: ByteArray) {
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            fos.write(data)
            fos.flush()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Matches tags such as [01:23.45], or [1:02:03.456] with an hour field.
     */
    private val LRC_TIME_PATTERN =
        Pattern.compile("\\[(((\\d{1,2}):)?)(\\d{1,2}):(\\d{1,2}).(\\d{1,3})\\]")

    /**
     * Shared with scheduleMigration in migrateAll.
     */
    private val migrated = AtomicBoolean(false)

    private fun log(message: String) {
        Logger2.info(logTag, message)
    }
}
