/*
 * Builds reading-analytics events for the open chapter and uploads them through ApiClient. Each
 * report collects params from the chapter and login state and creates an event through Analytics.
 * wrapEventWithReadInfo then swaps in a ReadUA and a ReadEventInfo that carries the upload type.
 * Settlement heartbeats go through EventReportCallback. A failed one is appended to an in-memory
 * backlog that is also saved as JSON in preferences. The next live success resends that backlog,
 * and the backlog is cleared once it gets through. Action reports use ChapterReportCallback, which
 * only notifies the caller on success and keeps nothing on failure.
 */
package com.solrino.read.analysis

import android.content.Context
import android.text.TextUtils
import app.api2.ApiClient
import app.shared.AppContextHolder
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.JsonUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.Analytics
import com.solrino.common.analytics.data.AnalyticsEvent
import com.solrino.common.analytics.data.UA
import com.solrino.base.network.ResponseNoData
import com.solrino.read.network.data.DataReadEventList
import com.solrino.read.network.data.DataYouthChapterPayButton
import com.solrino.read.page.ReadBook
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.youth.page.YouthReadBook
import logging.Logger2
import app.read.buy.ReaderPrefs
import reader.R

/**
 * 阅读模块事件上报API
 *
 * ReadAnalyticsApi#wrapEventWithReadInfo
 * 根据构建好的{@link AnalyticsEvent}构建一个{@link DataReadEventList }
 *
 * ReadAnalyticsApi#requestReadEvents
 * 调用接口上传一个{@link DataReadEventList }
 *
 */
object ReadAnalyticsApi {
    const val TAG = "ReadAnalyticsAPI"

    /**
     * Preference file and key holding the pending heartbeat backlog as JSON; an empty string there
     * means nothing is pending.
     */
    private const val PREF_NAME = "read_heart_data"
    private const val KEY_HEART_EVENT = "key_heart_event"
    /**
     * Kept in milliseconds: setHeartbeatIntervalSeconds multiplies by 1000, so the default 10_000
     * is 10 seconds.
     */
    private var heartbeatIntervalMillis = 10_000L
    /**
     * Stored exactly as passed to setLocalHeartbeatInterval, with no unit conversion.
     */
    private var localHeartbeatInterval = 3_000

    // 本地缓存的阅读心跳事件
    private var cachedHeartEvents: DataReadEventList? = null

    // 阅读上报事件最多保存300条
    private const val MAX_EVENT_COUNT = 300

    /**
     * 上报结算专题 心跳数据
     */
    fun reportSettleTopic(context: Context?) {
        // Nothing is reported while no chapter is open. The upload uses localData = false, so a
        // failure is cached for retry, and a success also flushes any earlier cached heartbeats.
        val book = ReadBook.currentChapter ?: return
        // param
        val params = buildBaseParams(book)
        // event
        val event = Analytics
            .getInstance()
            .createEvent(
                context,
                "settle_topic",
                ReaderEventNames.HEART_KEY
            )
            .setType(ReaderCodes.FIRST_CODE) // 结算
            .setParams(params)
            .build()!!
        val eventList = wrapEventWithReadInfo(context, event, ReaderStatusCodes.FIRST_VALUE)
        requestReadEvents(eventList, false)
    }

    /**
     * 上报阅读行为专题 请求相关数据
     */
    fun reportActionTopic(
        context: Context?,
        callback: ((Long?) -> Unit)?
    ) {
        // Unlike the settlement report, a failed upload here is neither cached nor retried. The
        // callback receives the chapter id only when the server reports success.
        val book = ReadBook.currentChapter ?: return
        // param
        val params = buildBaseParams(book)
        // event
        val event = Analytics
            .getInstance()
            .createEvent(
                context,
                "action_topic",
                ReaderEventNames.READ_KEY
            )
            .setType(ReaderCodes.SECOND_CODE) // 行为
            .setParams(params)
            .build()!!
        val eventList = wrapEventWithReadInfo(context, event, ReaderStatusCodes.SECOND_VALUE)
        ApiClient.uploadReadEvents(eventList, ChapterReportCallback(callback, book))
    }

