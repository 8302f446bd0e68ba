/*
 * Wraps the app's SQLite database with small helpers for each table: search history, login names,
 * member search names, start images and saved map places. A DBManager holds one DBHelper plus a
 * write handle and a read handle taken from it. Each method rebuilds the helper from
 * AppManager.activity when none is held, then queries or changes a table. Inserts into history,
 * login and member_search first query for an equal row and skip duplicates. closeDB must come
 * last, because once a helper is held the methods use the handles without reopening them.
 */
package com.lornenia.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lornenia.bean.StartImageBean;
import com.lornenia.bean.main.HistoryBean;
import com.lornenia.internet.presenter.SettlementPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

public class DBManager {
    private SQLiteDatabase dbWrite;
    private SQLiteDatabase dbReader;
    private DBHelper dbHelper;

    public static final String TABLE_MAP = "map";
    /**
     * dbHelper must be non-null here, because both handles are taken from it straight away.
     */
    public DBManager(DBHelper dbHelper){
        dbWrite = dbHelper.getWritableDatabase();
        dbReader = dbHelper.getReadableDatabase();
        this.dbHelper = dbHelper;
    }

    public static DBManager initDB(){
        // The helper is built from whatever AppManager.activity holds at the moment of this call.
        return new DBManager(new DBHelper(AppManager.activity));
    }

    public void closeDB(){
        if (dbHelper!=null)
            dbHelper.close();
        // A flagged transaction is marked successful before it ends, so its changes are committed
        // rather than rolled back when the handle closes.
        if (dbWrite!=null) {
            if (isTransaction){
                dbWrite.setTransactionSuccessful();
                dbWrite.endTransaction();
            }
            dbWrite.close();
        }
        if (dbReader!=null)
            dbReader.close();
    }

