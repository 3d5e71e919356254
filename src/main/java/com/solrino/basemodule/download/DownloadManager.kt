package com.solrino.basemodule.download

import android.content.ContentValues
import app.shared.AppContextHolder
import com.solrino.base.utils.JsonUtils
import com.solrino.collect.dbdownload.DbDownloadManager
import com.solrino.collect.dbdownload.DownloadDbHelper

/**
 * The download tasks kept in the download database: a task is the row of one content (its id in
 * extra_data_id, the drama it belongs to in referer) with the content's data as JSON.
 */
class DownloadManager private constructor() {

    /**
     * One download task: its row id and the content data read as the requested type.
     */
    class DownloadTask<T>(val dbId: Long, val data: T?)

    companion object {
        private val sInstance by lazy { DownloadManager() }

        @JvmStatic
        fun getInstance(): DownloadManager = sInstance
    }

    private fun dbHelper() = DownloadDbHelper.getInstance(AppContextHolder.getInstance().getContext())

    /**
     * The task of content contentId that belongs to parentId, or null when there is none.
     */
    fun <T> findTask(contentId: Long, parentId: Long, clazz: Class<T>): DownloadTask<T>? {
        dbHelper().readableDatabase.query(
            DbDownloadManager.TABLE,
            arrayOf(DbDownloadManager.COLUMN_ID, DbDownloadManager.COLUMN_EXTRA_DATA_JSON),
            DbDownloadManager.COLUMN_EXTRA_DATA_ID + " = ? AND " + DbDownloadManager.COLUMN_REFERER + " = ?",
            arrayOf(contentId.toString(), parentId.toString()),
            null, null, null, "1"
        ).use { cursor ->
            if (!cursor.moveToFirst()) {
                return null
            }
            return DownloadTask(cursor.getLong(0), JsonUtils.parseJson(cursor.getString(1), clazz))
        }
    }

    /**
     * Stores setNo as the set number of the row dbId.
     */
    fun updateSetNo(setNo: Int, dbId: Int) {
        val values = ContentValues()
        values.put(DbDownloadManager.COLUMN_SET_NUMBER, setNo)
        dbHelper().writableDatabase.update(
            DbDownloadManager.TABLE, values,
            DbDownloadManager.COLUMN_ID + " = ?", arrayOf(dbId.toString())
        )
    }
}