    /**
     * Works with a null chapter too: the map then holds uid, member type when logged in, and
     * free-read flag "0", but no chapter fields or profit type.
     */
    fun buildBaseParams(mBookChapter: BookChapter?): HashMap<String?, String?> {
        val map = HashMap<String?, String?>(14)
        map[ReaderParamKeys.uid] = LoginInfoManager.getInstance().getUid().toString()
        val loginInfo = LoginInfoManager.getInstance().getDataLogin()
        loginInfo?.let {
            map[ReaderParamKeys.getMemberType()] = loginInfo.getMemberType().toString()
        }
        mBookChapter?.let {
            map[ReaderParamKeys.getNovelId()] = mBookChapter.novel_id.toString()
            map[ReaderParamKeys.getChapterId()] = mBookChapter.chapter_id.toString()
            // Progress is ReadBook's current position divided by the word count, formatted by a
            // string resource. For example, position 1500 in a 3000-word chapter gives 0.5 before
            // formatting. A zero word count yields "0" instead of the Infinity or NaN that float
            // division would give.
            map[ReaderParamKeys.getReadProgress()] =
                if (mBookChapter.word_nums != 0)
                    String.format(
                        ResourceUtils2.getString(R.string.reader_progress_format),
                        ReadBook.durChapterPos.toFloat() / mBookChapter.word_nums
                    )
                else "0"
            map[ReaderParamKeys.getNovelType()] = mBookChapter.novel_type.toString()
            map[ReaderParamKeys.getReadPattern()] = mBookChapter.chapter_read_pattern.toString()
            map[ReaderParamKeys.getWordNums()] = mBookChapter.word_nums.toString()
        }

        // "1" only when a chapter is given and canFreeReadChapter returns true.
        map[ReaderParamKeys.getIsReadFullT()] =
            if (mBookChapter?.canFreeReadChapter() == true) "1" else "0"
        mBookChapter?.let {
            map[ReaderParamKeys.getProfitType()] = mBookChapter.profit_type.toString()
        }
        return map
    }

    /**
     * Youth-mode counterpart of buildBaseParams with the same keys. Progress comes from
     * YouthReadBook.readPos. The free-read flag and profit type come from the pay button, so they
     * are "0" and absent when the button is null.
     */
    fun buildYouthParams(
        mBookChapter: BookChapter?,
        dataYouthChapterPayButton: DataYouthChapterPayButton?
    ): HashMap<String?, String?> {
        val map = HashMap<String?, String?>(14)
        map[ReaderParamKeys.uid] = LoginInfoManager.getInstance().getDataLogin().getUid().toString()
        val loginInfo = LoginInfoManager.getInstance().getDataLogin()
        loginInfo?.let {
            map[ReaderParamKeys.getMemberType()] = loginInfo.getMemberType().toString()
        }
        mBookChapter?.let {
            map[ReaderParamKeys.getNovelId()] = mBookChapter.novel_id.toString()
            map[ReaderParamKeys.getChapterId()] = mBookChapter.chapter_id.toString()
            map[ReaderParamKeys.getReadProgress()] =
                if (mBookChapter.word_nums != 0)
                    String.format(
                        ResourceUtils2.getString(R.string.reader_progress_format),
                        YouthReadBook.readPos.toFloat() / mBookChapter.word_nums
                    )
                else "0"
            map[ReaderParamKeys.getNovelType()] = mBookChapter.novel_type.toString()
            map[ReaderParamKeys.getReadPattern()] = mBookChapter.chapter_read_pattern.toString()
            map[ReaderParamKeys.getWordNums()] = mBookChapter.word_nums.toString()
        }

        map[ReaderParamKeys.getIsReadFullT()] =
            if (dataYouthChapterPayButton?.canFreeReadChapter() == true) "1" else "0"
        dataYouthChapterPayButton?.let {
            map[ReaderParamKeys.getProfitType()] = dataYouthChapterPayButton.profit_type.toString()
        }
        return map
    }

    /**
     * Mutates the given event in place and returns it in a new single-event list. The original UA
     * is replaced by a ReadUA built from it and the device id. The original required block is
     * wrapped in a ReadEventInfo that also carries uploadType.
     */
    fun wrapEventWithReadInfo(
        context: Context?,
        analysisEvent: AnalyticsEvent,
        uploadType: Int
    ): DataReadEventList {
        val eventList = DataReadEventList()

        // 重新构造ua参数
        val srcUa: UA = analysisEvent.content.request_params.ua
        val ua: UA = ReadUA(srcUa, DeviceUtils.getUxDeviceId(context))
        ua.network = analysisEvent.content.request_params.ua.network
        analysisEvent.content.request_params.ua = ua

        //重新构造添加eventInfo和uploadType
        val eventInfo = ReadEventInfo()
        eventInfo.upload_type = uploadType
        eventInfo.setData(analysisEvent.content.required)
        analysisEvent.content.required = eventInfo
        eventList.events.add(analysisEvent)
        return eventList
    }

    /**
     * localData tells the callback whether this list is the stored backlog or a fresh event, which
     * decides between clearing, flushing and caching.
     */
    private fun requestReadEvents(eventList: DataReadEventList, localData: Boolean) {
        Logger2.info(TAG, "requestReadEvents  localData = $localData")
        ApiClient.uploadReadEvents(eventList, EventReportCallback(localData, eventList))
    }

