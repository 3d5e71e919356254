/*
 * Keeps one process-wide greenDAO session and rebuilds it on request. The holder class creates the
 * single instance the first time getInstance runs. initDatabase closes any earlier helper, opens
 * the named database writable through GreenDaoOpenHelper and makes a new DaoSession from it.
 * getDaoSession returns whatever the last successful init stored, so callers must run initDatabase
 * first or they get null.
 */
package com.solrino.db.greendao;

import com.solrino.db.gen.DaoMaster;
import com.solrino.db.gen.DaoSession;

import org.greenrobot.greendao.database.Database;

import app.shared.AppContextHolder;
import logging.Logger2;

/**
 * GreenDao helper class, singleton mode, provide DaoMaster, DaoSession management
 */

public class GreenDaoManager {

    private static final String TAG = "GreenDAOManager";
    private DaoSession daoSession;
    private GreenDaoOpenHelper openHelper;
    public static final boolean DEBUG = false;

    public static GreenDaoManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private static class SingletonHolder {
        private static final GreenDaoManager instance = new GreenDaoManager();

        static GreenDaoManager getInstance() {
            return instance;
        }
    }

    /**
     * Does nothing when no helper is open. Otherwise it clears the session's cached entities and
     * then closes the helper. The daoSession field keeps its reference.
     */
    public void close() {
        if (openHelper != null) {
            if (daoSession != null) {
                daoSession.clear();
            }
            openHelper.close();
            openHelper = null;
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    private GreenDaoManager() {
    }

    public void initDatabase(String dbName) {
        try {
            // Closing first lets the method be called again with another name without leaking the
            // earlier open helper.
            close();
            // 获取可写数据库
            openHelper = new GreenDaoOpenHelper(AppContextHolder.getInstance().getContext(), dbName, null);
            Database database = openHelper.getWritableDb();
            // 获取Dao对象管理者
            DaoMaster daoMaster = new DaoMaster(database);
            daoSession = daoMaster.newSession();
        } catch (Throwable e) {
            // Any failure, including errors, is only logged, so callers cannot tell from the
            // return whether the session was rebuilt.
            Logger2.error(TAG, e);
        }
    }

}
