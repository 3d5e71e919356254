package com.solrino.im.security

import com.solrino.base.threadpool.ThreadPool
import com.solrino.basemodule.storage.StorageUtils
import com.solrino.encryp.common.FileMigrator
import com.solrino.encryp.common.LocalResourceEncryptSwitch
import g8.Logger2
import secure.PayloadIo
import secure.io.TinkEncryptHelper
import java.io.File
import java.security.GeneralSecurityException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * IM 语音文件的本地加密工具类。
 *
 * 负责语音文件加密、解密到临时文件、临时文件清理以及明文录音的迁移处理。
 */
object ChatAudioCrypto : FileMigrator() {
    /**
     * IM 语音加密日志标签。
     */
    const val TAG = "ChatAudioEncryptHelper"

    /**
     * 删除临时文件失败时的最大重试次数。
     */
    private const val MAX_RETRIES = 3

    /**
     * 删除临时文件失败后的重试间隔，单位毫秒。
     */
    private const val RETRY_DELAY_MS = 200L

    /**
     * Tink 同步加解密复用入口。
     */
    private val tinkCipher = TinkEncryptHelper.getInstance()

    /**
     * 明文录音迁移只触发一次。
     */
    private val migrationScheduled = AtomicBoolean(false)

    /**
     * 打印 IM 语音治理日志。
     *
     * @param msg 日志文本。
     */
    private fun logMessage(msg: String) {
        Logger2.writeLog(TAG, msg)
    }

    /**
     * 删除文件但不阻断主链路，仅在删除失败时记录日志。
     *
     * @param file 待删除的文件对象。
     */
    private fun deleteQuietly(file: File?) {
        if (file == null || !file.exists()) {
            return
        }
        if (!file.delete()) {
            logMessage("delete file failed: ${file.absolutePath}")
        }
    }

    /**
     * 在后台重试删除文件，超过最大重试次数后放弃并记录日志。
     *
     * @param file 待删除的文件。
     * @param retryCount 当前重试次数。
     */
    private fun deleteTempFile(file: File, retryCount: Int) {
        // deleteAudioFile first calls this with 1, so after its synchronous delete fails there are
        // background attempts at counts 1, 2 and 3; the call with 4 logs and gives up. Each retry
        // is queued from inside the previous task on the thread pool.
        if (retryCount > MAX_RETRIES) {
            logMessage("deleteTempFile failed after retries: file=${file.absolutePath}")
            return
        }
        ThreadPool.getInstance().execute(
            Runnable {
                file.delete()
                if (file.exists()) {
                    deleteTempFile(file, retryCount + 1)
                }
            },
        )
    }

    /**
     * 根据原始语音文件路径生成临时文件。
     *
     * @param file 原始语音文件。
     * @param suffix 后缀标识，如 `tmp`、`dirty`。
     * @return 返回派生后的文件对象。
     */
    private fun buildSuffixedFile(file: File, suffix: String): File {
        val name = file.name
        // Splits at the first dot: voice.amr with tmp gives voice_tmp.amr, and a.b.amr gives
        // a_tmp.b.amr. A name whose only split point is at the start or end, such as .amr, falls
        // back to appending, giving .amr_tmp.
        val dotIndex = name.indexOf('.')
        return if (dotIndex > 0 && dotIndex < name.length - 1) {
            File(file.parentFile, "${name.substring(0, dotIndex)}_$suffix.${name.substring(dotIndex + 1)}")
        } else {
            File(file.parentFile, "${name}_$suffix")
        }
    }

    /**
     * 判断是否为当前模块支持处理的语音文件。
     *
     * @param file 待判断的文件对象。
     * @return 返回 true 表示应按 IM 语音文件处理。
     */
    override fun isAudioFile(file: File): Boolean {
        val name = file.name
        // Dirty files also count as audio here, but collectFiles tests isDirtyFile first, so
        // during a scan they are deleted and never reach migrateFile.
        return name.endsWith(".amr") || isDirtyFile(file)
    }

    /**
     * 判断当前文件是否属于中断残留或临时文件。
     *
     * @param file 待判断的文件对象。
     * @return 返回 true 表示该文件应被直接清理。
     */
    override fun isDirtyFile(file: File): Boolean {
        val name = file.name
        // The first two patterns match the _dirty and _tmp siblings that buildSuffixedFile derives
        // from a name like x.amr. The last two match the x.amr.tink and x.amr.dirty intermediates
        // of encryptInPlace.
        return name.endsWith("_dirty.amr")
            || name.endsWith("_tmp.amr")
            || name.contains(".amr.tink")
            || name.contains(".amr.dirty")
    }

    /**
     * 删除已识别的脏文件或临时文件。
     *
     * @param file 待删除的文件对象。
     */
    override fun deleteFile(file: File) {
        deleteQuietly(file)
    }

    /**
     * 根目录入口：递归迁移指定目录，失败时仅记录日志。
     *
     * @param file 待迁移的音频根目录。
     */
    override fun migrateRoot(file: File?) {
        // Catching here keeps one failing root from stopping scheduleMigration's loop over the
        // remaining roots.
        try {
            migratePath(file)
        } catch (t: Exception) {
            logMessage("schedulePlainMigration failed: root=${file?.absolutePath}, error=${t.javaClass.simpleName}:${t.message}")
        }
    }

    /**
     * 对业务指定的音频根目录执行一次性迁移。
     */
    fun migrateRoots(vararg roots: File) {
        scheduleMigration(migrationScheduled) { arrayOf(*roots) }
    }

