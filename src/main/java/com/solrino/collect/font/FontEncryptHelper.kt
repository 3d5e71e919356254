package com.solrino.collect.font

import android.content.Context
import com.solrino.encryp.common.FileMigrator
import com.solrino.encryp.common.LocalResourceEncryptSwitch
import logger.Logger2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.atomic.AtomicBoolean
import secure.PayloadIo as SecureFileHeader
import secure.PayloadIo.PayloadType as FileType
import secure.io.TinkEncryptHelper

/**
 * 字体文件 Tink + 脏加密，加密后的文件带文件头（stage=2）。
 *
 * 解密流程：Dirty deobfuscate → Tink decrypt
 */
object FontEncryptHelper : FileMigrator() {
    private const val TAG = "FontEncryptHelper"

    // 写入后的临时文件后缀，加密完成后再替换原文件，避免中断造成原文件损坏
    private const val TINK_TMP_SUFFIX = ".tink_tmp"
    private const val DIRTY_TMP_SUFFIX = ".dirty_tmp"

    /**
     * Name of the subdirectory of context.cacheDir that holds every decrypted and intermediate
     * file produced during decryption.
     */
    private const val TEMP_DIR_NAME = "font_decrypt_tmp"
    /**
     * A single flag held by this object and passed to scheduleMigration on every migrateRoots
     * call.
     */
    private val migrationRunning = AtomicBoolean(false)

    /**
     * Matches every temporary suffix used here. It also matches the "_dirty" and "_tink" prefixes
     * given by writeTempFile and the ".tmp" ending of decrypted outputs. A font whose own name
     * contains "_tink" matches as well.
     */
    override fun isDirtyFile(file: File): Boolean {
        val name = file.name
        return name.endsWith(TINK_TMP_SUFFIX) ||
            name.endsWith(DIRTY_TMP_SUFFIX) ||
            name.endsWith(".header_tmp") ||
            name.endsWith(".plain_tmp") ||
            name.endsWith(".stage_tmp") ||
            name.endsWith(".tmp") ||
            name.contains("_payload") ||
            name.contains("_tink") ||
            name.contains("_dirty")
    }

    /**
     * True for any file that is neither ".json" nor matched by isDirtyFile.
     */
    override fun isAudioFile(file: File): Boolean {
        val name = file.name
        return !name.endsWith(".json") && !isDirtyFile(file)
    }

    override fun migrateRoot(root: File?) {
        try {
            // Any exception from migratePath is logged here and not rethrown.
            migratePath(root)
        } catch (e: Exception) {
            log(
                "schedulePlainMigration failed: root=${root?.absolutePath}, " +
                    "error=${e.javaClass.simpleName}:${e.message}"
            )
        }
    }

    override fun migrateFile(file: File) {
        // Repeats encryptInPlace's checks before calling it, and goes through encryptInPlaceSafely
        // so that a failure is only logged.
        if (!LocalResourceEncryptSwitch.isEnabled()) {
            return
        }
        if (!file.exists() || file.length() == 0L) {
            return
        }
        if (SecureFileHeader.hasPayloadHeader(file, FileType.FONT)) {
            return
        }

        encryptInPlaceSafely(file)
    }

