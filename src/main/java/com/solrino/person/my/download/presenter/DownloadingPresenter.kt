/*
 * Drives the list of unfinished downloads by polling a download cursor. On resume, refreshTask
 * calls requestDownloadCursor, and onCursorLoaded then sets isDownloading from the rows, binds the
 * cursor to the view and queues the next request 300 ms later, until the view is paused.
 * isDownloading decides what toggleAllStartOrPause does. When any row has status 2, it pauses
 * every row. Otherwise it resumes rows with status 4 and restarts rows with status 16.
 * handleItemAction applies the same status rules to one row. convertToDownOpt turns one cursor row
 * into a DownOptBean by parsing that row's JSON according to its type column. Errors while reading
 * the cursor are logged and swallowed.
 */
package com.solrino.person.my.download.presenter

import android.content.Context
import android.database.Cursor
import android.os.Looper
import android.text.TextUtils
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.JsonUtils
import com.solrino.basemodule.download.LiveDownloadHelper
import com.solrino.collect.dbdownload.DownOptBean
import com.solrino.collect.dbdownload.DownloadDbHelper
import com.solrino.common.analytics.Analytics
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.down.DownloadFileHelper
import com.solrino.person.my.helper.MyDownloadDbHelper
import com.solrino.person.network.data.DataDownloadItem
import com.solrino.person.network.data.DataDownloadingItem
import view.contract.CursorView
import logger.Logger2
import java.util.Timer

