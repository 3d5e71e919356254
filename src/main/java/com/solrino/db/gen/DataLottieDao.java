/*
 * Maps DataLottie objects to the DATA_LOTTIE table, which has three columns: a Long _id key, a
 * nullable JSON_PATH and a NOT NULL LAST_USE_TIME. DaoMaster creates and drops the table through
 * the static methods. bindValues fills insert and update statements in column order, and
 * readEntity rebuilds an object from a cursor row starting at offset. updateKeyAfterInsert writes
 * the rowid that SQLite assigned back into the object.
 */
package com.solrino.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrino.db.data.DataLottie;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** The table of DataLottie. */
public class DataLottieDao extends AbstractDao<DataLottie, Long> {

    public static final String TABLENAME = "DATA_LOTTIE";

    /** The columns, for queries. */
    public static class Properties {
        /**
         * Each ordinal is the column's offset in a cursor row and is one less than its statement
         * bind index; for example, LastUseTime has ordinal 2 and bind index 3.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property JsonPath = new Property(1, String.class, "jsonPath", false, "JSON_PATH");
        public static final Property LastUseTime = new Property(2, long.class, "lastUseTime", false, "LAST_USE_TIME");
    }

    public DataLottieDao(DaoConfig config) {
        super(config);
    }

    public DataLottieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, so leaving it NULL on insert lets SQLite pick the next
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"JSON_PATH\" TEXT," +
                "\"LAST_USE_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataLottie entity) {
        // A null id or jsonPath is skipped rather than bound, so clearing old bindings first keeps
        // values from a previous entity out of this row.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String jsonPath = entity.getJsonPath();
        if (jsonPath != null) {
            stmt.bindString(2, jsonPath);
        }
        // lastUseTime is a primitive and is always bound; an object that was never given a time is
        // stored as 0.
        stmt.bindLong(3, entity.getLastUseTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataLottie entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String jsonPath = entity.getJsonPath();
        if (jsonPath != null) {
            stmt.bindString(2, jsonPath);
        }
        stmt.bindLong(3, entity.getLastUseTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DataLottie readEntity(Cursor cursor, int offset) {
        DataLottie entity = new DataLottie();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataLottie entity, int offset) {
        // jsonPath is checked for NULL because its column allows it. LAST_USE_TIME is NOT NULL, so
        // getLong reads it directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJsonPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastUseTime(cursor.getLong(offset + 2));
    }

    /**
     * Example: inserting a DataLottie with no id into a table whose highest rowid is 3 typically
     * gets rowId 4, which becomes the object's id.
     */
    @Override
    protected final Long updateKeyAfterInsert(DataLottie entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataLottie entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DataLottie entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