    /**
     * 对文件执行 Tink 加密 + 脏混淆 + 文件头封装（原地替换原文件）：
     *  1. Tink 加密 → 写入 .tink_tmp
     *  2. Dirty obfuscate → 写入 .dirty_tmp
     *  3. 封装 stage=2 到 .stage_tmp
     *  4. 替换原文件，删除所有临时文件
     *
     * @param file 待加密的原始文件，加密后就地替换
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun encryptInPlace(file: File?) {
        if (!LocalResourceEncryptSwitch.isEnabled()) {
            return
        }
        // A null, missing or empty file is left unchanged, with no exception.
        if (file == null || !file.exists() || file.length() == 0L) {
            return
        }
        if (SecureFileHeader.hasPayloadHeader(file, FileType.FONT)) {
            return  // 已加密，跳过
        }

        // All intermediate files are named from the target's path and sit beside it. For example,
        // /f/a.ttf gets /f/a.ttf.tink_tmp, /f/a.ttf.dirty_tmp and /f/a.ttf.stage_tmp, so
        // replaceFile renames within one directory.
        val tinkTmp = File(file.absolutePath + TINK_TMP_SUFFIX)
        val dirtyTmp = File(file.absolutePath + DIRTY_TMP_SUFFIX)
        try {
            val stageTmp = File(file.absolutePath + ".stage_tmp")
            TinkEncryptHelper.getInstance().tinkEncryptFile(file, tinkTmp)
            log("encryptInPlace Tink encryption completed: file=${file.absolutePath}")

            TinkEncryptHelper.getInstance().dirtyEncryptFile(tinkTmp, dirtyTmp)
            log("encryptInPlace Dirty obfuscation completed: file=${file.absolutePath}")

            // stage=2：Tink + Dirty
            SecureFileHeader.writePayloadHeader(stageTmp, dirtyTmp, FileType.FONT, 2)
            log("encryptInPlace Header write completed: file=${file.absolutePath}")

            // The original is touched only after the headered file is fully written. An exception
            // in any earlier step leaves it as it was.
            replaceFile(stageTmp, file)
            log("encryptInPlace Encrypted file replaced original: file=${file.absolutePath}, size=${file.length()}")
        } finally {
            // Runs on success and on failure. After a successful rename, the stage file no longer
            // exists and its delete does nothing. Its path is rebuilt here because stageTmp is
            // declared inside the try.
            deleteQuietly(tinkTmp)
            deleteQuietly(dirtyTmp)
            deleteQuietly(File(file.absolutePath + ".stage_tmp"))
        }
    }

    private fun encryptInPlaceSafely(file: File) {
        // Catches every Exception, so a migration caller carries on after a file fails.
        try {
            encryptInPlace(file)
        } catch (e: Exception) {
            log(
                "encryptInPlaceSafely failed: file=${file.absolutePath}, " +
                    "error=${e.javaClass.simpleName}:${e.message}"
            )
        }
    }

    /**
     * 将字体文件解密到应用私有临时目录，返回临时文件
     *
     * 判断文件类型：
     *  - 带字体文件头 → 按 stage 逆向解密
     *  - 其他 → 直接返回原文件（未加密）
     *
     * 解密失败时删除源文件并抛出异常。
     *
     * @param context  上下文
     * @param fontName 字体名称（用于临时文件命名）
     * @param file     待处理的字体资源文件
     * @return 已解密的临时文件；若文件未加密则返回原文件；context、file 为 null 或文件不存在时返回 null
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun decryptToTempFile(context: Context?, fontName: String, file: File?): File? {
        if (context == null || file == null || !file.exists()) {
            return null
        }
        val fileType = FileType.FONT
        val stage = SecureFileHeader.getStage(file, fileType)
        // A negative stage means the file has no FONT header.
        if (stage < 0) {
            log("decryptToTempFile No header found, returning plain file: file=${file.absolutePath}")
            return file
        }

        val tempDir = getTempDir(context)
        try {
            val payload = SecureFileHeader.readPayload(file, fileType)
            // If readPayload returns null, the resulting exception is caught below like any other
            // failure.
            val result = decryptByStage(payload!!, stage.toByte(), tempDir, fontName)
            log("decryptToTempFile Decrypted temp file ready: source=${file.absolutePath}, temp=${result.absolutePath}, stage=$stage")
            return result
        } catch (e: Exception) {
            log(
                "decryptToTempFile failed, deleting encrypted source: file=${file.absolutePath}, " +
                    "stage=$stage, error=${e.javaClass.simpleName}:${e.message}"
            )
            // Any failure deletes the encrypted source before the exception is rethrown, including
            // a null payload or a failed decryption. A later call for the same file then returns
            // null at the exists check.
            deleteQuietly(file)
            throw e
        }
    }

    /**
     * 按加密阶段逆向解密为明文临时文件：
     *  - Dirty（2）：先反混淆，再 Tink 解密写临时文件
     *  - Plain（0）：payload 即明文，直接写临时文件
     *  - 其他：直接 Tink 解密写临时文件
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    private fun decryptByStage(
        payload: ByteArray,
        stage: Byte,
        tempDir: File,
        fontName: String
    ): File {
        // Plain：无任何保护，直接把 payload 写出
        if (stage.toInt() == 0) {
            // The output name is the font name, an underscore and the current time in
            // milliseconds, for example "title_<millis>.tmp", written into tempDir.
            val temp = File(tempDir, "${fontName}_${System.currentTimeMillis()}.tmp")
            writeBytes(temp, payload)
            log("decryptByStage Plain stage, wrote payload directly: temp=${temp.absolutePath}, size=${payload.size}")
            return temp
        }

        val helper = TinkEncryptHelper.getInstance()
        val temp = File(tempDir, "${fontName}_${System.currentTimeMillis()}.tmp")
        var input: ByteArray? = payload
        var currentInput: File? = null
        try {
            // Dirty 需要先反混淆
            if (stage.toInt() == 2) {
                // The dirty decryption takes a file, so the payload is first written to a temp
                // file, which is deleted once its bytes have been read back.
                currentInput = writeTempFile(input!!, tempDir, "${fontName}_dirty")
                input = helper.dirtyDecryptToBytes(currentInput)
                deleteQuietly(currentInput)
                log("decryptByStage Dirty deobfuscation completed: outputSize=${input!!.size}")
            }

            // Every stage other than 0 reaches Tink decryption. Stage 2 removes the dirty layer
            // first; any other stage decrypts the payload directly.
            currentInput = writeTempFile(input!!, tempDir, "${fontName}_tink")
            helper.tinkDecryptFile(currentInput, temp)
            log("decryptByStage Tink decryption completed: temp=${temp.absolutePath}")
        } catch (e: Exception) {
            log(
                "decryptByStage failed: font=$fontName, stage=$stage, " +
                    "error=${e.javaClass.simpleName}:${e.message}"
            )
            throw e
        } finally {
            // Deletes whichever intermediate input is current. The decrypted output in temp is not
            // touched here.
            deleteQuietly(currentInput)
        }
        return temp
    }

    @Throws(IOException::class)
    private fun writeTempFile(data: ByteArray, tempDir: File, prefix: String): File {
        // createTempFile inserts a generated part between prefix and suffix, so repeated calls
        // with the same prefix do not collide.
        val temp = File.createTempFile(prefix, ".tmp", tempDir)
        writeBytes(temp, data)
        return temp
    }

    @Throws(IOException::class)
    private fun writeBytes(file: File, data: ByteArray) {
        // Errors from opening or writing propagate to the caller. Only an error from close is
        // swallowed.
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            fos.write(data)
            fos.flush()
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (ignored: IOException) {
                }
            }
        }
    }

    private fun getTempDir(context: Context): File {
        val tempDir = File(context.cacheDir, TEMP_DIR_NAME)
        // A failure to create the directory is only logged. The first write into it then fails
        // with an IOException.
        if (!tempDir.exists() && !tempDir.mkdirs()) {
            log("failed to create temp dir: ${tempDir.absolutePath}")
        }
        return tempDir
    }

    /** 清理全部解密临时文件 */
    fun clearTempFiles(context: Context?) {
        if (context == null) {
            return
        }
        // listFiles returns null when the directory cannot be read, and then nothing is deleted.
        // Only direct children are removed.
        val tempFiles = getTempDir(context).listFiles() ?: return
        for (file in tempFiles) {
            deleteQuietly(file)
        }
    }

