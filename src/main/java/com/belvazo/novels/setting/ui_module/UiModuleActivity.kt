/*
 * Takes a file URI given through the route and copies it on a pooled thread into the dark-mode
 * data directory. A .ures file then has its first and last key-length bytes XORed, and a res
 * archive has its entry paths checked before zip4j extracts it. Work done off the main thread
 * posts its toasts, dialogs and finish calls through mainHandler. The copying flag decides whether
 * onCreate or the copy ends the activity. For an encrypted archive, the password dialog's listener
 * ends it instead.
 */
package com.belvazo.novels.setting.ui_module

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belvazo.novels.R
import com.belvazo.novels.darkmode.DarkModePaths
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.threadpool.ThreadPool
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.dev.DevOptionRegistry
import com.solrino.collect.dev.LogAndApiOperationActivity
import devmenu.DarkModeSwitchItem
import devmenu.ThemeSwitchItem
import devmenu.UiModuleItem
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

/**
 * Opened by route, optionally with a data URI. It starts a background copy of that file, registers
 * dev options and finishes within onCreate, or, while a copy runs, once the copy and any password
 * dialog it opens have ended.
 */
@Route(path = "/ch/ui_module")
class UiModuleActivity : BaseActivity() {

    /**
     * Lazy, so it is created on first use. Whatever thread calls it, its posts run on the main
     * looper.
     */
    private val mainHandler: LeakSafeHandler by lazy {
        LeakSafeHandler(Looper.getMainLooper())
    }

    companion object {
        private const val logTag: String = "Android_ui_module"

        const val NO_VALUE = -1

        /** URI 路径标识：使用 res 目录结构 */
        const val RES_MARKER: String = "res"

        /** URI 路径标识：使用 dark_skin 文件名 */
        const val DARK_SKIN_MARKER: String = "dark_skin"

        /** 暗黑模式主题包 zip 文件名（保存到数据目录时使用） */
        const val DARK_MODE_ZIP_NAME: String = "dark_mode.zip"

        private const val timeoutMs: Long = 60 * 1000L

        /** XOR 解密密钥，用于 .ures 文件加密 */
        private const val xorKey: String = "YOUR_XOR_KEY"

        /** .ures 文件后缀（加密文件） */
        private const val URES_SUFFIX: String = ".ures"

        /** .zip 文件后缀（普通压缩文件） */
        private const val ZIP_SUFFIX: String = ".zip"

        /**
         * Lives in the companion, so it outlives this activity, which may finish in onCreate.
         */
        private var pendingSource: UiModuleItem? = null

        fun launch(context: Context?) {
            ARouter.getInstance().build("/ch/ui_module").navigation()
        }

    }

    /**
     * Set only by checkAndUnzip after it opens an archive. The finally in copyUriToFile reads it
     * to decide whether to finish, and the password listener reads it to extract.
     */
    private var zipFile: net.lingala.zip4j.ZipFile? = null