    public boolean queryTableExisValue(String tableName){
        if (dbHelper==null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbReader = dbHelper.getReadableDatabase();
            dbWrite = dbHelper.getWritableDatabase();
        }
        // Counts rows rather than checking that the table exists: an empty table returns false,
        // and a table that does not exist makes query throw an SQLiteException.
        Cursor cursor = dbReader.query(tableName, null, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count>0;
    }

    /**
     * When true, closeDB commits the open transaction on the write handle before closing it.
     */
    private boolean isTransaction = false;

    /**
     * Must match the table name created in DBHelper's version 0 step.
     */
    private final String TABLE_HISTORY = "history";
    public void insertHistory(String content) {
        if (dbHelper==null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbWrite = dbHelper.getWritableDatabase();
        }
        // Looks for an exact match, so a search that is already stored is not inserted again and
        // each content appears once.
        Cursor cursor = dbWrite.query(TABLE_HISTORY, null, "content=?", new String[]{content}, null, null, null);
        if (cursor.getCount() == 0){
            ContentValues values = new ContentValues();
            values.put("content",content);
            dbWrite.insert(TABLE_HISTORY,null,values);
        }
        cursor.close();
    }

    public List<HistoryBean> findHistoryAll(){
        List<HistoryBean> history= new ArrayList<>();
        if (dbHelper==null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbReader = dbHelper.getReadableDatabase();
        }
        Cursor cursor = dbReader.query(TABLE_HISTORY, null, null, null, null, null, null);
        // With no projection, columns follow the create order: column 0 is _id and column 1 is
        // content.
        for (int i = 0; i < cursor.getCount(); i++){
            if (cursor.moveToNext()){
                final String _id = cursor.getString(0);
                final String content = cursor.getString(1);
                history.add(new HistoryBean(_id,content));
            }
        }
        cursor.close();
        return history;
    }

    private final String TABLE_LOGIN = "login";
    public long insertLogin(String type,String name){
        if (dbHelper==null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbWrite = dbHelper.getWritableDatabase();
        }
        long _id = -1;
        // Returns the new row id, or -1 when the same type and name pair is already stored; insert
        // itself also returns -1 on failure.
        Cursor cursor = dbWrite.query(TABLE_LOGIN, null, "type=? and name=?", new String[]{type, name}, null, null, null);
        if (cursor.getCount() == 0){
            ContentValues values = new ContentValues();
            values.put("type",type);
            values.put("name",name);
            _id = dbWrite.insert(TABLE_LOGIN,null,values);
        }
        cursor.close();
        return _id;
    }

    public List<String> findLoginAll(){
        List<String> loginTypes  = new ArrayList<>();
        if (dbHelper==null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbReader = dbHelper.getReadableDatabase();
        }
        Cursor cursor = dbReader.query(TABLE_LOGIN, null, null, null, null, null, null);
        for (int i = 0; i < cursor.getCount(); i++){
            if (cursor.moveToNext()){
                // Column 2 is name, after _id and type, so the list holds stored names rather than
                // types.
                final String name = cursor.getString(2);
                loginTypes.add(name);
            }
        }
        cursor.close();
        return loginTypes;
    }


    public void deleteOne(String tableName,int _id){
        if (dbHelper==null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbWrite = dbHelper.getWritableDatabase();
        }
        // Only history and login have an _id column; the table name goes into the SQL text exactly
        // as given.
        String sql = "delete from "+ tableName +" where _id = "+_id;
        dbWrite.execSQL(sql);
    }
    public void deleteAll(String tableName){
        if (dbHelper==null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbWrite = dbHelper.getWritableDatabase();
        }
        // A null where clause removes every row but keeps the table.
        dbWrite.delete(tableName,null,null);
    }
    public void drop(String tableName){
        if (dbHelper==null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbWrite = dbHelper.getWritableDatabase();
        }
        // After this, queries and inserts on the table throw until it is created again.
        String sql = "DROP TABLE "+ tableName;
        dbWrite.execSQL(sql);
    }


    /**
     * Package-visible so that DBHelper can create the table under the same name.
     */
    static final String TABLE_MEMBER_SEARCH = "member_search";

    public List<HistoryBean> findMember_HisyoryAll(){
        List<HistoryBean> history= new ArrayList<>();
        if (dbHelper==null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbReader = dbHelper.getReadableDatabase();
        }
        Cursor cursor = dbReader.query(TABLE_MEMBER_SEARCH, null, null, null, null, null, null);
        for (int i = 0; i < cursor.getCount(); i++){
            if (cursor.moveToNext()){
                // The columns are id, memberid and name, so memberid (column 1) becomes the bean
                // id and name (column 2) its content. insertMember_History stores only name, so
                // rows it adds give a null bean id.
                final String _id = cursor.getString(1);
                final String content = cursor.getString(2);
                history.add(new HistoryBean(_id,content));
            }
        }
        cursor.close();
        return history;
    }

    public long insertMember_History(String name){
        if (dbHelper==null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbWrite = dbHelper.getWritableDatabase();
        }
        long _id = -1;
        // Follows the same skip-duplicates rule as insertLogin but keys on name alone; -1 means
        // the name was already present.
        Cursor cursor = dbWrite.query(TABLE_MEMBER_SEARCH, null, "name=?", new String[]{name}, null, null, null);
        if (cursor.getCount() == 0){
            ContentValues values = new ContentValues();
            values.put("name",name);
            _id = dbWrite.insert(TABLE_MEMBER_SEARCH,null,values);
        }
        cursor.close();
        return _id;
    }
    /**
     * 删除一条记录
     * */
    public void deleteMember_Hisyory(String name){
        try{
            if (dbHelper==null) {
                dbHelper = new DBHelper(AppManager.activity);
                dbWrite = dbHelper.getWritableDatabase();
            }
            // Deletes every row with this name; database errors are caught and shown as a toast
            // instead of being thrown.
            dbWrite.delete(TABLE_MEMBER_SEARCH,"name = ?",new String[]{name});
        }catch (Exception e){
            ShowUtils.showToast("删除失败");
        }
    }

    static final String TABLE_STARTIMAGE = "start_image";


    public void insertStartImage(String path,int id){

        if (dbHelper==null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbWrite = dbHelper.getWritableDatabase();
        }
        ContentValues values = new ContentValues();
        values.put("path",path);
        // id is stored as text. Rows are not checked for duplicates, and a new image always starts
        // as in use.
        values.put("id",String.valueOf(id));
        values.put("is_use","y");
        dbWrite.insert(TABLE_STARTIMAGE, null, values);
    }

    public ArrayList<StartImageBean> qurayStartImage(){
        // Reads the image directory on disk, not the table. Each file name becomes a bean with id
        // 0 marked in use, and a missing directory gives an empty list.
        File file = new File(FileUtils.filePath + FileUtils.imagepath);
        ArrayList<StartImageBean> beans = new ArrayList<>();
        if (file.exists()) {
            String[] list = file.list();
            for (String s : list) {
                beans.add(new StartImageBean(s, 0, true));
            }
        }
        return beans;
    }

    public ArrayList<StartImageBean> qurayUseStartImage(){
        if (dbHelper==null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbReader = dbHelper.getReadableDatabase();
        }
        Cursor cursor = dbReader.query(TABLE_STARTIMAGE, null, "is_use = ?", new String[]{"y"}, null, null, null);
        ArrayList<StartImageBean> beans = new ArrayList<>();
        while (cursor.moveToNext()){
            // The stored text id must parse as an integer, or parseInt throws
            // NumberFormatException.
            int id = Integer.parseInt(cursor.getString(0));
            String path = cursor.getString(1);
            String is_use = cursor.getString(2);
            // The where clause already limits rows to "y", so this flag is true for every bean
            // returned.
            beans.add(new StartImageBean(path,id,is_use.equals("y")));
        }
        cursor.close();
        return beans;
    }

    public void updataStartImage(ArrayList<StartImageBean> beans){
        if (dbHelper==null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbReader = dbHelper.getReadableDatabase();
            dbWrite = dbHelper.getWritableDatabase();
        }
        // Walks every stored row and sets is_use to y when its id matches any bean in the list,
        // and to n otherwise, so an empty list marks all rows n. For example, rows 1, 2 and 3 with
        // beans for 2 become n, y, n.
        Cursor cursor = dbReader.query(TABLE_STARTIMAGE, null, null, null, null, null, null);
        while (cursor.moveToNext()){
            // SQLite converts the text id to an integer here. The update then matches it back
            // through String.valueOf, so every row sharing that id gets the same flag.
            int id = cursor.getInt(0);
            boolean iscus = false;
            for (StartImageBean bean:beans){
                if (id==bean.getId()){
                    iscus = true;
                }
            }
            ContentValues values = new ContentValues();
            values.put("is_use",iscus?"y":"n");
            dbWrite.update(TABLE_STARTIMAGE,values,"id = ?",new String[]{String.valueOf(id)});
        }
        cursor.close();
    }


    /**
     * Values are escaped before they are appended, and the method returns null if parsing fails.
     * A null column becomes the string "null", and an empty table yields an empty array.
     */
    public JSONArray queryMap(){
        try {
            if (dbHelper == null) {
                dbHelper = new DBHelper(AppManager.activity);
                dbReader = dbHelper.getReadableDatabase();
            }
            // Each row becomes the text of one JSON object holding the seven columns. The objects
            // are joined with commas and the result is wrapped in brackets before parsing, so two
            // rows give "[{...},{...}]". The is_place_order column exists only from schema version
            // 7 on.
            Cursor cursor = dbReader.query(TABLE_MAP, null, null, null, null, null, null);
            StringBuilder builder = new StringBuilder();
            while (cursor.moveToNext()) {
                builder.append("{");
                builder.append("\"id\":\"");
                builder.append(SettlementPresenter.jsonText(cursor.getString(cursor.getColumnIndex("id"))));
                builder.append("\",");
                builder.append("\"address\":\"");
                builder.append(SettlementPresenter.jsonText(cursor.getString(cursor.getColumnIndex("address"))));
                builder.append("\",");
                builder.append("\"Latitude\":\"");
                builder.append(SettlementPresenter.jsonText(cursor.getString(cursor.getColumnIndex("Latitude"))));
                builder.append("\",");
                builder.append("\"Longitude\":\"");
                builder.append(SettlementPresenter.jsonText(cursor.getString(cursor.getColumnIndex("Longitude"))));
                builder.append("\",");
                builder.append("\"msg\":\"");
                builder.append(SettlementPresenter.jsonText(cursor.getString(cursor.getColumnIndex("msg"))));
                builder.append("\",");
                builder.append("\"is_place_order\":\"");
                builder.append(SettlementPresenter.jsonText(cursor.getString(cursor.getColumnIndex("is_place_order"))));
                builder.append("\",");
                builder.append("\"name\":\"");
                builder.append(SettlementPresenter.jsonText(cursor.getString(cursor.getColumnIndex("name"))));
                builder.append("\"}");
                builder.append(",");
            }
            // drop the trailing comma, if any row was written
            if (builder.length() > 0) {
                builder.delete(builder.length() - 1, builder.length());
            }
            String temp = builder.toString();
            temp = "[" + temp + "]";
            cursor.close();
            // The cursor is closed before parsing, so a JSONException here still leaves it closed.
            return new JSONArray(temp);
        }catch (JSONException e){
            ShowUtils.showErrorLog(e);
        }
        return null;
    }



}
