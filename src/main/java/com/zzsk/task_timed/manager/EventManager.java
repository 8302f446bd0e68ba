/*
 * Stores alarm events in a local SQLite table and caches the rows in memory as a list. db() builds
 * the open helper lazily on first use, taking the context given to getInstance(Context) if any,
 * else AppManager.context. findAll serves copies of the cached list, which it loads once. Writes
 * go straight to the table and reach the cache only when flushData is called.
 */
package com.zzsk.task_timed.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.zzsk.task_timed.entity.Event;
import com.zzsk.task_timed.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import zzsk.com.basic_module.manager.AppManager;

/**
 * 闹铃事件存于本机 SQLite（task_timed.db 的 event 表）；findAll 读内存中的列表，增删改后 flushData 重新读取
 */
public class EventManager {
    private static EventManager sInstance;
    /**
     * Only the first db() call reads this; once the helper exists, replacing it has no effect on
     * the helper.
     */
    private static Context sContext;
    private SQLiteOpenHelper mHelper;
    private List<Event> mEvents;

    public static synchronized EventManager getInstance() {
        if (sInstance == null) sInstance = new EventManager();
        return sInstance;
    }

    /** 闹铃服务可能在界面未打开时运行，用它自己的 Context 打开数据库 */
    public static EventManager getInstance(Context context) {
        sContext = context.getApplicationContext();
        return getInstance();
    }

    private SQLiteDatabase db() {
        if (mHelper == null) {
            Context context = sContext != null ? sContext : AppManager.context.getApplicationContext();
            mHelper = new SQLiteOpenHelper(context, "task_timed.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // AUTOINCREMENT never reuses ids, so MAX(id) in getLatestEventId names the
                    // newest row still present.
                    db.execSQL("CREATE TABLE event (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT,"
                            + " remind_date TEXT, remind_time TEXT, is_important INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return mHelper.getWritableDatabase();
    }

    public Collection<Event> findAll() {
        if (mEvents == null) flushData();
        // Returns a new list, so callers may change it without touching the cache; the Event
        // objects inside it are shared.
        return new ArrayList<>(mEvents);
    }

    public void flushData() {
        List<Event> list = new ArrayList<>();
        // Rows come back in ascending id order, and this column order fixes the indexes 0 to 5
        // read below.
        Cursor cursor = db().rawQuery("SELECT id, title, content, remind_date, remind_time, is_important FROM event ORDER BY id", null);
        while (cursor.moveToNext()) {
            Event event = new Event();
            event.setmId(cursor.getInt(0));
            event.setmTitle(cursor.getString(1));
            event.setmContent(cursor.getString(2));
            event.setmRemindDate(cursor.getString(3));
            event.setmRemindTime(cursor.getString(4));
            event.setmIsImportant(cursor.getInt(5));
            list.add(event);
        }
        cursor.close();
        // The cache is replaced as a whole, only after the cursor is fully read.
        mEvents = list;
    }

    /** 名称、日期、时间必填，缺哪项就提示哪项 */
    public boolean checkEventField(Event event) {
        // Checks title, then date, then time, and reports only the first one missing. For example,
        // with both title and date empty, only the title prompt shows. TextUtils.isEmpty treats
        // null and "" alike.
        String msg = TextUtils.isEmpty(event.getmTitle()) ? "请输入闹铃名称"
                : TextUtils.isEmpty(event.getmRemindDate()) ? "请选择提醒日期"
                : TextUtils.isEmpty(event.getmRemindTime()) ? "请选择提醒时间" : null;
        if (msg != null) ToastUtil.showToastShort(msg);
        return msg == null;
    }

    /** id 为 0 时新增，否则按 id 更新 */
    public boolean saveOrUpdate(Event event) {
        ContentValues values = new ContentValues();
        values.put("title", event.getmTitle());
        values.put("content", event.getmContent());
        values.put("remind_date", event.getmRemindDate());
        values.put("remind_time", event.getmRemindTime());
        values.put("is_important", event.getmIsImportant());
        // The new row id from an insert is not written back into the event; getLatestEventId reads
        // it from the table instead.
        if (event.getmId() > 0) {
            // Returns true only if a row with that id existed and was changed; insert below
            // returns -1 on failure.
            return db().update("event", values, "id = ?", new String[]{String.valueOf(event.getmId())}) > 0;
        }
        return db().insert("event", null, values) != -1;
    }

    public boolean removeEvent(int id) {
        // Returns false when no row has that id.
        return db().delete("event", "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /** 最近新增的事件 id，没有时为 0 */
    public int getLatestEventId() {
        Cursor cursor = db().rawQuery("SELECT MAX(id) FROM event", null);
        // MAX over an empty table still returns one row holding NULL, so moveToFirst succeeds and
        // the result comes from getInt on that NULL.
        int id = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return id;
    }
}
