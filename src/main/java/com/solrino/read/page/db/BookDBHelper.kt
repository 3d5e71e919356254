/*
 * Keeps two GreenDao tables through a single object: an index of cached chapter files and a table
 * of chapter records. scheduleDailyCacheCheck runs at most once per calendar day. It measures the
 * cache root in a coroutine, and above 100 MB it calls trimCache. trimCache deletes files in
 * ascending lastCacheTime order until 50 MB is freed, then deletes their index rows. queryOffset,
 * cacheSize and removedCaches carry trim progress and are cleared by resetCacheState after the
 * task ends. cacheChapter writes the rows and timestamps that trimCache sorts by.
 */
package com.solrino.read.page.db

import android.annotation.SuppressLint
import android.text.TextUtils
import com.solrino.db.data.DataBookChapterCacheDB
import com.solrino.db.data.DataBookChapterRecordDB
import com.solrino.db.gen.DataBookChapterCacheDBDao
import com.solrino.db.gen.DataBookChapterRecordDBDao
import com.solrino.db.greendao.GreenDaoManager
import com.solrino.read.page.coroutine.CoroutineTask
import com.solrino.read.page.entities.data.BookChapter
import log.Logger2
import app.read.buy.ReadBookFileUtil
import app.read.buy.ReaderPrefs
import java.io.File
import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 缓存管理
 */
object BookDBHelper {

    const val TAG = "BookDBHelper"

    private const val BATCH_SIZE = 50 // 每批处理的文件数量
    /**
     * Row offset of the next batch; only advances, because rows are kept until the whole scan
     * ends.
     */
    private var queryOffset = 0
    /**
     * Bytes freed so far in the current trim, compared against TRIM_TARGET_SIZE.
     */
    private var cacheSize = 0L
    /**
     * Rows whose files were deleted; they are removed from the table only after the loop so paging
     * offsets stay valid.
     */
    private var removedCaches = mutableListOf<DataBookChapterCacheDB>()


    fun scheduleDailyCacheCheck() {

        // Holds the yyyy-MM-dd date of the last run, empty before the first run.
        val lastRunDate =
            ReaderPrefs.getPrefDefault("key_clear_cache_data", "")

        val date = getDateString()

        if (lastRunDate == date) {
            return
        }
        // The date is saved before the coroutine starts, so a failed or partial run is not retried
        // until the next day.
        ReaderPrefs.setPrefDefault("key_clear_cache_data", date)

        // 检查缓存目录大小，超出上限时清理
        CoroutineTask.launch {
            ReadBookFileUtil.getCacheRoot()?.let { path ->
                val file = File(path)
                if (file.exists()) {
                    val used = computeSize(file)
                    if (used > MAX_CACHE_SIZE) {
                        trimCache()
                    }
                }
            }
        }.catch { resetCacheState()
        }.onFinally { resetCacheState()
        }.onSuccess { resetCacheState()
        }
    }

    /**
     * Called from the catch, finally and success callbacks so a later trim starts from offset 0
     * with nothing counted.
     */
    private fun resetCacheState() {
        queryOffset = 0
        cacheSize = 0L
        removedCaches.clear()

    }

    /**
     * Example: a 120 MB cache root exceeds this limit and triggers a trim that stops after the
     * first file pushing cacheSize to 50 MB or more.
     */
    private const val MAX_CACHE_SIZE = 100L * 1024 * 1024   // 100M
    private const val TRIM_TARGET_SIZE = 50L * 1024 * 1024  // 50M

