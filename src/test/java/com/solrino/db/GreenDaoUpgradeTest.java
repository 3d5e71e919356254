/*
 * Opens a database through GreenDaoOpenHelper, then replaces DATA_LOTTIE with an older layout that
 * lacks LAST_USE_TIME and holds one row. It runs the upgrade from version 1 to 2. A fresh
 * DaoSession must then load the row with its path intact and read the new column as 0. Writing
 * that column through the DAO must land in the real table column.
 */
package com.solrino.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import com.solrino.db.data.DataLottie;
import com.solrino.db.gen.DaoMaster;
import com.solrino.db.gen.DaoSession;
import com.solrino.db.gen.DataLottieDao;
import com.solrino.db.greendao.GreenDaoOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GreenDaoUpgradeTest {

    /** An upgrade rebuilds the migrated tables to the new schema and keeps their rows. */
    @Test
    public void upgradeKeepsRowsOfOlderSchema() {
        GreenDaoOpenHelper helper = new GreenDaoOpenHelper(RuntimeEnvironment.getApplication(), "upgrade.db", null);
        Database db = helper.getWritableDb();
        // the table as an older version had it: no LAST_USE_TIME column
        DataLottieDao.dropTable(db, true);
        db.execSQL("CREATE TABLE \"DATA_LOTTIE\" (\"_id\" INTEGER PRIMARY KEY, \"JSON_PATH\" TEXT)");
        db.execSQL("INSERT INTO \"DATA_LOTTIE\" (\"_id\", \"JSON_PATH\") VALUES (7, '/lottie/7')");

        // Called directly with 1 and 2, rather than by reopening, so the upgrade runs on the
        // hand-built table.
        helper.onUpgrade(db, 1, 2);

        DaoSession session = new DaoMaster(db).newSession();
        DataLottie lottie = session.getDataLottieDao().load(7L);
        assertEquals("/lottie/7", lottie.getJsonPath());
        // 0 is what the migrated row must read for a column it never had before the upgrade.
        assertEquals(0L, lottie.getLastUseTime());
        lottie.setLastUseTime(42L);
        session.getDataLottieDao().update(lottie);
        // Raw SQL bypasses the DAO, proving 42 sits in a LAST_USE_TIME column of the rebuilt
        // table; try-with-resources closes the cursor.
        try (Cursor cursor = db.rawQuery("SELECT LAST_USE_TIME FROM DATA_LOTTIE WHERE _id = 7", null)) {
            cursor.moveToFirst();
            assertEquals(42L, cursor.getLong(0));
        }
        helper.close();
    }
}