    /**
     * 删除指定文件
     */
    fun deleteFile2(file: File?) {
        // A public wrapper that gives callers the same quiet deletion used internally.
        deleteQuietly(file)
    }

    private fun deleteQuietly(file: File?) {
        // A null or missing file is a no-op, and a failed delete is logged rather than thrown.
        if (file != null && file.exists() && !file.delete()) {
            log("delete file failed: ${file.absolutePath}")
        }
    }

    @Throws(IOException::class)
    private fun replaceFile(source: File?, target: File?) {
        if (source == null || target == null) {
            return
        }
        // The old target is deleted before the rename. Either step failing throws an IOException,
        // which encryptInPlace lets propagate.
        if (target.exists() && !target.delete()) {
            throw IOException("failed to delete old file: ${target.absolutePath}")
        }
        if (!source.renameTo(target)) {
            throw IOException("failed to replace file: ${target.absolutePath}")
        }
    }

    private fun log(message: String) {
        Logger2.log(TAG, message)
    }

    /**
     * 遍历字体根目录，对未加密文件执行 Tink+脏加密。
     */
    fun migrateRoots(vararg roots: File) {
        // The lambda passed to scheduleMigration copies the varargs into a new array.
        scheduleMigration(migrationRunning) {
            arrayOf(*roots)
        }
    }
}
