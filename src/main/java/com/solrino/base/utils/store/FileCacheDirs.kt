/*
 * Resolves app storage folders from the storage manager: the cache root, and named child folders
 * under the app's base-directory folder, created when needed before being returned.
 */
@file:JvmName("FileCacheDirs")

package com.solrino.base.utils.store

import app.shared.AppConfig
import com.solrino.base.utils.file.FileUtils
import java.io.File

fun cacheRoot(): File = StorageManager.getInstance().cacheDir

fun ensureChildDir(childDir: String): File {
    val dir = File(StorageManager.getInstance().baseDir, "${AppConfig.baseDirName()}${File.separator}$childDir")
    FileUtils.ensureDir(dir)
    return dir
}

fun childDirPath(childDir: String): String = ensureChildDir(childDir).absolutePath
