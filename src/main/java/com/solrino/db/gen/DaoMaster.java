/*
 * Defines the database schema for six tables and hands out sessions over it. createAllTables and
 * dropAllTables call each DAO's static DDL method. The constructor registers each DAO class so the
 * base class can build its DaoConfig, and newSession passes those configs to a DaoSession.
 * OpenHelper opens the database at SCHEMA_VERSION and creates all tables only when the database is
 * new.
 */
package com.solrino.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** The app's database schema: every table, and the helper that creates them. */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to OpenHelper and the base class. Raising it makes the open helper run onUpgrade,
     * which this class leaves to subclasses.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, CREATE TABLE fails on a table that already exists, which is why
     * onCreate can pass false only for a fresh database.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DataBookChapterRecordDBDao.createTable(db, ifNotExists);
        DataYouthChapterRecordDBDao.createTable(db, ifNotExists);
        DataBookChapterCacheDBDao.createTable(db, ifNotExists);
        DataLottieDao.createTable(db, ifNotExists);
        DataLogcenterDBDao.createTable(db, ifNotExists);
        DataAnalyticsDBDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        DataBookChapterRecordDBDao.dropTable(db, ifExists);
        DataYouthChapterRecordDBDao.dropTable(db, ifExists);
        DataBookChapterCacheDBDao.dropTable(db, ifExists);
        DataLottieDao.dropTable(db, ifExists);
        DataLogcenterDBDao.dropTable(db, ifExists);
        DataAnalyticsDBDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * A DAO class missing from this list gets no DaoConfig, and DaoSession's config lookup for it
     * would then find null.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DataBookChapterRecordDBDao.class);
        registerDaoClass(DataYouthChapterRecordDBDao.class);
        registerDaoClass(DataBookChapterCacheDBDao.class);
        registerDaoClass(DataLottieDao.class);
        registerDaoClass(DataLogcenterDBDao.class);
        registerDaoClass(DataAnalyticsDBDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses a session identity scope, so loading the same key twice in one session yields the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables in a new database; upgrades are up to subclasses. */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
