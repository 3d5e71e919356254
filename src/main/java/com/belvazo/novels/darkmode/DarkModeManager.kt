/*
 * Holds the app's dark mode choice and drives the skin library that swaps in a dark skin file.
 * init must run first: it builds the skin file paths under external storage, restores the saved
 * choice and sets the skin library up to load from the dark skin file. Two values are kept:
 * selectMode is the user's choice and is written to shared preferences, while appColorMode says
 * whether dark colors are active and lives only in memory. Callers then read the mode flags, load
 * the dark skin or restore the default one.
 */
package com.belvazo.novels.darkmode

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.solrino.base.utils.SpUtils
import com.solrino.base.utils.file.FileUtils
import logging.Logger2
import skin.support.SkinCompatManager
import java.io.File

class DarkModeManager {
    companion object {
        /**
         * 单例模式
         */
        @Volatile
        private var holder: DarkModeManager? = null
            get() {
                if (field == null) {
                    synchronized(this) {
                        if (field == null) {
                            field = DarkModeManager()
                        }
                    }
                }
                return field
            }

        fun getInstance(): DarkModeManager {
            return holder!!
        }

        const val TAG: String = "DarkModeDataManager"

        //App颜色模式
        const val KEY_SELECT_APP_COLOR_MODE = "select_app_color_mode"

        //深色皮肤包
        const val KEY_DARK_SKIN = "dark_skin"

        //皮肤正在下载
        const val KEY_DARK_SKIN_DOWNLOADING = "dark_skin_downLoading"

        //深色皮肤的配置文件
        const val KEY_DARK_CONFIG = "dark_config"

        /**
         * Values used for both selectMode and appColorMode; 0 is also the default read from
         * preferences.
         */
        const val MODE_UNSET: Int = 0
        const val MODE_DARK: Int = 1
        const val MODE_FOLLOW_SYSTEM: Int = 2
    }

    //App颜色模式
    private var appColorMode = MODE_UNSET

    //选择的模式
    private var selectMode = MODE_UNSET

    private var darkSkinPath = ""

    //皮肤下载路径
    private var darkSkinDownloadPath = ""

    //深色皮肤配置文件路径
    private var darkConfigPath = ""

    private fun loadDarkResources(context: Context?, path: String?) {
    }

    /**
     * 加载深色皮肤包
     */
    fun loadDarkSkin() {
        /*是否允许设置*/
        if (!hasDarkSkinResources()) {
            println("深色模式>>>>设置资源不存在")
            return
        }
        // KEY_DARK_SKIN is the skin name here and also the file name init appends to darkSkinPath.
        SkinCompatManager.getInstance().loadSkin(KEY_DARK_SKIN, DarkModeSkinCallback(), Int.MAX_VALUE)
    }

    /**
     * 恢复至默认皮肤
     */
    fun restoreDefaultSkin() {
        SkinCompatManager.getInstance().restoreDefaultTheme()
    }

    fun loadDarkResWithSelect(context: Context?, readerBgColor: String?) {
        val isSelectSystemSwitchMode: Boolean = this.isSelectSystemSwitchMode
        val isDarkAppColorMode: Boolean = this.isDarkAppColorMode()
        Logger2.log(
            TAG, ("checkDarkResWithSelect isSelectSystemSwitchMode = "
                    + isSelectSystemSwitchMode + " isDarkAppColorMode = " + isDarkAppColorMode)
        )

        println(
            "深色模式>>>App设置的颜色模式:" + isDarkAppColorMode + ",系统设置的:" + isSelectSystemSwitchMode
        )
        // The skin is loaded only when appColorMode is dark; follow-system with a non-dark
        // appColorMode loads no skin here.
        if (isSelectSystemSwitchMode || isDarkAppColorMode) {
            if (isDarkAppColorMode) {
                loadDarkSkin()
            }
            loadDarkResources(context, readerBgColor)
        }
    }

    fun init(application: Application?) {
        if (null == application) {
            return
        }
        // Each path is the dark skin directory plus one fixed file name; ensureDarkSkinDir also
        // creates the directories.
        darkSkinPath = DarkModePaths.ensureDarkSkinDir(application) + File.separator + KEY_DARK_SKIN
        darkSkinDownloadPath = DarkModePaths.ensureDarkSkinDir(application) + File.separator + KEY_DARK_SKIN_DOWNLOADING
        darkConfigPath = DarkModePaths.ensureDarkSkinDir(application) + File.separator + KEY_DARK_CONFIG

        // Only an Int result is taken; a stored 2 (follow system) sets selectMode but leaves
        // appColorMode unset, so only a saved 1 turns dark colors on at start-up.
        val config = SpUtils.get(application, KEY_SELECT_APP_COLOR_MODE, 0)
        if (config is Int) {
            selectMode = config
            if (config == MODE_DARK) {
                appColorMode = MODE_DARK
            }
        }
        //初始化
        SkinCompatManager.withoutActivity(application)

        skin.support.app.SkinAppCompatManager.init(application)
        // Registers a file loader on darkSkinPath so the skin library reads the dark skin from
        // there, then calls loadSkin.
        SkinCompatManager.withoutActivity(application)
            .addStrategy(skin.support.utils.SkinFileLoader(darkSkinPath))
            .addInflater(skin.support.app.SkinMaterialViewInflater())
            .setSkinWindowBackgroundEnable(false)
            .loadSkin()
    }

    fun isDarkAppColorMode(): Boolean {
        return appColorMode == MODE_DARK
    }

    /**
     * 是否允许设置深色皮肤包
     */
    fun hasDarkSkinResources(): Boolean {
        // darkSkinPath is set by init, so this check only reflects the skin file after init has
        // run.
        return FileUtils.exists(darkSkinPath)
    }

    val isSelectSystemSwitchMode: Boolean
        /**
         * 是否跟随系统
         */
        get() = selectMode == MODE_FOLLOW_SYSTEM

    fun isSystemDarkMode(context: Context?): Boolean {
        if (context != null && context.resources != null && context.resources.configuration != null) {
            // Masking keeps only the night bits of uiMode; they must equal UI_MODE_NIGHT_YES, so
            // NIGHT_NO or NIGHT_UNDEFINED gives false, as does a null context.
            val isDarkMode = (context.resources.configuration.uiMode
                    and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            return isDarkMode
        }
        return false
    }

    /**
     * 设置颜色模式
     */
    fun setSelectAndColorMode(context: Context, selectMode: Int, colorMode: Int) {
        Logger2.log(TAG, "setSelectAndColorMode coloMode = " + colorMode)
        // appColorMode is kept only in memory while selectMode is persisted, so after a restart
        // appColorMode is rebuilt from the saved selectMode in init.
        appColorMode = colorMode
        setSelectMode(context, selectMode)
    }

    /**
     * 设置选择模式
     */
    fun setSelectMode(context: Context, selectMode: Int) {
        Logger2.log(TAG, "setSelectMode selectMode = " + selectMode)
        this.selectMode = selectMode
        SpUtils.put(context, KEY_SELECT_APP_COLOR_MODE, selectMode)
    }

    /**
     * 深色皮肤包的回调
     */
    class DarkModeSkinCallback : SkinCompatManager.SkinLoaderListener {
        override fun onSuccess() {
            println("深色模式，皮肤包加载成功>>>")
        }

        override fun onFailed(errMsg: String?) {
            println("深色模式,皮肤包加载失败:$errMsg")
        }

        override fun onStart() {
            println("深色模式，开始加载皮肤包>>>")
        }
    }
}
