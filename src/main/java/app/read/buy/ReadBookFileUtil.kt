/*
 * Keeps chapter text in a disk cache under a root folder chosen once at load time, with one
 * subfolder per book and one .oz file per chapter. Writes go from saveChapter to saveContent,
 * which skips files that already exist and encrypts only when the local switch is on. readChapter
 * rebuilds the same path, tries decryption first and falls back to plain bytes. Book and chapter
 * keys are optionally MD5-hashed per ReadBookConfig and then stripped of reserved characters, so
 * getCachePath and buildCachePath yield identical paths. Most entry points are synchronized on the
 * object itself.
 */
package app.read.buy

import android.annotation.SuppressLint
import android.util.Log
import com.solrino.base.utils.encrypt.DigestUtils
import com.solrino.base.utils.store.StoragePaths
import com.solrino.encryp.common.LocalResourceEncryptSwitch
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.entities.data.BookChapter
import g8.Logger2
import secure.io.TinkEncryptHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

object ReadBookFileUtil {
    private val CACHE_DIR_NAME = ".book_cache"
    private val CACHE_EXT = ".oz"
    /**
     * Ends with a separator, so callers append the book folder directly; it is assigned only in
     * init.
     */
    private var CACHE_ROOT: String? = null

    init {
        val path: String
        // API 29 and up use the scoped root, older releases the legacy root.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            path = StoragePaths.getInstance().getScopedRootDir().absolutePath + File.separator+ CACHE_DIR_NAME + File.separator
        } else {
            path = StoragePaths.getInstance().getLegacyRootDir().absolutePath + File.separator+ CACHE_DIR_NAME + File.separator
        }
        CACHE_ROOT = path
    }

    /** 删除递归 */
    private fun deleteRecursive(file: File): Boolean {
        try {
            // Children are removed first because a directory must be empty before it can be
            // deleted; a null listing returns false.
            if (file.isDirectory) {
                val children = file.list() ?: return false
                for (child in children) {
                    val success = deleteRecursive(File(file, child))
                    // The first failing child stops the walk, leaving its remaining siblings in
                    // place.
                    if (!success) {
                        return false
                    }
                }
            }
            file.delete()
            return true
        } catch (e: Exception) {
            Logger2.error("ReadBook", Log.getStackTraceString(e))
        }
        return false
    }

    /** 清理缓存 */
    fun clearCache() {
        val cacheRoot = getCacheRoot() ?: return
        val file = File(cacheRoot)
        // Removes the root folder itself as well as its contents; the returned boolean is not
        // checked here.
        deleteRecursive(file)
    }

    /** 对已有未加密的缓存文件进行加密 */
    fun encryptCacheFiles() {
        val cacheRoot = getCacheRoot() ?: return
        val dir = File(cacheRoot)
        if (!dir.exists() || !dir.isDirectory) return

        val helper = TinkEncryptHelper.getInstance()
        // A file counts as already encrypted when its first four bytes equal this marker.
        val minMagic = "DDOB".toByteArray(Charsets.UTF_8)

        dir.walk()
            .filter { it.isFile && it.name.endsWith(CACHE_EXT) }
            .forEach { file ->
                try {
                    // Files of at most four bytes skip the header check and are treated as plain,
                    // so a 3-byte file gets encrypted.
                    val isEncrypted = if (file.length() <= minMagic.size) {
                        false
                    } else {
                        val head = ByteArray(minMagic.size)
                        file.inputStream().use { it.read(head) }
                        head.contentEquals(minMagic)
                    }
                    if (isEncrypted) return@forEach
                    val bytes = file.readBytes()
                    // Replaces the file's contents with the encrypted form, so the path stays what
                    // getCachePath produces.
                    helper.dirtyEncryptToFile(bytes, file)
                    Logger2.info("ReadBook", "encryptCacheFile: encrypted ${file.absolutePath}")
                } catch (e: Exception) {
                    // One bad file is logged and the walk moves on to the next.
                    Logger2.info("ReadBook", "encryptCacheFile failed: ${file.absolutePath}, ${e.message}")
                }
            }
    }

    /** 转换成文件名  */
    @SuppressLint("DefaultLocale")
    fun toFileName(chapterName: String): String {
        // Only delegates to sanitizeName, giving chapter files the same stripping as book folders.
        return sanitizeName(chapterName)
    }

    /**
     * 获取章节缓存路径
     *
     * @param chapter 目标章节
     * @return 本地路径
     */
    @Synchronized
    fun getChapterCachePath(chapter: BookChapter): String {
        return getCachePath(chapter.novel_title, chapter.content_url)
    }

    /** 获取缓存路径  */
    @Synchronized
    fun getCachePath(bookName: String, chapterContentUrl: String): String {
        val config = ReadBookConfig
        // With hashing off, book "My.Book" and URL "a/b.html" give the root plus
        // "MyBook/abhtml.oz"; the !! throws if the chosen string is null.
        return CACHE_ROOT + sanitizeName( (if (config.md5CacheFileName)  DigestUtils.md5(bookName) else bookName)!! ) + File.separator+ toFileName( (if (config.md5CacheFileName)  DigestUtils.md5(chapterContentUrl) else chapterContentUrl)!! ) + CACHE_EXT
    }

    /** 判断章节内容是否已缓存 */
    @Synchronized
    fun hasCachedChapter(bookName: String, chapterContentUrl: String): Boolean {
        val path = getCachePath(bookName, chapterContentUrl)
        return File(path).exists()
    }

    /** 判断是否已经缓存过了  */
    @Synchronized
    fun hasCacheFile(folderName: String, fileName: String): Boolean {
        val path = buildCachePath(folderName, fileName)
        val cachedFile = File(path)
        return cachedFile.exists()
    }

    /**
     * 判断书籍章节内容是否缓存了
     */
    @Synchronized
    fun isChapterCached(chapter: BookChapter): Boolean {
        val path = getChapterCachePath(chapter)
        return File(path).exists()
    }

    /** 获取缓存文件对象 */
    @Synchronized
    fun getCacheFile(folderName: String, fileName: String): File {
        val path = buildCachePath(folderName, fileName)
        return FileUtils.INSTANCE.createFile(path)
    }

    /** 读取本地缓存的章节内容 */
    @Synchronized
    fun readChapter(chapter: BookChapter?): String? {
        if (chapter == null) {
            return null
        }
        val path = getChapterCachePath(chapter)
        val file = File(path)
        if (!file.exists()) {
            return null
        }
        return try {
            // Decryption is tried first; any exception falls through to a raw read, so chapters
            // saved while encryption was off still load.
            val bytes = TinkEncryptHelper.getInstance().dirtyDecryptToBytes(file)
            // Decode bytes to string using UTF-8 encoding
            String(bytes, charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            // If decryption fails, try reading as plain text
            val bytes = readFileBytes(file)
            // Null when the raw read also fails.
            bytes?.let { String(it, charset("UTF-8")) }
        }
    }

    /**
     * 获取文件 bytes
     */
    @Synchronized
    fun readFileBytes(file: File?): ByteArray? {
        try {
            val fis = FileInputStream(file)
            val bos = ByteArrayOutputStream(1024)
            val b = ByteArray(1024)
            var n: Int
            // Copies in 1024-byte chunks: a 2500-byte file takes reads of 1024, 1024 and 452 bytes
            // before -1 ends the loop.
            while (fis.read(b).also { n = it } != -1) {
                bos.write(b, 0, n)
            }
            fis.close()
            bos.close()
            return bos.toByteArray()
        } catch (e1: FileNotFoundException) {
            e1.printStackTrace()
        } catch (e1: IOException) {
            e1.printStackTrace()
        }
        // I/O errors print a trace and yield null instead of throwing.
        return null
    }

    /**
     * 缓存书籍章节内容
     */
    @Synchronized
    fun saveChapter(chapter: BookChapter, content: String?): Boolean {
        val config = ReadBookConfig
        // Applies the same optional MD5 step as getCachePath before saveContent sanitizes, so the
        // written file sits where readChapter and isChapterCached look.
        return saveContent((if (config.md5CacheFileName)  DigestUtils.md5(chapter.novel_title) else chapter.novel_title)!!, (if (config.md5CacheFileName)  DigestUtils.md5(
            chapter.content_url) else chapter.content_url)!!, content)
    }

    /**
     * 缓存内容
     */
    @Synchronized
    fun saveContent(folderName: String, fileName: String, content: String?): Boolean {
        if (content == null) {
            return false
        }

        // 已缓存过则不再写入
        if (hasCacheFile(folderName, fileName)) {
            // Returns true without comparing content, so newer text for the same key never
            // replaces the stored file.
            return true
        }
        val file = getCacheFile(folderName, fileName)
        return try {
            // Convert string to bytes; encrypt when local encryption is enabled
            val bytes = content.toByteArray(charset("UTF-8"))
            // With the switch off, the UTF-8 bytes are written as they are; readChapter's fallback
            // reads both forms.
            if (LocalResourceEncryptSwitch.isEnabled()) {
                TinkEncryptHelper.getInstance().dirtyEncryptToFile(bytes, file)
            } else {
                file.writeBytes(bytes)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            // Removing the partly written file keeps hasCacheFile from reporting a failed save as
            // cached.
            file.delete()
            false
        }
    }

    /** 获取缓存路径  */
    fun getCacheRoot(): String? {
        return CACHE_ROOT
    }

    /** 生成缓存路径  */
    @Synchronized
    private fun buildCachePath(folderName: String, fileName: String): String {
        return CACHE_ROOT + sanitizeName(folderName) + File.separator+ toFileName(fileName) + CACHE_EXT
    }

    /** 简单清理  */
    private fun sanitizeName(input: String): String {
        // Strips backslash, slash, colon, star, question mark, double quote, angle brackets, pipe
        // and every dot.
        return Regex("[\\\\/:*?\"<>|.]").replace(input, "")
    }
}
