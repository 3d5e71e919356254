/*
 * Builds and creates the directory tree for dark skin files under the app's external files
 * directory. Each public path call creates missing directories before returning, giving a path
 * like <external files>/AboutNovel/.ugc/skins/dark_mode.
 */
package com.belvazo.novels.darkmode

import android.content.Context
import com.solrino.base.utils.file.FileUtils
import java.io.File

class DarkModePaths {

    companion object {
        private const val APP_DIR_NAME = "AboutNovel"
        private val DATA_DIR_PATH = APP_DIR_NAME + File.separator + ".ugc"
        private val SKIN_DIR_SUFFIX = File.separator + "skins" + File.separator + "dark_mode"

        /**
         * 获取目录信息
         */
        fun getDataDirPath(): String = DATA_DIR_PATH

        /**
         * Same path as getExternalSkinRootPath, with the directory created as a side effect.
         */
        fun getDataDirPath(context: Context): String = getExternalSkinRootPath(context)

        private fun getExternalSkinRootPath(context: Context): String {
            return createExternalDir(context, getDataDirPath()).absolutePath
        }

        private fun createExternalDir(context: Context, dirPath: String): File {
            // getExternalFilesDir can return null; File with a null parent then uses dirPath alone
            // as a relative path.
            val baseDir = context.getExternalFilesDir(null)?.absolutePath
            val file = File(baseDir, dirPath)
            FileUtils.createDir(file)
            return file
        }

        fun ensureDarkSkinDir(context: Context): String {
            val skinPath = getExternalSkinRootPath(context) + SKIN_DIR_SUFFIX
            FileUtils.createDir(File(skinPath))
            return skinPath
        }
    }
}
