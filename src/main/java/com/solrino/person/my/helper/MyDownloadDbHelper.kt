/*
 * Reads the download database off the main thread and turns cursors into list items, counts or a
 * raw cursor. It then posts the results to registered observers on the main looper. Each request
 * method picks a status filter, an order column, a sort value and an optional limit for
 * queryDownloadDb, then runs on ThreadPool. List parsing keeps only rows with status 8. Type "1"
 * episodes are grouped under one copied DataRadioDrama per drama id, while other types become one
 * item per row. Parsing can also write a corrected set number back through DownloadManager.
 */
package com.solrino.person.my.helper

import android.database.Cursor
import android.os.Looper
import app.shared.AppContextHolder
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.threadpool.ThreadPool
import com.solrino.base.utils.JsonUtils
import com.solrino.basemodule.download.DownloadManager
import com.solrino.collect.dbdownload.DownloadDbHelper
import com.solrino.collect.dbdownload.DbDownloadManager
import com.solrino.data.common.BizType
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.network.data.DataDownloadItem
import logging.Logger2
import radio.RadioDramaHelper

class MyDownloadDbHelper private constructor() {
    /**
     * Built on the main looper, so every observer callback runs on the UI thread even though the
     * queries run on pool threads.
     */
    private val handler = LeakSafeHandler(Looper.getMainLooper())
    /**
     * Passed as the status filter for the count and cursor requests.
     */
    private val allDownTypes = intArrayOf(
        2,
        1,
        0,
        -2,
        3
    )
    /**
     * Filter used when the room list is requested.
     */
    private val roomDownTypes = intArrayOf(
        0,
        -2
    )
    /**
     * Stays null until the first addListener call. The list is iterated inside main-thread posts,
     * and add and remove have no locking of their own.
     */
    private var listeners: ArrayList<DownloadDbObserver?>? = null

