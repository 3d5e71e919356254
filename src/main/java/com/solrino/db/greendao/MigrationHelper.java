/*
 * For each DAO class in turn, creates its table when none exists; otherwise renames the old table
 * aside, creates the new one through the DAO's static createTable, copies the columns both
 * versions share and drops the old copy. New NOT NULL columns without a default are filled with ''
 * for TEXT types and 0 for all others, so the insert meets the constraint. Tables are handled one
 * at a time, and each is finished before the next starts.
 */
package com.solrino.db.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Moves tables to a new schema and keeps their rows: each table is renamed aside, created anew,
 * and the columns both versions have are copied back.
 */
public class MigrationHelper {

    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + TEMP_SUFFIX;
            if (!tableExists(db, table)) {
                createTable(db, daoClass);
                continue;
            }
            // A temp table of the same name left from before would make the rename fail, so it is
            // removed first.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            // Passing false makes createTable issue a plain CREATE TABLE; the rename has just
            // freed the name.
            createTable(db, daoClass);
            List<String> oldColumns = columns(db, temp);
            List<String> targets = new ArrayList<>();
            List<String> values = new ArrayList<>();
            try (Cursor info = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                while (info.moveToNext()) {
                    String name = info.getString(info.getColumnIndexOrThrow("name"));
                    // Names are compared exactly, so a column whose case changed counts as new.
                    if (oldColumns.contains(name)) {
                        targets.add("\"" + name + "\"");
                        values.add("\"" + name + "\"");
                    } else if (info.getInt(info.getColumnIndexOrThrow("notnull")) == 1
                            && info.isNull(info.getColumnIndexOrThrow("dflt_value"))) {
                        // a new NOT NULL column without a default gets its type's zero
                        String type = info.getString(info.getColumnIndexOrThrow("type"));
                        targets.add("\"" + name + "\"");
                        // Example: a new column "score" declared INTEGER NOT NULL with no default
                        // gets 0; a VARCHAR one also gets 0, since only types containing TEXT get
                        // ''.
                        values.add(type != null && type.toUpperCase().contains("TEXT") ? "''" : "0");
                    }
                }
            }
            // With no shared or filled column nothing is copied, and the old rows are lost when
            // the temp table is dropped.
            if (!targets.isEmpty()) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + String.join(",", targets) + ") SELECT "
                        + String.join(",", values) + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            Method create = daoClass.getMethod("createTable", Database.class, boolean.class);
            create.invoke(null, db, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no createTable in " + daoClass.getName(), e);
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst();
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        // LIMIT 0 returns no rows, but the cursor still carries the column names.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            names.addAll(Arrays.asList(cursor.getColumnNames()));
        }
        return names;
    }
}