    private fun trimCache() {
        try {
            val cacheDao = getCacheDao() ?: return
            // Loops batch by batch until enough bytes are freed or the table runs out of rows.
            while (cacheSize < TRIM_TARGET_SIZE) {
                val batch = cacheDao.queryBuilder()
                    .orderAsc(DataBookChapterCacheDBDao.Properties.LastCacheTime) // 按时间升序
                    .offset(queryOffset) // 设置偏移量
                    .limit(BATCH_SIZE)  // 每次查询50条记录
                    .list()

                // An empty batch means every row was scanned without reaching the target; whatever
                // was collected is still deleted below.
                if (batch.isEmpty()) {
                    break
                }

                // 计算并删除文件
                for (cache in batch) {
                    // The row id is the file path that cacheChapter stored; rows whose file is
                    // gone are skipped and stay in the table.
                    val file = File(cache.id).takeIf { it.exists() }
                    if (file != null) {
                        cacheSize += file.length()
                        removedCaches.add(cache)
                        deleteFile(file)
                        if (cacheSize >= TRIM_TARGET_SIZE) {
                            break
                        }
                    }
                }

                // 更新查询偏移量
                if (cacheSize < TRIM_TARGET_SIZE) {
                    // Since rows are not deleted yet, the next query must skip the 50 rows already
                    // scanned; with offset 0 it would return them again.
                    queryOffset += BATCH_SIZE
                }
            }

            // 删除数据库中的记录
            removedCaches.forEach { cacheDao.delete(it) }
        } catch (e: SQLException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteFile(file: File) {
        try {
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @SuppressLint("SimpleDateFormat")
    private fun getDateString(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date())
    }

    private fun getCacheDao(): DataBookChapterCacheDBDao? {
        return GreenDaoManager.getInstance().daoSession.dataBookChapterCacheDBDao
    }

    private fun getRecordDao(): DataBookChapterRecordDBDao? {
        return GreenDaoManager.getInstance().daoSession.dataBookChapterRecordDBDao
    }

    /**
     * Sums regular file lengths recursively; an unreadable directory (listFiles null) or a missing
     * path counts as 0.
     */
    private fun computeSize(file: File): Long {
        if (file.isDirectory) {
            var size = 0L
            file.listFiles()?.forEach { child ->
                size += if (child.isFile) child.length() else computeSize(child)
            }
            return size
        }
        return if (file.isFile) file.length() else 0L
    }

    /**
     * 清除全部缓存
     */
    @Synchronized
    fun clearAllCache() {
        // Removes only the index rows; files on disk are not touched here.
        getCacheDao()?.deleteAll()
    }


    //==================缓存章节记录 begin====================
    @Synchronized
    fun queryRecordById(id: String): DataBookChapterRecordDB? {
        val dao = getRecordDao()
        if (dao == null) {
            Logger2.e(TAG, "queryBookChapterRecordData dao is null")
            return null
        }
        // Returns null when no row has this id.
        return dao.queryBuilder()
            .where(DataBookChapterRecordDBDao.Properties.Id.eq(id))
            .unique()
    }

    @Synchronized
    fun saveRecord(db: DataBookChapterRecordDB?) {
        if (db == null) return
        try {
            val dao = getRecordDao()
            if (dao == null) {
                Logger2.e(TAG, "saveBookChapterRecordData dao is null")
                return
            }
            // Replaces any existing row with the same key, so saving twice keeps one row.
            dao.insertOrReplace(db)
        } catch (e: Exception) {
            Logger2.e(TAG, "saveBookChapterRecordData error:" + e.message)
        }
    }

    @Synchronized
    fun updateRecord(dataBookChapterRecordDB: DataBookChapterRecordDB) {
        try {
            val dao = getRecordDao()
            if (dao == null) {
                Logger2.e(TAG, "updateBookChapterRecordData dao is null")
                return
            }
            dao.update(dataBookChapterRecordDB)
        } catch (e: Exception) {
            Logger2.e(TAG, "updateBookChapterRecordData error:" + e.message)
        }
    }


    @Synchronized
    fun deleteRecord(dataBookChapterRecordDB: DataBookChapterRecordDB) {
        try {
            val dao = getRecordDao()
            if (dao == null) {
                Logger2.e(TAG, "deleteBookChapterRecordData dao is null")
                return
            }
            // Deletion is by key only; the other fields of the passed object are ignored.
            dao.deleteByKey(dataBookChapterRecordDB.id)
        } catch (e: Exception) {
            Logger2.e(TAG, "deleteBookChapterRecordData error:" + e.message)
        }
    }

    @Synchronized
    fun queryAllRecords(): MutableList<DataBookChapterRecordDB?> {
        val dao = getRecordDao()
        if (dao == null) {
            Logger2.e(TAG, "queryAllBookChapterRecordData dao is null")
            // Returns an empty list rather than null when the DAO is unavailable.
            return mutableListOf()
        }
        return dao.queryBuilder().list()
    }


    //==================缓存章节记录 end====================


    // ｜=====cache begin===========
    @Synchronized
    fun cacheChapter(chapter: BookChapter?) {
        if (chapter == null) {
            return
        }
        val cacheDao = getCacheDao() ?: return
        val filePath: String = ReadBookFileUtil.getChapterCachePath(chapter)
        // Chapters without a cache path are not indexed and so are never trimmed.
        if (TextUtils.isEmpty(filePath)) {
            return
        }

        val time = System.currentTimeMillis()

        // An existing row keeps the chapter and book fields from its first insert; only
        // lastCacheTime changes.
        var data = cacheDao.queryBuilder()
            .where(DataBookChapterCacheDBDao.Properties.Id.eq(filePath))
            .unique()
        if (data == null) {
            data = DataBookChapterCacheDB()
            data.id = filePath
            data.chapterId = chapter.chapter_id
            data.chapterName = chapter.chapter_title
            data.chapterUrl = chapter.content_url
            data.bookId = chapter.novel_id
            data.bookName = chapter.novel_title
            data.txtUpdateTime = chapter.pub_time
        }
        // Refreshing the time moves this chapter to the end of trimCache's ascending order, so
        // recently cached chapters are deleted last.
        data.lastCacheTime = time
        cacheDao.insertOrReplace(data)
    }

    // ｜=====cache end===========
}
