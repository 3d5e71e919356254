/*
 * One process-wide helper opens downloads.db, and onCreate builds its table from
 * DbDownloadManager's names. query hands a Query's selection, order and limit to
 * SQLiteDatabase.query, and the showAll flag decides whether hidden rows count. Every pause,
 * resume and restart goes through updateStatus, and the single-id methods wrap these and
 * deleteRecordById.
 */
package com.solrino.collect.dbdownload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

/**
 * 下载记录库：查询下载列表，暂停、继续、重新下载和删除记录。
 */
public class DownloadDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "DownloadDbHelper";
    private static final String DB_NAME = "downloads.db";
    private static final int DB_VERSION = 1;

    /**
     * The field is volatile, so the double-checked locking in getInstance never hands out a
     * half-built helper.
     */
    private static volatile DownloadDbHelper instance;

    /**
     * Every caller of the singleton shares this flag; turning it on makes later queries include
     * hidden rows.
     */
    private boolean showAll;
    private boolean debug;

    private DownloadDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The application context is kept, so the singleton does not hold an activity, and only the
     * first caller's context is used.
     */
    public static DownloadDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDbHelper.class) {
                if (instance == null) {
                    instance = new DownloadDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file is new. visible defaults to 1, so inserted rows
        // pass the visible filter unless they set it otherwise.
        db.execSQL("CREATE TABLE " + DbDownloadManager.TABLE + " ("
                + DbDownloadManager.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DbDownloadManager.COLUMN_STATUS + " INTEGER DEFAULT " + DbDownloadManager.STATUS_PENDING + ", "
                + DbDownloadManager.COLUMN_LOCAL_URI + " TEXT, "
                + DbDownloadManager.COLUMN_TOTAL_SIZE + " INTEGER DEFAULT -1, "
                + DbDownloadManager.COLUMN_BYTES_SO_FAR + " INTEGER DEFAULT 0, "
                + DbDownloadManager.COLUMN_CURRENT_SPEED + " INTEGER DEFAULT 0, "
                + DbDownloadManager.COLUMN_REFERER + " TEXT, "
                + DbDownloadManager.COLUMN_SET_NUMBER + " INTEGER DEFAULT 0, "
                + DbDownloadManager.COLUMN_EXTRA_DATA_ID + " INTEGER DEFAULT 0, "
                + DbDownloadManager.COLUMN_EXTRA_DATA_2 + " TEXT, "
                + DbDownloadManager.COLUMN_EXTRA_DATA_4 + " TEXT, "
                + DbDownloadManager.COLUMN_EXTRA_DATA_JSON + " TEXT, "
                + DbDownloadManager.COLUMN_VISIBLE + " INTEGER DEFAULT 1, "
                + DbDownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP + " INTEGER DEFAULT 0)");
    }

    /**
     * Called only when DB_VERSION rises above the stored version; as written it leaves the table
     * unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * The caller owns the returned Cursor and must close it.
     */
    public Cursor query(DbDownloadManager.Query query) {
        // Each call makes a fresh list, since buildSelection appends to it.
        List<String> args = new ArrayList<>();
        String selection = query.buildSelection(showAll, args);
        if (debug) {
            Logger2.log(TAG, "query where " + selection + " " + args);
        }
        return getReadableDatabase().query(query.isDistinct(), DbDownloadManager.TABLE, null,
                selection, args.toArray(new String[0]), null, null, query.buildOrderBy(), query.buildLimit());
    }

    /**
     * Progress stays; only status, speed and timestamp change.
     */
    public void pauseDownload(long... ids) {
        updateStatus(DbDownloadManager.STATUS_PAUSED, false, ids);
    }

    public void resumeDownload(long... ids) {
        updateStatus(DbDownloadManager.STATUS_RUNNING, false, ids);
    }

    /** 重新下载：进度清零，回到等待状态 */
    public void restartDownload(long... ids) {
        updateStatus(DbDownloadManager.STATUS_PENDING, true, ids);
    }

    public void pauseRecord(long id) {
        pauseDownload(id);
    }

    /** 失败的记录重新下载 */
    public void updateRecord(long id) {
        restartDownload(id);
    }

    public void deleteRecord(long id) {
        deleteRecordById(id);
    }

    public void deleteRecordById(long id) {
        getWritableDatabase().delete(DbDownloadManager.TABLE,
                DbDownloadManager.COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
    }

    private void updateStatus(int status, boolean resetProgress, long... ids) {
        // Null or no ids do nothing.
        if (ids == null || ids.length == 0) {
            return;
        }
        // One ContentValues serves every id, so all rows get the same timestamp: pauseDownload(3,
        // 7) runs two updates that each set status 4, speed 0 and that time, and leave
        // bytes_so_far as it was.
        ContentValues values = new ContentValues();
        values.put(DbDownloadManager.COLUMN_STATUS, status);
        values.put(DbDownloadManager.COLUMN_CURRENT_SPEED, 0);
        values.put(DbDownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
        if (resetProgress) {
            values.put(DbDownloadManager.COLUMN_BYTES_SO_FAR, 0);
        }
        SQLiteDatabase db = getWritableDatabase();
        // An id with no row updates nothing and raises no error.
        for (long id : ids) {
            db.update(DbDownloadManager.TABLE, values,
                    DbDownloadManager.COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
        }
    }
}