class DownloadingPresenter :
    BaseMvpLifecycle<CursorView>() {
    private var timer: Timer? = null
    /**
     * True when the last loaded cursor had at least one row with status 2. It selects the branch
     * in toggleAllStartOrPause.
     */
    var isDownloading = false

    private val handler = LeakSafeHandler(Looper.getMainLooper())

    private val downloadListener: MyDownloadDbHelper.DownloadDbObserver =
        object : MyDownloadDbHelper.DownloadDbObserver {
            override fun onListLoaded(
                requestCode: Any,
                bizType: String,
                data: List<DataDownloadItem>?
            ) {
                super.onListLoaded(requestCode, bizType, data)
            }

            override fun onDownloadCountsChanged(
                downLoadingCount: Int,
                finishedCount: Int
            ) {
                super.onDownloadCountsChanged(downLoadingCount, finishedCount)
            }

            override fun onCursorLoaded(cursor: Cursor?) {
                super.onCursorLoaded(cursor)

                // The flag is updated before the view gets the cursor, so the view sees the state
                // that matches these rows.
                updateIsDownloadingStatus(cursor)
                viewModel?.bindCursor(cursor)
                // The next request is queued on every load. Only the isPaused check in runRefresh
                // and removeCallbacks in onViewPause stop the loop.
                handler.postDelayed(refreshTask, REFRESH_DELAY_MS)
            }
        }

    private val refreshTask: Runnable = Runnable { runRefresh() }

    private fun runRefresh() {
        // A load that finishes after pause can queue the task again, so this check keeps the loop
        // from continuing while paused.
        if (viewModel.isPaused) {
            return
        }

        MyDownloadDbHelper.instance.requestDownloadCursor()
    }

    /**
     * Walks every row and collects ids into lists, then makes at most one batch call per list. For
     * example, with isDownloading false and rows of status 4, 16 and 8, the first row is resumed,
     * the second is restarted and the third is left alone. Because the batch calls come after the
     * loop, an exception on any row means no rows are changed.
     */
    fun toggleAllStartOrPause(cursor: Cursor?) {
        if (cursor == null) {
            return
        }
        try {
            if (!cursor.isClosed && cursor.moveToFirst()) {
                val allStartDownIds = ArrayList<Long>()
                val allContinueDownIds = ArrayList<Long>()
                val allPauseDownIds = ArrayList<Long>()
                do {
                    val idInt = cursor.getColumnIndex("_id")
                    val id = cursor.getLong(idInt)
                    // In downloading mode every row is paused, whatever its status.
                    if (isDownloading) {
                        allStartDownIds.add(id)
                    } else {
                        val downTypeIndex = cursor.getColumnIndex("extra_data_4")
                        val downType = cursor.getString(downTypeIndex)
                        val statusIndex = cursor.getColumnIndex("status")
                        val status = cursor.getInt(statusIndex)
                        when (status) {
                            4 -> {
                                allPauseDownIds.add(id)
                            }

                            16 -> {
                                allContinueDownIds.add(id)
                            }

                        }
                        // Called for every row in this branch, whatever its status.
                        downloadExtraFile(downType, cursor)
                    }
                } while (cursor.moveToNext())

                if (isDownloading) {
                    if (allStartDownIds.isNotEmpty()) {
                        DownloadDbHelper.getInstance(attachedContext)
                            .pauseDownload(*allStartDownIds.toLongArray())
                    }
                } else {
                    if (allContinueDownIds.isNotEmpty()) {
                        DownloadDbHelper.getInstance(attachedContext)
                            .restartDownload(*allContinueDownIds.toLongArray())
                    }
                    if (allPauseDownIds.isNotEmpty()) {
                        DownloadDbHelper.getInstance(attachedContext)
                            .resumeDownload(*allPauseDownIds.toLongArray())
                    }
                }
            }
            // Re-queries so the view picks up the changed statuses. This runs even when the cursor
            // was closed or empty.
            MyDownloadDbHelper.instance.requestDownloadCursor()
        } catch (e: Exception) {
            Logger2.error(TAG, "allStartOrPauseClick exception , e = $e")
        }
    }

    /**
     * Only type "0" rows are handled. A non-numeric extra_data_2 value or bad JSON lands in the
     * catch block, so one bad row does not stop the caller's loop.
     */
    private fun downloadExtraFile(downType: String, cursor: Cursor) {
        try {
            when (downType) {
                "0" -> {
                    val extraDataJsonIndex =
                        cursor.getColumnIndex("extra_data_json")
                    val extraDataJson = cursor.getString(extraDataJsonIndex)
                    val resStatusIndex = cursor.getColumnIndex("extra_data_2")
                    val resStatus = cursor.getString(resStatusIndex)
                    val roomInfo =
                        JsonUtils.fromJson(extraDataJson, DataLiveRoomInfo::class.java)
                    if (!TextUtils.isEmpty(resStatus)) {
                        downloadLiveRoomFile(resStatus?.toInt() ?: 0, attachedContext, roomInfo)
                    }
                }

                else -> {}
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "downloadExtraFile exception , e = $e")
        }
    }

    fun registerListener() {
        MyDownloadDbHelper.instance.addListener(downloadListener)
    }

    /**
     * The flag is reset first, so a closed or empty cursor, or an exception before a match is
     * found, leaves it false. The walk stops at the first row with status 2.
     */
    fun updateIsDownloadingStatus(cursor: Cursor?) {
        if (cursor == null) {
            return
        }
        try {
            isDownloading = false
            if (!cursor.isClosed && cursor.moveToFirst()) {
                do {
                    val statusIndex = cursor.getColumnIndex("status")
                    val status = cursor.getInt(statusIndex)
                    if (status == 2) {
                        isDownloading = true
                        break
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "updateIsDownloadingStatus exception , e = $e")
        }
    }

    /**
     * Returns null for a null cursor, a position at or beyond count, or any read or parse error.
     * The cursor is left moved to the position, which callers that share the cursor should keep in
     * mind.
     */
    fun convertToDownOpt(cursor: Cursor?, position: Int): DownOptBean? {
        cursor ?: return null
        try {
            if (cursor.count <= position) {
                return null
            }
            cursor.moveToPosition(position)
            //下载id
            val downLoadIdIndex = cursor.getColumnIndex("_id")
            val downLoadId = cursor.getInt(downLoadIdIndex)
            //下载状态
            val downLoadStatusIndex = cursor.getColumnIndex("status")
            val downLoadStatus = cursor.getInt(downLoadStatusIndex)
            //下载类型
            val downTypeIndex = cursor.getColumnIndex("extra_data_4")
            val downType = cursor.getString(downTypeIndex)
            val extraDataJsonIndex = cursor.getColumnIndex("extra_data_json")
            val extraDataJson = cursor.getString(extraDataJsonIndex)
            var bizContentId = 0L
            // The content id depends on the type: "1" takes the drama id nested in the set JSON,
            // "2" and "3" take the set id, and "0" takes the room id. Any other type, or a field
            // that fails to parse, leaves it at 0.
            when (downType) {
                "1" -> {
                    val downloadRadioDramaSet =
                        JsonUtils.fromJson(
                            extraDataJson,
                            DataRadioDramaSet::class.java
                        )
                    bizContentId = downloadRadioDramaSet?.radioDramaResp?.radioDramaId ?: 0L
                }

                "2", "3" -> {
                    val radioDramaSet =
                        JsonUtils.fromJson(
                            extraDataJson,
                            DataRadioDramaSet::class.java
                        )
                    bizContentId = radioDramaSet?.setId ?: 0L
                }

                "0" -> {
                    val roomInfo =
                        JsonUtils.fromJson(
                            extraDataJson,
                            DataLiveRoomInfo::class.java
                        )
                    bizContentId = roomInfo?.roomId ?: 0L
                }
            }

            return DownOptBean(
                downLoadStatus,
                bizContentId,
                downLoadId,
                downType
            )
        } catch (e: Exception) {
            Logger2.error(TAG, "covert2DownOptBean exception , e = $e")
            return null
        }
    }


    /**
     * Only a resStatus of 3 starts the live room download. Every other value does nothing.
     */
    private fun downloadLiveRoomFile(
        resStatus: Int,
        context: Context,
        roomInfo: DataLiveRoomInfo?
    ) {
        if (resStatus == 3) {
            //重启直播间下载
            LiveDownloadHelper.getInstance().downloadLiveRoom(
                context, roomInfo,
                "Android_MyDownloadFragment"
            )
        }
    }

    /**
     * Applies the per-row rules: status 1 or 2 pauses the download, 4 resumes it and 16 restarts
     * it. Any other status does nothing. For type "0" rows with a non-empty resStatus, resume and
     * restart also pass that value to downloadLiveRoomFile.
     */
    fun handleItemAction(data: DataDownloadingItem?) {
        data ?: return
        when (data.dbStatus) {
            1, 2 -> {
                DownloadDbHelper.getInstance(attachedContext).pauseDownload(data.dbId.toLong())
            }

            4 -> {
                DownloadDbHelper.getInstance(attachedContext).resumeDownload(data.dbId.toLong())
                if (data.dbType == "0" && !TextUtils.isEmpty(data.resStatus)) {
                    downloadLiveRoomFile(data.resStatus?.toInt() ?: 0, attachedContext, data.roomInfo)
                }
            }

            16 -> {
                // Files are deleted before the restart, so the download starts again from nothing.
                DownloadFileHelper.getInstance()
                    .deleteDownloadFiles(data.dbType, data.contentId)
                DownloadDbHelper.getInstance(attachedContext).restartDownload(data.dbId.toLong())
                if (data.dbType == "0" && !TextUtils.isEmpty(data.resStatus)) {
                    downloadLiveRoomFile(data.resStatus?.toInt() ?: 0, attachedContext, data.roomInfo)
                }
            }
        }
    }

    fun trackListShow() {
        Analytics.getInstance().createEvent(attachedContext, "default", "my_downloading_list_show")
            .setEventType("7")
            .commit()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        // Pairs with registerListener.
        MyDownloadDbHelper.instance.removeListener(downloadListener)
    }

    override fun onViewResume() {
        super.onViewResume()
        // Loads the cursor at once on resume, which starts the polling loop.
        handler.post(refreshTask)
    }

    override fun onViewPause() {
        super.onViewPause()
        handler.removeCallbacks(refreshTask)
    }

    companion object {
        const val TAG = "DownloadingPresenter"

        /**
         * Interval between the end of one cursor load and the next request.
         */
        const val REFRESH_DELAY_MS: Long = 300L
    }
}
