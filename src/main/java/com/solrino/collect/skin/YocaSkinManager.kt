/*
 * Keeps, for each skin type, one listener host and a list of data sources, and rebuilds that
 * type's skin data whenever the worn resources change. init fills both SparseArrays and registers
 * the download callback and the event bus subscriber; until it runs, addListener and
 * removeListener do nothing and every generation task returns early. A rebuild can come from a
 * finished download, a RefreshEvent or a direct onWearResChanged call, and it runs on ThreadPool
 * after 100 ms. There, generateSkinData picks worn, default or plain data for each source and
 * posts each result to the main thread for dispatch.
 */
package com.solrino.collect.skin

import android.os.Looper
import android.util.SparseArray
import app.bus.EventBus
import app.event.ListenerHost
import event.SeekBarListenerHost
import event.ThemeListenerHost
import log.Logger2
import refresh.RefreshEvent
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.threadpool.ThreadPool
import com.solrino.data.file.DataFileResource
import com.solrino.sharedbox.lottie.download.LottieDownloadManager.LottieDownloadCallback
import data.source.DataSource
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 皮肤佩戴信息管理，套1，套2，套3，进度条佩戴状态考虑这四个状态的集合
 */
class YocaSkinManager private constructor() {

    /**
     * Maps THEME_TYPE and SEEKBAR_TYPE to their listener host. It stays null until init runs.
     */
    private var wearByType: SparseArray<ListenerHost>? = null

    /**
     * Data sources for each type, in a fixed order: three theme sets for THEME_TYPE and one
     * progress bar source for SEEKBAR_TYPE. Each source yields one dispatch per rebuild.
     */
    private var resByType: SparseArray<ArrayList<DataSource>>? = null

    /**
     * Bound to the main looper; generated results are posted through it, so listener hosts
     * dispatch on the main thread.
     */
    private val mainHandler = LeakSafeHandler(Looper.getMainLooper())

    /**
     * Held as one instance so that the object registered with DecorResourceProxy in init is the
     * same on every call.
     */
    private val downloadCallback = WearDownloadCallback()

    /**
     * Passed to init, which calls each method once and keeps the results in resByType.
     */
    interface SkinResSource {
        // 套1
        fun themeFirst(): DataSource

        // 套2
        fun themeSecond(): DataSource

        // 套3
        fun themeThird(): DataSource

        // 进度条
        fun seekBarSkin(): DataSource
    }

