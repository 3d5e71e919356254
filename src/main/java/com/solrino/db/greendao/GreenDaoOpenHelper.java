/*
 * Opens the greenDAO database through DaoMaster's helper and handles schema version changes. On a
 * version increase it hands three DAO classes to MigrationHelper. On a version decrease it only
 * logs.
 */
package com.solrino.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solrino.db.gen.DaoMaster;
import com.solrino.db.gen.DataAnalyticsDBDao;
import com.solrino.db.gen.DataLogcenterDBDao;
import com.solrino.db.gen.DataLottieDao;

import org.greenrobot.greendao.database.Database;

import logging.Logger2;

/**
 * GreenDao database version upgrade helper class
 */
public class GreenDaoOpenHelper extends DaoMaster.OpenHelper {

    public GreenDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs the versions, so nothing in the schema is changed on a downgrade.
        Logger2.debug("greenDao", "onDowngrade o = " + oldVersion + " n = " + newVersion);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Logger2.debug("greenDao", "onUpgrade o = " + oldVersion + " n = " + newVersion);
        // The guard keeps migrate from running unless the stored version is lower than the new
        // one.
        if (newVersion > oldVersion) {
            new MigrationHelper().migrate(db, DataLogcenterDBDao.class,
                    DataLottieDao.class, DataAnalyticsDBDao.class);
        }
    }

}