    /** Set when handleIntent starts a copy; the copy then finishes this activity when it ends. */
    private var copying: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before registerDevOptions, because it stores pendingSource and sets copying.
        // The registration and the finish check below both read those values.
        handleIntent()
        registerDevOptions()
        LogAndApiOperationActivity.start(this)
        // A finished activity cannot show the password dialog of an encrypted archive.
        if (!copying) finish()
    }

    private fun handleIntent() {
        // Without a data URI nothing is copied, copying stays false and onCreate finishes at once.
        val uri = intent?.data ?: return

        // 判断文件类型：
        val uriString: String = uri.toString()

        val isDarkSkin: Boolean = uriString.endsWith(DARK_SKIN_MARKER, ignoreCase = true)
        // A case-sensitive substring test anywhere in the URI, unlike the suffix tests, which
        // ignore case.
        val isRes: Boolean = uriString.contains(RES_MARKER)

        val isResZip: Boolean = isRes && uriString.endsWith(ZIP_SUFFIX, ignoreCase = true)

        val isResUres: Boolean = isRes && uriString.endsWith(URES_SUFFIX, ignoreCase = true)

        //不支持的文件类型
        if (!isResZip && !isResUres && !isDarkSkin) {
            showToastRes(R.string.dev_not_supported_open_file)
            return
        }

        pendingSource = UiModuleItem().apply {
            this.uri = uri
        }
        // Set before the copy is posted, so onCreate sees it and leaves finishing to
        // copyUriToFile.
        copying = true

        // Runs the copy on the pool after a 100 ms delay. Because it is off the main thread, every
        // UI step inside the copy posts to mainHandler.
        ThreadPool.getInstance().postDelayed({
            copyUriToFile(uri, isDarkSkin)
        }, 100)

    }

    private fun copyUriToFile(uri: Uri?, isDarkSkin: Boolean) {
        if (uri == null) return
        val uriString: String = uri.toString()
        // Decided from the URI alone. handleIntent only lets a .ures through when the URI also
        // contains res.
        val isUres: Boolean = uriString.endsWith(URES_SUFFIX, ignoreCase = true)
        
        try {
            // A null stream returns here, but the finally below still runs and posts finish.
            val inputStream: InputStream = contentResolver.openInputStream(uri) ?: return
            inputStream.use { stream ->
                val destPath: String = DarkModePaths.getDataDirPath(this)

                val targetFile: File = getTargetFile(destPath, isDarkSkin)

                RandomAccessFile(targetFile, "rw").use { accessFile ->
                    val outputChannel: FileChannel = accessFile.channel ?: return
                    // Truncates any earlier copy, so a shorter new file leaves no trailing bytes
                    // behind.
                    accessFile.setLength(0)

                    val buffer = ByteArray(1024)
                    var len: Int
                    // read returns -1 at the end of the stream, which ends the loop. Each chunk
                    // writes only its len bytes, not the whole 1024-byte buffer.
                    while ((stream.read(buffer).also { len = it }) > 0) {
                        val byteBuffer: ByteBuffer = ByteBuffer.wrap(buffer, 0, len)
                        outputChannel.write(byteBuffer)
                    }

                    if (isUres) {
                        // Runs on the complete written file before force and unzip, so the archive
                        // is opened with those bytes already XORed.
                        applyXorKey(outputChannel, xorKey.encodeToByteArray())
                    }

                    // Flushes data and metadata to storage before zip4j reopens the file by its
                    // path.
                    outputChannel.force(true)
                }

                // A dark skin file is kept as the copied zip, and only res archives are extracted.
                if (!isDarkSkin) {
                    checkAndUnzip(targetFile.absolutePath, destPath)
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // Any failure while opening, copying, XORing or extracting lands here. The toast is
            // posted because this code runs on the pool thread.
            mainHandler.post {
                showToastRes(R.string.dev_not_supported_open_file)
            }
        } finally {
            // An encrypted archive keeps this activity for its password dialog, which finishes it.
            if (zipFile?.isEncrypted != true) mainHandler.post { finish() }
        }
    }

    /**
     * A dark skin goes to dark_mode.zip and a res archive goes to a file named dark_skin in the
     * same directory. Each copy overwrites the previous file of that name.
     */
    private fun getTargetFile(destPath: String, isDarkSkin: Boolean): File {
        val destDir = File(destPath)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }

        val targetFile: File = if (isDarkSkin) {
            File(destDir, DARK_MODE_ZIP_NAME)
        } else {
            File(destDir, DARK_SKIN_MARKER)
        }
        return targetFile
    }

    /**
     * 注册开发选项.
     */
    private fun registerDevOptions() {
        // pendingSource is only replaced in handleIntent and never cleared, so a later launch
        // without a URI registers the previous source again.
        pendingSource?.let {
            DevOptionRegistry.register(it)
        }
        DevOptionRegistry.register(DarkModeSwitchItem())
        DevOptionRegistry.register(ThemeSwitchItem())
    }

    /**
     * Its lambdas read the activity's current zipFile and mainHandler at each call, not values
     * captured when the dialog was built.
     */
    private inner class UnzipPasswordListenerImpl(
        private val getZipFile: () -> net.lingala.zip4j.ZipFile?,
        private val dirPath: String,
        private val dialog: UnzipPasswordSkinDialog,
        private val getActivityHandler: () -> LeakSafeHandler,
    ) : UnzipPasswordSkinDialog.PasswordListener {
        /**
         * Closing the dialog ends the activity without extracting anything.
         */
        override fun onClose() {
            finish()
        }

        override fun onConfirm(pwd: String) {
            try {
                // If ZipException is thrown, dismiss is skipped, so the dialog stays open and the error
                // toast shows.
                getZipFile()?.setPassword(pwd.toCharArray())
                getZipFile()?.extractAll(dirPath)

                dialog.dismissIfAdded()
                finish()

                getActivityHandler().post {
                    ToastUtils.show(ResourceUtils.getString(R.string.dev_copy_sd_resource_tips))
                }
            } catch (e: net.lingala.zip4j.exception.ZipException) {
                getActivityHandler().post {
                    showToast(ResourceUtils.getString(R.string.dev_input_unzip_password_error))
                }
            }
        }
    }

    /**
     * checkAndUnzip already posts its call to this method, and this method posts the show again,
     * so the dialog appears one main-loop turn later. An exception while showing is only printed.
     */
    private fun showPasswordDialog(
        dirPath: String,
        showError: Boolean = false
    ) {
        val dialog: UnzipPasswordSkinDialog = UnzipPasswordSkinDialog.create()
        dialog.showError = showError
        dialog.listener = (
            UnzipPasswordListenerImpl(
                getZipFile = { zipFile },
                dirPath = dirPath,
                dialog = dialog,
                getActivityHandler = { mainHandler }
            )
        )
        mainHandler.post {
            try {
                supportFragmentManager.let { fm ->
                    dialog.showDialog(fm)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun checkAndUnzip(path: String, destPath: String) {
        // One entry resolving outside destPath rejects the whole archive before zip4j opens it.
        if (!entriesStayInside(path, destPath)) {
            mainHandler.post {
                showToastRes(R.string.dev_not_supported_open_file)
            }
            return
        }

        // Opened only after the path check passes. This is the instance the password dialog later
        // unlocks through zipFile.
        val zFile = net.lingala.zip4j.ZipFile(path)

        // An encrypted archive is not extracted here, because extraction waits for the password
        // entered in the dialog.
        if (zFile.isEncrypted) {
            mainHandler.post {
                showPasswordDialog(destPath)
            }
        } else {
            zFile.extractAll(destPath)
            mainHandler.post {
                ToastUtils.show(ResourceUtils.getString(R.string.dev_copy_sd_resource_tips))
            }
        }

        // Assigned after both branches, before the finally in copyUriToFile reads it, so an
        // encrypted archive stops that finally from finishing the activity. If extractAll throws,
        // this line is skipped and zipFile stays unset.
        zipFile = zFile
    }

    /**
     * Example with base /data/skin: the entry a/b.png resolves to /data/skin/a/b.png and passes,
     * while ../x resolves to /data/x and fails. The separator suffix also rejects ../skinx/f,
     * which resolves to /data/skinx/f: that path starts with /data/skin but not with /data/skin/.
     */
    private fun entriesStayInside(zipPath: String, destPath: String): Boolean {
        val base: File = File(destPath).canonicalFile
        // zip4j lists encrypted entries too, which java.util.zip refuses to open.
        net.lingala.zip4j.ZipFile(zipPath).use { zip ->
            for (entry in zip.fileHeaders) {
                val target: File = File(base, entry.fileName).canonicalFile
                // The equality test admits an entry that resolves to the directory itself.
                if (target != base && !target.path.startsWith(base.path + File.separator)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * XORs only the first and last keyLen bytes in place and leaves the middle untouched. Applying
     * it twice restores the original bytes.
     */
    private fun applyXorKey(channel: FileChannel, key: ByteArray) {
        val keyLen = key.size
        val fileSize = channel.size()

        // Needs at least two key lengths of data so the two regions cannot overlap. With a 4-byte
        // key, a 10-byte file has bytes 0-3 and 6-9 XORed, while a 7-byte file (7 - 4 = 3 < 4) is
        // left as it is.
        if (fileSize - keyLen < keyLen) {
            return
        }

        val positions: LongArray = longArrayOf(0, fileSize - keyLen.toLong())
        for (pos in positions) {
            channel.position(pos)

            val buffer = ByteBuffer.allocate(keyLen)
            // A short read skips that region and leaves its bytes unchanged.
            if (channel.read(buffer) != keyLen) {
                continue
            }

            buffer.rewind()
            for (i in 0..<keyLen) {
                val origin: Byte = buffer.get(i)
                val xored = origin.toInt() xor key[i].toInt()
                buffer.put(i, xored.toByte())
            }

            buffer.rewind()
            // The read moved the position past the region, so it is reset to overwrite those same
            // bytes.
            channel.position(pos)
            channel.write(buffer)
        }
    }
}
