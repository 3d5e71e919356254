package com.solrino.basemodule.download

import android.content.ContentValues
import android.content.Context
import com.solrino.base.utils.JsonUtils
import com.solrino.collect.dbdownload.DbDownloadManager
import com.solrino.collect.dbdownload.DownloadDbHelper
import com.solrino.data.live.DataLiveRoomInfo

/**
 * Downloads of live-room replays, kept in the download database as rows of type "0" whose
 * extra_data_id is the room id.
 */
class LiveDownloadHelper private constructor() {

    companion object {
        private const val TYPE_ROOM = "0"
        private val sInstance by lazy { LiveDownloadHelper() }

        @JvmStatic
        fun getInstance(): LiveDownloadHelper = sInstance
    }

    /**
     * Puts the room's download back to waiting with its progress cleared, or adds it as a new
     * waiting download; pageName is the page that asked for it, kept in extra_data_2.
     */
    fun downloadLiveRoom(context: Context, roomInfo: DataLiveRoomInfo?, pageName: String?) {
        roomInfo ?: return
        val helper = DownloadDbHelper.getInstance(context)
        val db = helper.writableDatabase
        val rowId = db.query(
            DbDownloadManager.TABLE, arrayOf(DbDownloadManager.COLUMN_ID),
            DbDownloadManager.COLUMN_EXTRA_DATA_ID + " = ? AND " + DbDownloadManager.COLUMN_EXTRA_DATA_4 + " = ?",
            arrayOf(roomInfo.roomId.toString(), TYPE_ROOM), null, null, null, "1"
        ).use { if (it.moveToFirst()) it.getLong(0) else null }
        if (rowId != null) {
            helper.restartDownload(rowId)
            return
        }
        val values = ContentValues()
        values.put(DbDownloadManager.COLUMN_STATUS, DbDownloadManager.STATUS_PENDING)
        values.put(DbDownloadManager.COLUMN_EXTRA_DATA_ID, roomInfo.roomId)
        values.put(DbDownloadManager.COLUMN_EXTRA_DATA_2, pageName)
        values.put(DbDownloadManager.COLUMN_EXTRA_DATA_4, TYPE_ROOM)
        values.put(DbDownloadManager.COLUMN_EXTRA_DATA_JSON, JsonUtils.toJson(roomInfo))
        values.put(DbDownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis())
        db.insert(DbDownloadManager.TABLE, null, values)
    }
}
