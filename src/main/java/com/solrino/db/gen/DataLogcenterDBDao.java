/*
 * Maps DataLogcenterDB objects to the DATA_LOGCENTER table, which holds only a Long _id key
 * column. DaoMaster calls createTable and dropTable. bindValues puts the id into the insert or
 * update statement, and readKey and readEntity read it back from column offset.
 * updateKeyAfterInsert stores the rowid that SQLite chose into the object.
 */
package com.solrino.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrino.db.data.DataLogcenterDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** The table of DataLogcenterDB. */
public class DataLogcenterDBDao extends AbstractDao<DataLogcenterDB, Long> {

    public static final String TABLENAME = "DATA_LOGCENTER";

    /** The columns, for queries. */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor column offset used by readEntity and, plus one, gives the bind
         * index 1 used by bindValues.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public DataLogcenterDBDao(DaoConfig config) {
        super(config);
    }

    public DataLogcenterDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id declared as INTEGER PRIMARY KEY is the table's rowid, so the database assigns it
        // when the bound value is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataLogcenterDB entity) {
        // Needed because the id is bound only when it is non-null. Otherwise, a statement reused
        // after an entity with id 7 would insert 7 again.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataLogcenterDB entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DataLogcenterDB readEntity(Cursor cursor, int offset) {
        DataLogcenterDB entity = new DataLogcenterDB();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataLogcenterDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    /**
     * Example: an insert that gets rowId 42 sets the entity's id to 42, so a later update or
     * delete by key can find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(DataLogcenterDB entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataLogcenterDB entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Requires a non-null entity, whereas getKey returns null for one.
     */
    @Override
    public boolean hasKey(DataLogcenterDB entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
