/*
 * Keeps search history in a local SQLite table. Insert appends one row per search, query returns
 * all rows newest first, and delete clears the table.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史数据库
 */
public class SQLKeyWord extends SQLiteOpenHelper {
    private static final String TABLE = "keyword";

    public SQLKeyWord(Context context) {
        super(context, "keyword.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The AUTOINCREMENT _id grows with each insert, which lets query sort newest first.
        // Keyword and search_id are plain text with no uniqueness, so a repeated search is stored
        // as a separate row.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT, search_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 全部历史,最近的在前 */
    public List<KeyWordBean> query() {
        List<KeyWordBean> list = new ArrayList<>();
        // Columns are read by index, so indexes 0 and 1 must stay in the same order as this
        // projection.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"keyword", "search_id"},
                null, null, null, null, "_id DESC");
        while (cursor.moveToNext()) {
            KeyWordBean bean = new KeyWordBean();
            bean.setKeyword(cursor.getString(0));
            bean.setSearch_id(cursor.getString(1));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    public void insert(KeyWordBean bean) {
        ContentValues values = new ContentValues();
        values.put("keyword", bean.getKeyword());
        values.put("search_id", bean.getSearch_id());
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** 清空历史 */
    public void delete() {
        // A null where clause deletes every row. Because of AUTOINCREMENT, _id numbering keeps
        // climbing afterwards rather than starting over.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
