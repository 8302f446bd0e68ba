/*
 * Opens the app's local database through DBManager.initDB, with a built Activity placed in
 * AppManager.activity as its Context, and closes it after each test. One test reads the schema
 * directly through a separate DBHelper: version 7, the five tables and the is_place_order column
 * of map. The others write through DBManager and read back: login names and member searches refuse
 * duplicates with -1, search history keeps each text once, and start images missing from a new
 * server list stop counting as in use.
 */
package com.lornenia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lornenia.bean.StartImageBean;
import com.lornenia.bean.main.HistoryBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zzsk.com.basic_module.manager.AppManager;

/** The local database as the app opens and uses it. */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    private DBManager db;

    @Before
    public void open() {
        // Only built, not set up: the tests need it as a Context, not as a screen on the
        // lifecycle.
        AppManager.activity = Robolectric.buildActivity(Activity.class).get();
        db = DBManager.initDB();
    }

    @After
    public void close() {
        db.closeDB();
    }

    @Test
    public void newDatabaseHasEveryTableOfVersion7() {
        // A second helper on the same database, used to read the version and sqlite_master
        // directly rather than through DBManager.
        SQLiteDatabase raw = new DBHelper(AppManager.activity).getReadableDatabase();
        assertEquals(7, raw.getVersion());
        List<String> tables = new ArrayList<>();
        // containsAll rather than equality, so extra tables such as Android's android_metadata do
        // not fail the check.
        Cursor c = raw.rawQuery("select name from sqlite_master where type='table'", null);
        while (c.moveToNext()) {
            tables.add(c.getString(0));
        }
        c.close();
        assertTrue(tables.toString(), tables.containsAll(Arrays.asList("history", "login", "member_search", "start_image", "map")));
        // A query on an empty table still reports its column names, so getColumnIndex shows
        // whether the column exists; it returns -1 when it does not.
        Cursor map = raw.rawQuery("select * from map", null);
        assertTrue(map.getColumnIndex("is_place_order") >= 0);
        map.close();
    }

    @Test
    public void loginNamesAreKeptOnceEach() {
        assertTrue(db.insertLogin("phone", "13800000001") > 0);
        // The second insert of the same name returns -1, SQLite's insert failure result, and
        // leaves a single row.
        assertEquals(-1, db.insertLogin("phone", "13800000001"));
        db.insertLogin("phone", "13800000002");
        assertEquals(Arrays.asList("13800000001", "13800000002"), db.findLoginAll());
    }

    @Test
    public void searchHistoryAndMemberSearchReadBack() {
        db.insertHistory("aspirin");
        // The repeated text is not reported as a failure here, yet the list below holds 2 entries,
        // so history keeps it only once.
        db.insertHistory("aspirin");
        db.insertHistory("vitamin");
        List<HistoryBean> history = db.findHistoryAll();
        assertEquals(2, history.size());
        // Index 1 is the later text, so history is read back oldest first.
        assertEquals("vitamin", history.get(1).getContent());

        db.insertMember_History("Pharmacy A");
        assertEquals(-1, db.insertMember_History("Pharmacy A"));
        db.insertMember_History("Pharmacy B");
        db.deleteMember_Hisyory("Pharmacy A");
        List<HistoryBean> members = db.findMember_HisyoryAll();
        assertEquals(1, members.size());
        assertEquals("Pharmacy B", members.get(0).getContent());
        // True while the table has rows; after deleteAll it reports false.
        assertTrue(db.queryTableExisValue(DBManager.TABLE_MEMBER_SEARCH));
        db.deleteAll(DBManager.TABLE_MEMBER_SEARCH);
        assertFalse(db.queryTableExisValue(DBManager.TABLE_MEMBER_SEARCH));
    }

    @Test
    public void startImagesOutOfTheServerListAreMarkedUnused() {
        db.insertStartImage("a.png", 1);
        db.insertStartImage("b.png", 2);
        // Both freshly inserted images count as in use.
        assertEquals(2, db.qurayUseStartImage().size());

        ArrayList<StartImageBean> current = new ArrayList<>();
        current.add(new StartImageBean("b.png", 2, true));
        // The new list holds only id 2, so a.png (id 1) is marked unused rather than deleted, and
        // only b.png is returned below.
        db.updataStartImage(current);
        ArrayList<StartImageBean> used = db.qurayUseStartImage();
        assertEquals(1, used.size());
        assertEquals(2, used.get(0).getId());
        assertEquals("b.png", used.get(0).getUrl());
    }
}