    /**
     * Loads the persisted backlog on first use, then resends it with localData = true. It does
     * nothing when nothing is cached or stored.
     */
    private fun reportLocalHeartbeat() {
        if (cachedHeartEvents == null) {
            cachedHeartEvents = loadLocalEvents()
        }
        cachedHeartEvents?.let {
            Logger2.info(TAG, "reportLocalHeartbeat  local has HeatEventData")
            requestReadEvents(it, true)
        }
    }

    /**
     * Appends a failed live upload to the backlog and rewrites the whole backlog as JSON. When no
     * backlog exists yet, the given list object itself becomes the cache.
     */
    private fun saveEventToLocal(eventList: DataReadEventList, localData: Boolean) {
        Logger2.info(TAG, "saveEventToLocal localData = $localData")
        //本地数据不需要保存上传失败的
        if (localData) return
        if (cachedHeartEvents == null) {
            cachedHeartEvents = loadLocalEvents()
        }
        if (cachedHeartEvents == null) {
            cachedHeartEvents = eventList
        } else {
            cachedHeartEvents?.events?.let {
                // When the backlog already holds MAX_EVENT_COUNT or more, one oldest event is
                // removed before all new events are appended.
                if (it.size >= MAX_EVENT_COUNT) {
                    it.removeAt(0)
                }
                it.addAll(eventList.events)
            }
        }
        ReaderPrefs.setPrefIn(
            AppContextHolder.getInstance().context, PREF_NAME,
            KEY_HEART_EVENT, JsonUtils.toJson(cachedHeartEvents)
        )
    }

    /**
     * An empty stored value, or JSON that fails to parse, yields null.
     */
    private fun loadLocalEvents(): DataReadEventList? {
        val str = ReaderPrefs.getPrefFrom(
            AppContextHolder.getInstance().context, PREF_NAME,
            KEY_HEART_EVENT, ""
        )
        return if (str is String && !TextUtils.isEmpty(str)) {
            try {
                JsonUtils.fromJson(str, DataReadEventList::class.java) as DataReadEventList
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
    }

    /**
     * Writing an empty string makes later loadLocalEvents calls return null.
     */
    private fun clearLocalEvents() {
        cachedHeartEvents = null
        ReaderPrefs.setPrefIn(
            AppContextHolder.getInstance().context, PREF_NAME,
            KEY_HEART_EVENT, ""
        )
    }

    /**
     * Handles settlement heartbeats. A response whose isSuccess is not true is handled the same
     * way as a network error.
     */
    class EventReportCallback(
        val localData: Boolean,
        val eventList: DataReadEventList
    ) : BaseResponseObserver<ResponseNoData?>() {
        override fun onSuccess(data: ResponseNoData?) {
            //当前是心跳事件 且上报成功 看本地是否需要清理
            if (data?.isSuccess == true) {
                if (localData) {
                    clearLocalEvents()
                } else {
                    // A fresh event got through, so the stored backlog is resent now.
                    reportLocalHeartbeat()
                }
            } else {
                saveEventToLocal(eventList, localData)
            }
        }

        /**
         * saveEventToLocal ignores backlog uploads, so a backlog that fails again stays stored for
         * the next attempt.
         */
        override fun onErrorResult(throwable: Throwable) {
            saveEventToLocal(eventList, localData)
        }
    }

    class ChapterReportCallback(
        val callback: ((Long?) -> Unit)?,
        val book: BookChapter
    ) : BaseResponseObserver<ResponseNoData?>() {
        override fun onSuccess(data: ResponseNoData?) {
            if (data?.isSuccess == true) {
                if (callback != null) {
                    callback.invoke(book.chapter_id)
                }
            }
        }

        /**
         * Failures are dropped: the callback is not invoked and nothing is cached.
         */
        override fun onErrorResult(throwable: Throwable) {
        }
    }

    fun getLocalHeartbeatInterval(): Int {
        return localHeartbeatInterval
    }

    fun getHeartbeatIntervalMillis(): Long {
        return heartbeatIntervalMillis
    }

    fun setLocalHeartbeatInterval(seconds: Int) {
        if (seconds <= 0) return
        localHeartbeatInterval = seconds
    }

    /**
     * Converts seconds to milliseconds, e.g. 15 becomes 15_000. Zero or negative input keeps the
     * previous value.
     */
    fun setHeartbeatIntervalSeconds(seconds: Long) {
        if (seconds <= 0) return
        heartbeatIntervalMillis = seconds * 1000
    }
}
