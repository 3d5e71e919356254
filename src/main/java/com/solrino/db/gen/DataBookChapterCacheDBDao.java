/*
 * Maps DataBookChapterCacheDB objects to the BOOK_CHAPTER_CACHE table, keyed by a String ID.
 * DaoMaster creates and drops the table through the static methods. The two bindValues overloads
 * write the eight fields into a statement in column order, readEntity reads them back from a
 * cursor row starting at offset, and the key methods expose the String ID to the base class.
 * Because the key is text, the caller supplies it and an insert does not assign one.
 */
package com.solrino.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrino.db.data.DataBookChapterCacheDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** The table of DataBookChapterCacheDB. */
public class DataBookChapterCacheDBDao extends AbstractDao<DataBookChapterCacheDB, String> {

    public static final String TABLENAME = "BOOK_CHAPTER_CACHE";

    /** The columns, for queries. */
    public static class Properties {
        /**
         * Ordinal n is read at cursor offset + n in readEntity and bound at index n + 1 in
         * bindValues. For example, BookId has ordinal 4, so it is bound at 5 and read at offset +
         * 4. Reordering these means changing all three places together.
         */
        public static final Property Id = new Property(0, String.class, "id", true, "ID");
        public static final Property ChapterId = new Property(1, long.class, "chapterId", false, "CHAPTER_ID");
        public static final Property ChapterName = new Property(2, String.class, "chapterName", false, "CHAPTER_NAME");
        public static final Property ChapterUrl = new Property(3, String.class, "chapterUrl", false, "CHAPTER_URL");
        public static final Property BookId = new Property(4, long.class, "bookId", false, "BOOK_ID");
        public static final Property BookName = new Property(5, String.class, "bookName", false, "BOOK_NAME");
        public static final Property TxtUpdateTime = new Property(6, String.class, "txtUpdateTime", false, "TXT_UPDATE_TIME");
        public static final Property LastCacheTime = new Property(7, long.class, "lastCacheTime", false, "LAST_CACHE_TIME");
    }

    public DataBookChapterCacheDBDao(DaoConfig config) {
        super(config);
    }

    public DataBookChapterCacheDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is TEXT PRIMARY KEY NOT NULL and is not a rowid alias, so the NOT NULL constraint
        // rejects an entity inserted with a null id.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"CHAPTER_ID\" INTEGER NOT NULL," +
                "\"CHAPTER_NAME\" TEXT," +
                "\"CHAPTER_URL\" TEXT," +
                "\"BOOK_ID\" INTEGER NOT NULL," +
                "\"BOOK_NAME\" TEXT," +
                "\"TXT_UPDATE_TIME\" TEXT," +
                "\"LAST_CACHE_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataBookChapterCacheDB entity) {
        // Null strings are left unbound, so the bindings of any earlier entity on this reused
        // statement must be cleared first, or they would be written into this row.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Primitive long fields map to NOT NULL columns and are always bound; a field that was
        // never set is stored as 0.
        stmt.bindLong(2, entity.getChapterId());
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(3, chapterName);
        }
        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(4, chapterUrl);
        }
        stmt.bindLong(5, entity.getBookId());
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(6, bookName);
        }
        String txtUpdateTime = entity.getTxtUpdateTime();
        if (txtUpdateTime != null) {
            stmt.bindString(7, txtUpdateTime);
        }
        stmt.bindLong(8, entity.getLastCacheTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataBookChapterCacheDB entity) {
        // Same bindings as the overload above, for a plain SQLiteStatement. The two must be
        // changed together.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getChapterId());
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(3, chapterName);
        }
        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(4, chapterUrl);
        }
        stmt.bindLong(5, entity.getBookId());
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(6, bookName);
        }
        String txtUpdateTime = entity.getTxtUpdateTime();
        if (txtUpdateTime != null) {
            stmt.bindString(7, txtUpdateTime);
        }
        stmt.bindLong(8, entity.getLastCacheTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public DataBookChapterCacheDB readEntity(Cursor cursor, int offset) {
        DataBookChapterCacheDB entity = new DataBookChapterCacheDB();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataBookChapterCacheDB entity, int offset) {
        // offset lets the entity's columns start partway through a row, as in a joined query. Each
        // read adds the property ordinal to it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // NOT NULL INTEGER columns are read without a null check, while nullable TEXT columns map
        // SQL NULL to a null field.
        entity.setChapterId(cursor.getLong(offset + 1));
        entity.setChapterName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookId(cursor.getLong(offset + 4));
        entity.setBookName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTxtUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastCacheTime(cursor.getLong(offset + 7));
    }

    /**
     * The rowid is ignored because it is not the key. The String id the caller set before insert
     * is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(DataBookChapterCacheDB entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(DataBookChapterCacheDB entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Reports whether the String key is set. Unlike getKey, a null entity throws
     * NullPointerException here.
     */
    @Override
    public boolean hasKey(DataBookChapterCacheDB entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