    private inner class WearDownloadCallback : LottieDownloadCallback {
        /**
         * The id is compared with the ids stored in SkinResourceStore, and completions for any
         * other id are ignored. A match rebuilds only after DecorResourceProxy confirms the file
         * is downloaded; otherwise it logs and returns.
         */
        override fun onLottieDownloadComplete(source: DataFileResource) {
            val sourceId = source.id
            // The theme id is checked first, so if both stored ids equal the same id, only
            // THEME_TYPE is rebuilt.
            if (sourceId == SkinResourceStore.loadSkinResourceId()) {
                Logger2.info(
                    "[SKIN]",
                    "LiveLottieGiftManage.Callback onLottieDownloadComplete theme skin download success  source.id  = ${source.id}"
                )
                if (!DecorResourceProxy.instance.isDownloaded(source.id)) {
                    Logger2.info(
                        "[SKIN]",
                        " theme skin download file is error ,  ,source.id  = ${source.id}"
                    )
                    return
                }
                onWearResChanged(THEME_TYPE)
            } else if (source.id == SkinResourceStore.loadProgressBarResourceId()) {
                Logger2.info(
                    "[SKIN]",
                    "LiveLottieGiftManage.Callback onLottieDownloadComplete seekbar skin download success  source.id  = ${source.id}"
                )
                if (!DecorResourceProxy.instance.isDownloaded(source.id)) {
                    Logger2.info(
                        "[SKIN]",
                        " seekbar skin download file is error ,  ,source.id  = ${source.id}"
                    )
                    return
                }
                onWearResChanged(SEEKBAR_TYPE)
            }
        }

        /**
         * Start and failure are ignored; of the three callbacks, only completion can lead to a
         * rebuild.
         */
        override fun onLottieDownloadStart(source: DataFileResource) {
        }

        override fun onLottieDownloadFailed(source: DataFileResource) {
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance receive
         * the same instance.
         */
        private val INSTANCE: Lazy<YocaSkinManager> = lazy {
            createInstance()
        }

        fun getInstance(): YocaSkinManager {
            return INSTANCE.value
        }

        private fun createInstance(): YocaSkinManager {
            return YocaSkinManager()
        }

        /**
         * Keys in both SparseArrays and the type accepted by the public methods. Any other value
         * finds no host and is ignored.
         */
        const val THEME_TYPE = 1001

        const val SEEKBAR_TYPE = 1002
    }

    /**
     * Calling init again replaces both arrays, which drops listeners added earlier. It also calls
     * addDownloadCallback and EventBus.register a second time.
     */
    fun init(genSkinRes: SkinResSource) {
        Logger2.info("[SKIN]", "YocaSkinManager init ")
        // 主题
        wearByType = SparseArray<ListenerHost>()
        wearByType?.put(THEME_TYPE, ThemeListenerHost())
        // 进度条
        wearByType?.put(SEEKBAR_TYPE, SeekBarListenerHost())

        // 生成套1数据，套2数据，套3数据
        resByType = SparseArray<ArrayList<DataSource>>()
        resByType?.put(THEME_TYPE, arrayListOf(
            genSkinRes.themeFirst(),
            genSkinRes.themeSecond(),
            genSkinRes.themeThird()))

        // 生成进度条数据
        resByType?.put(SEEKBAR_TYPE, arrayListOf(
            genSkinRes.seekBarSkin()))

        // Registered after both arrays are filled, so a rebuild triggered by a download finds its
        // data.
        DecorResourceProxy.instance.addDownloadCallback(downloadCallback)
        EventBus.register(this)
    }

    /**
     * 依据套1，套2，套3，进度条佩戴状态，生成皮肤数据，分发给listeners
     */
    fun onWearResChanged(type: Int) {
        Logger2.info("[SKIN]", "YocaSkinManager onWearResChanged  type = $type ")
        // Each call schedules its own task. Two quick calls for one type therefore give two
        // rebuilds and two rounds of dispatches.
        ThreadPool.getInstance().schedule({
            generateSkinData(type)
        }, 100L)
    }

    fun addListener(type: Int, listener: ListenerHost.Listener) {
        wearByType?.get(type)?.listeners?.add(listener)
    }

    fun removeListener(type: Int, listener: ListenerHost.Listener?) {
        wearByType?.get(type)?.listeners?.remove(listener)
    }

    /**
     * A RefreshEvent rebuilds both types, each as a separate delayed task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        onWearResChanged(THEME_TYPE)
        onWearResChanged(SEEKBAR_TYPE)
    }

    /**
     * Synchronized on the manager, so pool tasks that overlap cannot interleave their loops, and
     * each task posts its results as one ordered group.
     */
    @Synchronized
    private fun generateSkinData(type: Int) {
        val listenerHosts = wearByType ?: return
        val modelSources = resByType ?: return

        // A type with no host or no source list, such as an unknown int, ends here silently.
        val listenerHost = listenerHosts.get(type) ?: return
        val modelSource = modelSources.get(type) ?: return

        Logger2.info(
            "[SKIN]",
            "YocaSkinManager generate skin data step : one , check null pass , type = $type ,thread = ${Thread.currentThread().name}"
        )
        // 佩戴状态，false-未佩戴，true-已经佩戴
        val wearState = listenerHost.isEnabled()

        // 当前类型已经佩戴下来的id
        val wearId = listenerHost.getDelay()

        for (model in modelSource) {
            // Example: worn and valid for wearId gives getDataById(wearId). Worn but not valid
            // with a non-null getDefault gives getDefault(). Worn with a null default, or not worn
            // at all, gives getData().
            val skinData = if (wearState && model.isValid(wearId)) {
                Logger2.info(
                    "[SKIN]",
                    "YocaSkinManager generate skin data step : two , check wear status and local files pass  , generate paid skins  , type = $type  , resModel = $model"
                )
                model.getDataById(wearId)
            } else {
                // 有可能出现佩戴了，本地没有找到资源，这个时候这个为空值
                Logger2.info(
                    "[SKIN]",
                    "YocaSkinManager generate skin data step : two , check wear status and local files pass  , generate default skins , type = $type  , resModel = $model"
                )
                if (wearState && model.getDefault() != null) {
                    model.getDefault()
                } else {
                    model.getData()
                }
            }
            // One post per source, so theme listeners receive three dispatches per rebuild, in the
            // order first, second, third.
            mainHandler.post {
                Logger2.info(
                    "[SKIN]",
                    "YocaSkinManager generate skin data step : three , generate skins data finish! , run wear , type = $type  ,skinData = $skinData"
                )
                // A null skinData, possible from getDataById or getDefault, falls back to the
                // source's plain data.
                listenerHost.dispatch(skinData ?: model.getData())
            }
        }
    }
}
