package record

import com.solrino.db.data.DataYouthChapterRecordDB
import com.solrino.db.greendao.GreenDaoManager
import log.Logger2

/**
 * The youth reader's reading records: one row per account and chapter, kept in greenDAO.
 */
object YouthRecordDBHelper {

    private const val TAG = "YouthRecordDBHelper"

    /** Saves the record, replacing the row of the same id. */
    @Synchronized
    fun saveRecord(record: DataYouthChapterRecordDB) {
        try {
            GreenDaoManager.getInstance().daoSession.dataYouthChapterRecordDBDao.insertOrReplace(record)
        } catch (e: Exception) {
            Logger2.e(TAG, "saveYouthChapterRecord error:" + e.message)
        }
    }
}
