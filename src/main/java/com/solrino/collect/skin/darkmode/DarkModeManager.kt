/*
 * Singleton that holds the user's selected color mode and the effective one, downloads a dark skin
 * package described by a server config, and loads it through SkinCompatManager. initDarkMode must
 * run first: it sets the three storage paths, sets up the skin framework and restores the saved
 * selection. Before it runs, the paths are empty and startDownload returns at once. A typical path
 * is checkDarkResWithSelect, then fetchDarkModeConfig, then checkDarkResIntegrity, which downloads
 * into a temporary file, copies it to the real path and saves the config beside it. Progress
 * reaches a DarkModeListener through a main-thread Handler, and outcomes are reported to
 * Analytics.
 */
package com.solrino.collect.skin.darkmode

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import app.api.CommentApi
import log.Logger2
import app.router.UxRouter
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.SpUtils
import com.solrino.base.utils.app.AppUtils
import com.solrino.base.utils.file.FileUtils
import com.solrino.basemodule.storage.StorageUtils
import com.solrino.collect.skin.SkinSettings
import com.solrino.common.analytics.Analytics
import com.solrino.common.commondownload.CommonDownloadManager
import com.solrino.common.commondownload.DownloadListener
import com.solrino.data.darkmode.DataDarkMode
import com.solrino.response.ResponseDarkModeResp
import com.solrino.sharedbox.route.audit.IAuditService
import java.io.File
import java.util.HashMap
import skin.support.SkinCompatManager
import skin.support.app.SkinLayoutInflater