    companion object {
        const val TAG = "MyDownloadDbHelper"

        /**
         * Synchronized lazy init yields one shared instance for all threads.
         */
        val instance: MyDownloadDbHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MyDownloadDbHelper()
        }
    }

    /**
     * Every method has an empty default body, so an observer overrides only the callbacks it
     * needs.
     */
    interface DownloadDbObserver {
        /**
         * 下载列表数据回调
         */
        fun onListLoaded(requestId: Any, bizType: String, dataList: List<DataDownloadItem>?) {}

        /**
         * 下载数量回调
         * @param unDownloadedCount 未下载完成的数量
         * @param downloadingCount 正在下载的数量
         */
        fun onDownloadCountsChanged(unDownloadedCount: Int, downloadingCount: Int) {}

        /**
         * 下载游标数据回调（全部下载类型）
         */
        fun onCursorLoaded(cursor: Cursor?) {}
    }

    fun addListener(listener: DownloadDbObserver?) {
        if (null == listener) {
            return
        }
        if (null == listeners) {
            listeners = ArrayList<DownloadDbObserver?>()
        }
        // Duplicates are not filtered, so adding the same listener twice delivers each callback
        // twice.
        listeners?.add(listener)
    }

    fun removeListener(listener: DownloadDbObserver?) {
        // Removes only the first matching entry, and does nothing while the list is still null.
        listeners?.remove(listener)
    }

    /**
     * 根据下载类型 type 获取对应的 bizType code
     * @param type 下载类型
     */
    fun getBizTypeCode(type: String?): Int {
        // Null or unrecognized type strings fall through to the ROOM code.
        if (type != null) {
            when (type) {
                "1" -> return BizType.RADIO_DRAMA.code
                "2" -> return BizType.RECORD.code
                "3" -> return BizType.VOICE.code
                else -> {}
            }
        }

        return BizType.ROOM.code
    }

    /**
     * 查询已下载列表数据
     * @param requestId 请求标识，回调时原样返回
     * @param bizType 当前动作类型，面向不同列表
     * @param orderBy 排序依据
     * @param sort 排序方式
     */
    fun requestDownloadList(requestId: Any, bizType: String?, orderBy: String = "last_modified_timestamp", sort: Int = 2) {
        // A null bizType returns without any callback, so no onListLoaded follows.
        if (null == bizType) {
            return
        }
        // Maps the bizType string to a filter set; for example, the VOICE code string selects {3}.
        // Any other bizType returns with no query and no callback.
        val downTypes: IntArray = when (bizType) {
            BizType.RADIO_DRAMA.code.toString() -> {
                intArrayOf(1)
            }

            BizType.RECORD_SET.code.toString() -> {
                intArrayOf(2)
            }

            BizType.VOICE.code.toString() -> {
                intArrayOf(3)
            }

            BizType.ROOM.code.toString() -> {
                roomDownTypes
            }

            else -> {
                // 其他类型不查询
                return
            }
        }

        // The cursor is parsed and closed on the pool thread before posting, so observers only
        // receive the finished list. requestId and bizType are echoed back unchanged.
        ThreadPool.getInstance().execute {
            val cursor = queryDownloadDb(downTypes, orderBy, sort, null)
            val dataList = parserDownloadListCursor(cursor)
            cursor?.close()
            handler.post {
                listeners?.forEach { listener ->
                    listener?.onListLoaded(requestId, bizType, dataList)
                }
            }
        }
    }

    /**
     * 查询下载数量（未完成数、下载中数）
     */
    fun requestDownloadCounts() {
        // Results are posted by parserDownloadingCountCursor itself; a failed query yields a null
        // cursor and therefore no callback.
        ThreadPool.getInstance().execute {
            val cursor = queryDownloadDb(
                this.allDownTypes,
                "last_modified_timestamp",
                2,
                null
            )
            parserDownloadingCountCursor(cursor)
            cursor?.close()
        }
    }

    /**
     * 获取下载游标数据
     */
    fun requestDownloadCursor() {
        // This cursor is handed to every observer and is not closed here. A failed query delivers
        // null to onCursorLoaded.
        ThreadPool.getInstance().execute {
            val cursor = queryDownloadDb(
                this.allDownTypes,
                "_id",
                1,
                23
            )
            handler.post {
                listeners?.forEach { listener ->
                    listener?.onCursorLoaded(cursor)
                }
            }
        }
    }

    /**
     * @param downTypes 目标数据集类型
     * @param orderBy 排序类型 字段
     * @param sort 排序方式 升序、降序
     * @return 当前游标的Cursor
     */
    private fun queryDownloadDb(
        downTypes: IntArray?,
        orderBy: String?,
        sort: Int,
        limit: Int?
    ): Cursor? {
        try {
            val instance = DownloadDbHelper.getInstance(AppContextHolder.getInstance().getContext())
            // Debug mode is switched on for every query made through this helper.
            instance.setDebug(true)
            val downloadQuery = DbDownloadManager.Query()
            downloadQuery.setFilterByStatus(downTypes)
            // 限量查询（非必要）
            if (limit != null) {
                downloadQuery.setLimit(limit)
            }
            // 排序条件
            downloadQuery.orderBy(orderBy, sort)
            return instance.query(downloadQuery)
        } catch (ex: Exception) {
            Logger2.e(TAG, "realQueryDownloadDb exception , e = $ex")
            return null
        }
    }

    /**
     * 解析下载数据库 -> 对应的bean
     * @param cursor 当前下载数据bean Cursor
     * @return bean list
     */
    private fun parserDownloadListCursor(cursor: Cursor?): List<DataDownloadItem> {
        // The same list is returned on null, closed or empty cursors and after an exception, so
        // callers may receive a partial list.
        val list: MutableList<DataDownloadItem> = ArrayList<DataDownloadItem>()
        if (cursor == null) {
            return list
        }
        try {
            // 检测原始cursor数据
            if (cursor.isClosed || !cursor.moveToFirst()) {
                return list
            }
            /**
             * Cursor数据遍历
             */
            do {
                val status = cursor.getInt(cursor.getColumnIndex("status"))
                // 只解析已下载完成的记录
                if (status != 8) {
                    // Inside do-while, continue jumps to the moveToNext() condition, so skipped
                    // rows still advance the cursor.
                    continue
                }
                // 当前bean 基本信息（dbId、type、status）
                val downId =
                    cursor.getInt(cursor.getColumnIndex("_id"))
                val bean = DataDownloadItem()
                bean.dbId = downId
                bean.dbStatus = status
                // 下载类型
                val downType =
                    cursor.getString(cursor.getColumnIndex("extra_data_4"))
                bean.dbType = downType
                // 当前数据集详情 json
                val extraDataValue =
                    cursor.getString(cursor.getColumnIndex("extra_data_json"))
                // 本地文件路径
                var localUri =
                    cursor.getString(cursor.getColumnIndex("local_uri"))
                if (localUri == null) {
                    // A null local_uri becomes an empty string, so the parsed objects always get a
                    // non-null path.
                    localUri = ""
                }
                // 当前下载记录 单位：字节
                val totalSize =
                    cursor.getLong(cursor.getColumnIndex("total_size"))
                // 对应的广播剧id
                val referer =
                    cursor.getString(cursor.getColumnIndex("referer"))
                val setNo =
                    cursor.getInt(cursor.getColumnIndex("set_number"))
                // For types "2" and "3" the bean is added even when parserDramaSet returns null,
                // leaving radioDramaSet null.
                when (downType) {
                    "2", "3" -> {
                        // 解析单集数据
                        val dramaSet = parserDramaSet(downId, extraDataValue, localUri, totalSize, setNo)
                        bean.radioDramaSet = dramaSet
                        list.add(bean)
                    }

                    "1" -> {
                        // 解析单集数据
                        val dramaSet = parserDramaSet(downId, extraDataValue, localUri, totalSize, setNo)
                        if (null == dramaSet) {
                            continue
                        }
                        val dataRadioDrama = dramaSet.radioDramaResp
                        if (null == dataRadioDrama) {
                            continue
                        }
                        // 根据广播剧id 查找列表中已添加的广播剧
                        val tempRadioId: Long? = if (referer != null) {
                            // A non-numeric referer throws here, and the outer catch then ends the
                            // whole parse with only the items collected so far.
                            referer.toLong()
                        } else {
                            null
                        }
                        // For example, three rows with referer "42" produce one list item: the
                        // first creates the group and all three episodes join its set list.
                        // Matching compares against the copied drama's own id, so grouping depends
                        // on that id equaling the referer.
                        var saveDrama = findDramaByRadioId(list, tempRadioId)
                        // 不存在时新建广播剧 item
                        if (saveDrama == null) {
                            // 设置空的 二级标签子单集 List
                            saveDrama = copyDrama(dataRadioDrama)
                            // The copy's set list is replaced with an empty one, so only episodes
                            // from download rows are collected under it. If the copy fails it is
                            // null: the bean is still added with a null radioDrama, and this
                            // episode is dropped.
                            saveDrama?.setSetRespList(ArrayList<DataRadioDramaSet?>())
                            // 当前目标radioDrama，直接设置内层数据
                            bean.radioDrama = saveDrama
                            list.add(bean)
                        }
                        // 将当前单集添加到子单集列表中
                        val localSetList = saveDrama?.setRespList
                        if (null != localSetList) {
                            localSetList.add(dramaSet)
                        }
                    }

                    "0" -> {
                        // 解析直播间数据
                        val roomInfo = parserRoomInfo(extraDataValue, localUri, totalSize)
                        // The room bean is added even when the JSON fails to parse and roomInfo is
                        // null.
                        bean.roomInfo = roomInfo
                        list.add(bean)
                    }

                    else -> {}
                }
            } while (cursor.moveToNext())
        } catch (ex: Exception) {
            Logger2.e(TAG, "parserDownloadListCursor exception $ex")
        }

        return list
    }

    /**
     * 统计未完成数量与下载中数量并回调
     * @param cursor 当前列表对应的游标
     */
    private fun parserDownloadingCountCursor(cursor: Cursor?) {
        // With a null cursor, nothing is posted.
        if (cursor == null) {
            return
        }
        var unDownloadCount = 0
        var downloadingCount = 0
        try {
            if (!cursor.isClosed && cursor.moveToFirst()) {
                do {
                    // 未下载完成的计数
                    val dbStatus = cursor.getInt(
                        cursor.getColumnIndex("status")
                    )
                    // A row with status 2 is counted in both totals. For example, statuses [8, 2,
                    // 2] give 2 unfinished and 2 downloading.
                    if (8 != dbStatus) {
                        unDownloadCount++
                    }
                    // 本地下载库 比对 正在下载字段
                    if (2 == dbStatus) {
                        downloadingCount++
                    }
                } while (cursor.moveToNext())
            }
        } catch (ex: Exception) {
            Logger2.e(TAG, "parserDownloadingCountCursor exception $ex")
        }
        // Counts are posted even after an exception, carrying whatever was tallied before it.
        handler.post {
            listeners?.forEach { listener ->
                listener?.onDownloadCountsChanged(
                    unDownloadCount,
                    downloadingCount
                )
            }
        }
    }

    /**
     * 根据radioDramaId 查找列表中已存在的广播剧
     * @param beans 已添加的数据集合
     * @param radioDramaId 当前下载库记录 radioDramaId
     */
    private fun findDramaByRadioId(beans: List<DataDownloadItem>?, radioDramaId: Long?): DataRadioDrama? {
        // The first match wins. With a null id, an item lacking a radioDrama also matches, but it
        // yields null, so the caller starts a new group.
        return beans?.firstOrNull { downItem ->
            downItem.radioDrama?.getRadioDramaId() == radioDramaId
        }?.radioDrama
    }

    /**
     * dataRadioDrama 粗略拷贝，保持数据独立无引用影响
     * @param dataRadioDrama 原始下载信息 转换重新的 dataRadioDrama
     */
    private fun copyDrama(dataRadioDrama: DataRadioDrama): DataRadioDrama? {
        // The JSON round trip gives an object independent of the parsed one, and returns null if
        // deserialization fails.
        val jsonStr = JsonUtils.toJson(dataRadioDrama)
        val target = JsonUtils.fromJson<DataRadioDrama?>(
            jsonStr,
            DataRadioDrama::class.java
        )
        return target
    }

    /**
     * 视频下载 信息解析
     * @param extraData 数据 json
     * @param videoLocalUri 本地视频路径
     */
    private fun parserRoomInfo(extraData: String?, videoLocalUri: String?, totalSize: Long): DataLiveRoomInfo? {
        // 当前视频 基本信息
        val roomInfo = JsonUtils.parseJson(
            extraData,
            DataLiveRoomInfo::class.java
        ) as DataLiveRoomInfo?
        if (roomInfo != null) {
            // The local file path and byte size from the database row override whatever the JSON
            // held.
            roomInfo.setVideoLocalUrl(videoLocalUri)
            roomInfo.setTotalSizeBytes(totalSize)
        }
        return roomInfo
    }

    /**
     * 广播下载
     * @param dbId 数据库对应的dbId
     * @param extraData 单集data 数据
     * @param audioLocalUri 单集本地uri
     */
    private fun parserDramaSet(dbId: Int, extraData: String?, audioLocalUri: String?, totalSize: Long, setNo: Int): DataRadioDramaSet? {
        // 当前单集音频下载信息
        val dramaSet = JsonUtils.parseJson(
            extraData,
            DataRadioDramaSet::class.java
        ) as DataRadioDramaSet?
        if (dramaSet != null) {
            // 数据库自增长主键ID
            dramaSet.setDbId(dbId)
            // The audio URL is overwritten with the local path, which is the value that
            // playDownloadedSet later logs.
            dramaSet.setSetAudioUrl(audioLocalUri)
            dramaSet.setTotalSizeBytes(totalSize)
            // 刷新修改单集No
            notifyUpdateSetNoIfNeed(
                dramaSet.radioDramaId,
                dramaSet.setId,
                dbId,
                setNo
            )
        }
        return dramaSet
    }

    /**
     * 存在异常情况，空缺setNo，校验补充setNo
     * @param radioId 当前单集radioId
     * @param setId 当前单集setId
     * @param downloadDBId 本地下载库 dbId
     * @param downloadDBSet 本地下载库，存储单集编号
     */
    private fun notifyUpdateSetNoIfNeed(radioId: Long?, setId: Long?, downloadDBId: Int, downloadDBSet: Int) {
        // Runs only when the stored set number is 0 or less and both ids are present. The lookup
        // runs on the pool thread during list parsing.
        if (downloadDBSet > 0 || null == radioId || null == setId) {
            return
        }
        // 查找对应的下载任务
        val downloadTask = DownloadManager.getInstance()
            .findTask(setId, radioId, DataRadioDramaSet::class.java)
        if (null == downloadTask) {
            return
        }
        // 由下载任务数据转换单集
        val downTaskSet = RadioDramaHelper.newInstance().converter.toDramaSet(downloadTask.data)
        val setNo: Int = if (downTaskSet != null) {
            downTaskSet.setNo
        } else {
            return
        }
        // Only a positive number from the download task is written back, keyed by the row's dbId.
        // The DataRadioDramaSet being parsed is not modified here.
        if (setNo > 0) {
            // 刷新当前异常状态
            val instance = DownloadManager.getInstance()
            instance.updateSetNo(setNo, downloadDBId)
        }
    }
}
