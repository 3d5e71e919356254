/*
 * Maps DataBookChapterRecordDB objects to the BOOK_CHAPTER_RECORD table, keyed by a String ID that
 * the caller must set. DaoMaster calls the static createTable and dropTable. The bindValues
 * overloads write the seven fields into a statement in column order, and readEntity fills an
 * object from a cursor row beginning at offset. The key methods hand the String ID to the base
 * class, which also uses it as the identity-scope key.
 */
package com.solrino.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrino.db.data.DataBookChapterRecordDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** The table of DataBookChapterRecordDB. */
public class DataBookChapterRecordDBDao extends AbstractDao<DataBookChapterRecordDB, String> {

    public static final String TABLENAME = "BOOK_CHAPTER_RECORD";

    /** The columns, for queries. */
    public static class Properties {
        /**
         * Ordinal n is read at cursor offset + n and bound at index n + 1. ChapterReadPosition,
         * with ordinal 5, is bound at 6 and read with getInt at offset + 5.
         */
        public static final Property Id = new Property(0, String.class, "id", true, "ID");
        public static final Property BookId = new Property(1, long.class, "bookId", false, "BOOK_ID");
        public static final Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
        public static final Property ChapterId = new Property(3, long.class, "chapterId", false, "CHAPTER_ID");
        public static final Property ChapterName = new Property(4, String.class, "chapterName", false, "CHAPTER_NAME");
        public static final Property ChapterReadPosition = new Property(5, int.class, "chapterReadPosition", false, "CHAPTER_READ_POSITION");
        public static final Property TxtUpdateTime = new Property(6, String.class, "txtUpdateTime", false, "TXT_UPDATE_TIME");
    }

    public DataBookChapterRecordDBDao(DaoConfig config) {
        super(config);
    }

    public DataBookChapterRecordDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only ID and the three numeric columns are NOT NULL. Since ID is TEXT and not a rowid
        // alias, an insert with a null id fails instead of being given a key.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"BOOK_ID\" INTEGER NOT NULL," +
                "\"BOOK_NAME\" TEXT," +
                "\"CHAPTER_ID\" INTEGER NOT NULL," +
                "\"CHAPTER_NAME\" TEXT," +
                "\"CHAPTER_READ_POSITION\" INTEGER NOT NULL," +
                "\"TXT_UPDATE_TIME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataBookChapterRecordDB entity) {
        // Nullable strings are skipped when null, so clearing first stops a value bound for the
        // previous entity on this reused statement from landing in this row.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getBookId());
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
        stmt.bindLong(4, entity.getChapterId());
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(5, chapterName);
        }
        // chapterReadPosition is an int widened to long for binding. Like the other primitives it
        // is always bound, as 0 if never set.
        stmt.bindLong(6, entity.getChapterReadPosition());
        String txtUpdateTime = entity.getTxtUpdateTime();
        if (txtUpdateTime != null) {
            stmt.bindString(7, txtUpdateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataBookChapterRecordDB entity) {
        // Mirrors the DatabaseStatement overload; the two must keep the same index order.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getBookId());
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
        stmt.bindLong(4, entity.getChapterId());
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(5, chapterName);
        }
        stmt.bindLong(6, entity.getChapterReadPosition());
        String txtUpdateTime = entity.getTxtUpdateTime();
        if (txtUpdateTime != null) {
            stmt.bindString(7, txtUpdateTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public DataBookChapterRecordDB readEntity(Cursor cursor, int offset) {
        DataBookChapterRecordDB entity = new DataBookChapterRecordDB();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataBookChapterRecordDB entity, int offset) {
        // Columns are read at offset plus their ordinal so the entity can start partway through a
        // wider row. TEXT columns turn SQL NULL into null, and NOT NULL numeric columns are read
        // directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookId(cursor.getLong(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterId(cursor.getLong(offset + 3));
        entity.setChapterName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChapterReadPosition(cursor.getInt(offset + 5));
        entity.setTxtUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * No key is derived from the rowid; the String id set before insert is returned as the key.
     */
    @Override
    protected final String updateKeyAfterInsert(DataBookChapterRecordDB entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(DataBookChapterRecordDB entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Reports whether the String key is set. A null entity throws NullPointerException here,
     * unlike getKey.
     */
    @Override
    public boolean hasKey(DataBookChapterRecordDB entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