class DarkModeManager : SkinCompatManager.SkinLoaderListener {
    /**
     * When false, setAppColorModeIfAllowed ignores every change and fetchDarkModeConfig returns
     * early. initDarkMode sets it from canChange.
     */
    private var canChangeColorMode = true
    /**
     * The effective mode. It means dark when it equals SkinSettings.getSkinType(), as
     * isDarkAppColorMode checks.
     */
    private var appColorMode: Int = SkinSettings.getColorMode()
    /**
     * The user's selection, where getExpandType() means follow the system. Its default depends on
     * the SDK level, and initDarkMode replaces it with the saved value.
     */
    private var selectColorMode: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        SkinSettings.getExpandType()
    } else {
        SkinSettings.getColorMode()
    }

    /**
     * The three paths sit under the StorageUtils root path, set in initDarkMode; they are empty
     * before then.
     */
    private var darkResPath: String = ""
    private var darkResDownloadingPath: String = ""
    private var darkConfigPath: String = ""
    /**
     * Blocks a second download while one is running. It is cleared in the listener's onSuccess and
     * onError.
     */
    private var isDownloading:Boolean = false
    private var darkModeConfig: DataDarkMode? = null
    private var darkModeListener: DarkModeListener? = null
    /**
     * Created on the main looper in startDownload and set to null when each download ends, so the
     * next download makes a new one.
     */
    private var handler: Handler? = null

    companion object {
        const val TAG = "DarkModeDataManager"
        const val DARK_RES_NAME = "dark_skin"
        const val DARK_RES_DOWNLOADING_NAME = "dark_skin_downLoading"
        const val DARK_CONFIG_NAME = "dark_config"
        @Volatile
        private var instance: DarkModeManager? = null

        @JvmStatic
        fun getInstance(): DarkModeManager{
            // Double-checked locking on the @Volatile field, so one instance is created even under
            // concurrent first calls.
            return instance ?: synchronized(this) {
                instance ?: DarkModeManager().also { instance = it }
            }
        }
    }

    /**
     * Hook inflater registered in initDarkMode. When the routed IAuditService exists and reports
     * audit enabled for the context, the tag "EditText" is built as a plain EditText. Every other
     * case returns null.
     */
    class DarkModeViewFactory : SkinLayoutInflater{
        override fun createView(
            context: Context?,
            name: String?,
            attrs: AttributeSet?
        ): View? {
            val auditService: IAuditService? =
                UxRouter.getInstance().getProvider(IAuditService::class.java)
            if (auditService != null && auditService.isAuditEnabled(context)) {
                val clazz = "EditText"
                if (TextUtils.equals(clazz, name)) {
                    return EditText(context, attrs)
                }
            }

            return null
        }
    }

    /**
     * Returns without action if the url is empty, if the paths are not set yet, or while another
     * download runs.
     */
    private fun startDownload(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (TextUtils.isEmpty(darkResDownloadingPath)) {
            return
        }
        if (isDownloading) {
            return
        }

        isDownloading = true

        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        // Removes any leftover partial file, so the new download starts from an empty target.
        FileUtils.deleteFile(darkResDownloadingPath)
        CommonDownloadManager.getInstance().download(url, darkResDownloadingPath, object :
            DownloadListener {
            // Copies the finished temporary file to darkResPath, deletes the temporary file, then
            // saves the current config. checkDarkResIntegrity later compares the saved updateTime
            // with the server's, so saving it here marks the package as current.
            override fun onSuccess(s: String?, s1: String?) {
                val file = File(darkResDownloadingPath)
                FileUtils.copyFile(file, File(darkResPath))
                FileUtils.deleteFile(file)
                FileUtils.saveObject(darkConfigPath, getDarkModeConfig())

                // The listener is notified on the main thread. The new package is applied at once
                // only if the effective mode is dark.
                handler?.post {
                    darkModeListener?.onSkinChanged(darkResPath)
                    if (isDarkAppColorMode()) {
                        applyDarkModeRes()
                    }
                }
                // Clearing the field does not cancel the post just queued, because that post
                // already holds the Handler.
                setHandler(null)
                isDownloading = false
                Logger2.info(TAG, "downLoadDarkRes onDownloadCompleted")
            }

            override fun onStart() {
                handler?.post { darkModeListener?.onReset() }
                Logger2.info(TAG, "downLoadDarkRes onStartDownload")
            }

            override fun shouldCancel(totalBytes: Long): Boolean {
                Logger2.info(TAG, "downLoadDarkRes shouldInterruptDownload,totalBytes = $totalBytes")
                return false
            }

            override fun onProgress(numBytes: Long, totalBytes: Long) {
                // Percent from integer Long division: 512 of 2048 bytes gives 25, and 700 of 2048
                // gives 34, with the remainder dropped.
                handler?.post { darkModeListener?.onDurationChanged(numBytes * 100 / totalBytes) }
                Logger2.info(TAG, "downLoadDarkRes onProgressChanged downloadProgress numBytes = $numBytes")
            }

            // Deletes the partial file and passes the error message to onModeChanged. The failure
            // is reported with code "1" only when the effective mode is dark.
            override fun onError(errorCode: Int, s1: String) {
                FileUtils.deleteFile(darkResDownloadingPath)
                handler?.post {
                    darkModeListener?.onModeChanged(s1)
                }
                setHandler(null)
                isDownloading = false
                Logger2.info(TAG, "downLoadDarkRes downloadError deleteFile msg = $s1,errorCode = $errorCode")
                if (isDarkAppColorMode()) {
                    reportColorModeSelected(s1)
                }
            }
        })
    }

    private fun reportColorModeSelected(s: String?) {
        reportModeChange("1", s)
    }

    /**
     * Result codes used in this file: "0" for a loaded skin, "1" for a failed download and "4" for
     * a failed skin load. Null config fields become the text "null" through toString.
     */
    private fun reportModeChange(code: String, msg: String?) {
        val params: MutableMap<String, String> = HashMap(6)
        params["appColorMode"] = if (isDarkAppColorMode()) {
            "1"
        } else {
            "0"
        }
        params["skinId"] = darkModeConfig?.id.toString()
        params["updateTime"] = darkModeConfig?.updateTime.toString()
        params["minVC"] = darkModeConfig?.minVc.toString()
        params["url"] = darkModeConfig?.resourceUrl.toString()
        params["isFollowSystem"] = if (isSelectSystemSwitchMode()) "1" else "0"

        Analytics.getInstance().createEvent(null, "default", "dark_mode_change_result")
            .setEventType("8")
            .setParams(params)
            .setResultCode(code)
            .setResultMessage(msg).report()
    }

    /**
     * The only place that writes appColorMode, so canChangeColorMode gates every effective-mode
     * change.
     */
    private fun setAppColorModeIfAllowed(b1: Int) {
        if (canChangeColorMode) {
            appColorMode = b1
        }
    }

     fun setColorMode(coloMode: Int) {
        Logger2.info(TAG, "setColorMode coloMode = $coloMode")
        setAppColorModeIfAllowed(coloMode)
    }

     fun setDarkModeConfig(h: DataDarkMode?) {
        darkModeConfig = h
    }

     fun setDarkModeListener(i: DarkModeListener?) {
        darkModeListener = i
    }

     fun setHandler(j1: Handler?) {
        handler = j1
    }

     fun setSelectAndColorMode(context:Context,selectMode: Int, coloMode: Int) {
        Logger2.info(TAG, "setSelectAndColorMode coloMode = $coloMode")
        setAppColorModeIfAllowed(coloMode)
        setSelectMode(context,selectMode)
    }

     /**
      * Saves the selection under "select_app_color_mode", which initDarkMode reads back later.
      * appColorMode is not recomputed here.
      */
     fun setSelectMode(context:Context,selectMode: Int) {
         Logger2.info(TAG, "setSelectMode selectMode = $selectMode")
         selectColorMode = selectMode
         SpUtils.put(context, "select_app_color_mode", selectColorMode)
     }

    /**
     * Loads DARK_RES_NAME through the strategy added in initDarkMode, which reads from
     * darkResPath. The result arrives through this object's onSuccess or onFailed.
     */
    fun applyDarkModeRes() {
        if (!hasDarkRes()) {
            Logger2.info(TAG, "applyDarkModeRes DarkModeRes not exist")
            return
        }
        Logger2.info(TAG, "applyDarkModeRes DarkModeRes")
        SkinCompatManager.getInstance()
            .loadSkin(DARK_RES_NAME, this, Int.MAX_VALUE)
    }

     fun restoreDefault() {
        SkinCompatManager.getInstance().restoreDefaultTheme()
    }

    /**
     * Nothing happens for a null context or when changes are disabled, and errors are ignored. On
     * success the config is stored even if resp or its data is null; the integrity check runs only
     * in dark mode.
     */
    fun fetchDarkModeConfig(context: Context?, s: String?) {
        context ?: return
        if (!canChangeColorMode) {
            return
        }

        CommentApi.getInstance().queryDarkModeConfig(s,
            object : BaseResponseObserver<ResponseDarkModeResp?>() {
                override fun onErrorResult(throwable: Throwable) {
                }

                override fun onSuccess(resp: ResponseDarkModeResp?) {
                    setDarkModeConfig(resp?.data)
                    if (isDarkAppColorMode()) {
                        checkDarkResIntegrity(context)
                    }
                }
            }
        )
    }

    /**
     * Decision trace: if the app version is below minVc, nothing happens. If both files exist and
     * the saved updateTime equals the server's, nothing happens. A saved object that is not a
     * DataDarkMode, a different updateTime, or a missing file each lead to a download.
     */
    fun checkDarkResIntegrity(context: Context?) {
        context ?: return

        val darkModeConfig: DataDarkMode = darkModeConfig ?: run {
            Logger2.info(TAG, "checkDarkResIntegrity darkModeConfig == null checkDarkModeResUpdate")
            return
        }

        val resFileExists = FileUtils.isFileExists(darkResPath)

        val configFileExists = FileUtils.isFileExists(darkConfigPath)

        Logger2.info(TAG, "checkDarkResIntegrity resFileExists = $resFileExists configFileExists = $configFileExists")
        // Both files must exist to skip downloading. Missing either one triggers a download.
        // 校验当前app版本是否低于接口返回的版本
        if (AppUtils.getVersionCode(context) < darkModeConfig.minVc) {
            Logger2.info(TAG, "App Vc smaller than minVc do not download resource")
            return
        }
        if (resFileExists && configFileExists) {

            val configFile = FileUtils.readObject(darkConfigPath)

            // 比较资源包的更新时间是否与接口返回的更新时间一致，一致则不更新，不一致则更新
            if (configFile is DataDarkMode) {
                if (configFile.updateTime != darkModeConfig.updateTime) {
                    Logger2.info(TAG, "local updateTime not equal to server updateTime download resource")
                    startDownload(darkModeConfig.resourceUrl)
                } else {
                    Logger2.info(TAG, "local updateTime equal to server updateTime not download resource")
                }
            } else {
                Logger2.info(TAG, "local configFile empty download resource")
                startDownload(darkModeConfig.resourceUrl)
            }
        } else {
            startDownload(darkModeConfig.resourceUrl)
        }
    }

    /**
     * Example: follow-system selected with a light effective mode only fetches the config, and
     * fetch then skips the integrity check, so only the config is stored. With a dark effective
     * mode, the existing package is applied at once before the fetch.
     */
    fun checkDarkResWithSelect(context:Context?,s:String?) {
        val w = isSelectSystemSwitchMode()
        val u = isDarkAppColorMode()
        Logger2.info(TAG, "checkDarkResWithSelect isSelectSystemSwitchMode = $w isDarkAppColorMode = $u")
        if (w || u) {
            if (u) {
                applyDarkModeRes()
            }
            fetchDarkModeConfig(context,s)
        }
    }

    fun getDarkModeConfig(): DataDarkMode? {
        return darkModeConfig
    }

    /**
     * SkinLoaderListener callbacks for the loadSkin call in applyDarkModeRes. A failure is
     * reported with code "4" and a success with code "0".
     */
    override fun onFailed(s: String?) {
        Logger2.info(TAG, "applyDarkModeRes DarkModeRes onFailed: $s")
        reportModeChange("4", s)
    }

    override fun onStart() {
        Logger2.info(TAG, "applyDarkModeRes DarkModeRes onStart")
    }

    override fun onSuccess() {
        Logger2.info(TAG, "applyDarkModeRes DarkModeRes onSuccess")
        reportModeChange("0", "")
    }

     fun getDarkModeListener(): DarkModeListener? {
         return darkModeListener
     }

    fun getHandler(): Handler? {
        return handler
    }

    @JvmOverloads
    fun initDarkMode(application: Application?, canChange: Boolean = true) {
        application ?: return
        canChangeColorMode = canChange
        darkResPath =
            StorageUtils.getRootPath() + File.separator + DARK_RES_NAME
        darkResDownloadingPath =
            (StorageUtils.getRootPath()
                    + File.separator + DARK_RES_DOWNLOADING_NAME)
        darkConfigPath = StorageUtils.getRootPath() + File.separator + DARK_CONFIG_NAME
        // 初始化换肤框架
        SkinCompatManager.withoutActivity(application)
        skin.support.app.SkinAppCompatManager.init(application)
        // The skin loader reads from darkResPath, DarkModeViewFactory is added as the hook
        // inflater, and the window background setting is turned off before loadSkin() is called.
        SkinCompatManager.withoutActivity(application)
            .addStrategy(skin.support.utils.SkinFileLoader(darkResPath))
            .addInflater(skin.support.app.SkinMaterialViewInflater())
            .addHookInflater(DarkModeViewFactory())
            .setSkinWindowBackgroundEnable(false)
            .loadSkin()

        val selectAppColorModeObj =
            SpUtils.get(application, "select_app_color_mode", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SkinSettings.getExpandType()
            } else {
                SkinSettings.getColorMode()
            })
        // The saved value is used only if it is an Int. Otherwise selectColorMode keeps its
        // default and appColorMode is not changed.
        if (selectAppColorModeObj is Int) {
            selectColorMode = selectAppColorModeObj
            var colorMode = selectColorMode
            // Following the system: night bits equal to UI_MODE_NIGHT_YES give getSkinType()
            // (dark), and any other value gives getColorMode().
            if (selectColorMode == SkinSettings.getExpandType()) {
                //如果是选择跟随系统的，读取系统深色浅色模式
                val uiMode =
                    application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                colorMode = if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                    SkinSettings.getSkinType()
                } else {
                    SkinSettings.getColorMode()
                }
            }
            //判断是否能修改后再赋值最终的模式
            setAppColorModeIfAllowed(colorMode)
        }
        Logger2.info(TAG,"initSelectAppColorMode selectColorMode = $selectColorMode appColorMode = $appColorMode")
    }

    fun isDarkAppColorMode(): Boolean {
        return appColorMode == SkinSettings.getSkinType()
    }

    fun hasDarkRes(): Boolean {
        return FileUtils.isFileExists(darkResPath)
    }

     fun isSelectSystemSwitchMode(): Boolean {
        return selectColorMode == SkinSettings.getExpandType()
    }

    fun isSystemDarkMode(context: Context?): Boolean {
        val uiMode = context?.resources?.configuration?.uiMode
        // A null context gives a null uiMode, which does not equal UI_MODE_NIGHT_YES, so the
        // result is false.
        return (uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) == Configuration.UI_MODE_NIGHT_YES
    }


}
