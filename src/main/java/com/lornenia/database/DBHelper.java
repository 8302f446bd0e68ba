/*
 * Opens the app's SQLite database and builds its schema step by step up to version 7. The same
 * migration loop serves both new installs and upgrades.
 */
package com.lornenia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static int NEW_VERSION=7;//版本
    private static String DB_NAME = "db";//数据库名字

    DBHelper(Context context){
        super(context,DB_NAME,null,NEW_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new install starts from version 0, so every step in onUpgrade runs and the schema ends
        // up the same as an upgraded one.
        onUpgrade(db,0,NEW_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each case i moves the schema from version i to i+1, and versions 1 and 2 add nothing.
        // Upgrading from 4 to 7 runs cases 4, 5 and 6. A new version needs NEW_VERSION raised and
        // a new case for the old value.
        for (int i= oldVersion ; i < newVersion; i++){
            switch (i) {
                case 0:
                    db.execSQL("create table history(_id integer primary key autoincrement,content Text)");
                    db.execSQL("create table login(_id integer primary key autoincrement,type Text,name Text)");
                    break;
                case 3:
                    update_version_4(db);
                    break;
                case 4:
                    create_startimage(db);
                    break;
                case 5:
                    create_map(db);
                    break;
                case 6:
                    // Adds the column that DBManager.queryMap reads; the map table created in case
                    // 5 lacks it until this step runs.
                    db.execSQL("alter table map add is_place_order text");
                    break;
            }
        }
    }
    //会员选择
    private void update_version_4(SQLiteDatabase db){
        String sql = "create table "+ DBManager.TABLE_MEMBER_SEARCH+"(id integer primary key autoincrement,memberid Text,name Text)";
        db.execSQL(sql);
    }

    //启动图片
    private void create_startimage(SQLiteDatabase db){
        String sql = "create table " + DBManager.TABLE_STARTIMAGE + "(id text,path text,is_use text)";
        db.execSQL(sql);
    }

    //地图
    private void create_map(SQLiteDatabase db){
        String sql = "create table " + DBManager.TABLE_MAP + "(id text,msg text,name text,address text,Latitude text,Longitude text,city text)";
        db.execSQL(sql);
    }
}
