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
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            createTable(db, daoClass);
            List<String> kept = new ArrayList<>(columns(db, temp));
            kept.retainAll(Arrays.asList(config.allColumns));
            if (!kept.isEmpty()) {
                String list = "\"" + String.join("\",\"", kept) + "\"";
                db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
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
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            names.addAll(Arrays.asList(cursor.getColumnNames()));
        }
        return names;
    }
}