    /**
     * 受管迁移的 IM 语音原地加密。
     */
    override fun migrateFile(file: File) {
        if (!LocalResourceEncryptSwitch.isEnabled()) {
            return
        }
        // Empty files, and files for which PayloadIo reports an IM_AUDIO header, are skipped;
        // encryptInPlace repeats the switch check and adds a stage check of its own.
        if (!file.exists() || file.length() == 0L) {
            return
        }
        if (PayloadIo.hasPayloadHeader(file, PayloadIo.PayloadType.IM_AUDIO)) {
            return
        }
        encryptInPlace(file.absolutePath)
    }

    /**
     * 解密语音文件到临时文件。
     *
     * @param filePath 受管语音文件路径。
     * @return 返回解密后的临时文件；未命中加密格式时直接返回原文件。
     */
    fun decryptToTempFile(filePath: String?): File? {
        if (filePath.isNullOrBlank()) {
            return null
        }

        val file = File(filePath)
        if (!file.exists()) {
            return null
        }

        val fileKind = PayloadIo.PayloadType.IM_AUDIO
        val stage = PayloadIo.getStage(file, fileKind)
        // A negative stage returns the source recording itself, so the result is not always a
        // temporary copy.
        if (stage < 0) {
            logMessage("decryptToTempFile no header found, returning plain file: file=${file.absolutePath}")
            return file
        }

        val tempFile = buildSuffixedFile(file, "tmp")
        val dirtyFile = buildSuffixedFile(file, "dirty")
        try {
            // If readPayload returns null, the !! throws, and the general catch below turns that
            // into a null result.
            val payload = PayloadIo.readPayload(file, fileKind)!!
            tempFile.writeBytes(payload)
            logMessage("decryptToTempFile Payload extracted: file=${file.absolutePath}, payloadSize=${payload.size}")

            val tinkSourceFile: File
            if (stage == 2) {
                val deobfuscated = tinkCipher.dirtyDecryptToBytes(tempFile)
                dirtyFile.writeBytes(deobfuscated)
                tinkSourceFile = dirtyFile
                logMessage("decryptToTempFile Dirty deobfuscation completed: outputSize=${deobfuscated.size}")
            } else {
                tinkSourceFile = tempFile
            }

            tinkCipher.tinkDecryptFile(tinkSourceFile, tempFile)
            logMessage(
                "decryptToTempFile Tink decryption completed: file=${file.absolutePath}, stage=$stage, temp=${tempFile.absolutePath}, size=${tempFile.length()}",
            )
            return tempFile
        } catch (t: GeneralSecurityException) {
            // Only a GeneralSecurityException deletes the source recording; other failures leave
            // it in place. Either way, execution falls through to delete the _tmp file and return
            // null.
            logMessage("decryptToTempFile security failure: file=${file.absolutePath}, stage=$stage, error=${t.javaClass.simpleName}:${t.message}")
            t.printStackTrace()
            // Security failure: delete the encrypted file
            deleteQuietly(file)
        } catch (t: Exception) {
            logMessage("decryptToTempFile failed: file=${file.absolutePath}, stage=$stage, error=${t.javaClass.simpleName}:${t.message}")
            t.printStackTrace()
        } finally {
            // Only delete dirty temp, keep tmp (decrypted result) for caller
            if (dirtyFile.exists()) dirtyFile.delete()
        }
        // Reached only on failure. On success the return inside try keeps tempFile, while the
        // finally block still removes the _dirty file.
        deleteQuietly(tempFile)
        return null
    }

    /**
     * 删除受管语音文件或临时解密文件，删除失败时转入后台重试。
     *
     * @param file 待删除的文件对象。
     */
    fun deleteAudioFile(file: File?) {
        if (file == null || !file.exists()) return
        if (file.delete()) return
        deleteTempFile(file, 1)
    }

    /**
     * 原地加密语音文件。
     *
     * @param filePath 语音文件路径。
     */
    fun encryptInPlace(filePath: String?) {
        if (!LocalResourceEncryptSwitch.isEnabled()) {
            return
        }
        if (filePath.isNullOrBlank()) {
            return
        }

        val file = File(filePath)
        if (!file.exists()) {
            return
        }

        val fileKind = PayloadIo.PayloadType.IM_AUDIO
        if (PayloadIo.getStage(file, fileKind) >= 0) {
            return
        }

        // Intermediates are siblings named by appending to the full name, e.g. voice.amr.tink,
        // which isDirtyFile recognises if a crash leaves them behind.
        val tinkFile = File(file.parentFile, "${file.name}.tink")
        val dirtyFile = File(file.parentFile, "${file.name}.dirty")
        try {
            tinkCipher.tinkEncryptFile(file, tinkFile)
            logMessage("encryptInPlace Tink encryption completed: file=${file.absolutePath}")
            tinkCipher.dirtyEncryptFile(tinkFile, dirtyFile)
            logMessage("encryptInPlace Dirty obfuscation completed: file=${file.absolutePath}")
            PayloadIo.writePayloadHeader(
                file,
                dirtyFile,
                fileKind,
                2.toByte(),
            )
            logMessage(
                "encryptInPlace header write and encrypted file replace completed: file=${file.absolutePath}, size=${file.length()}",
            )
        } catch (t: Exception) {
            t.printStackTrace()
            logMessage("encryptInPlace failed: file=${file.absolutePath}, error=${t.javaClass.simpleName}:${t.message}")
        } finally {
            // Both intermediates are removed on success and failure alike; the catch block itself
            // does not touch the original file.
            tinkFile.delete()
            dirtyFile.delete()
        }
    }

    /**
     * 获取 IM 会话音频目录。
     *
     * @return 返回聊天音频根目录。
     */
    fun getChatAudioDir(): String {
        return StorageUtils.getChatAudioDirPath()
    }
}
