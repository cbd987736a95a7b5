/*
 * Generic base for log tables: subclasses supply a column-name-to-type map and a
 * row-to-ContentValues mapping, and this class turns those into CREATE TABLE SQL and guarded
 * inserts. Every table gets an autoincrement _id primary key ahead of the subclass columns.
 */
package app.crash.sdk.core.db.table;

import app.crash.sdk.core.ErrorLogger;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Set;

/**
 * 日志数据表创建类
 */
public abstract class BaseTable<T> {

    protected final String tableName;
    protected final String idColumn = "_id";

    protected BaseTable(String tableName) {
        this.tableName = tableName;
    }

    public void createTable(SQLiteDatabase db) {
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("CREATE TABLE ").append(tableName).append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
            HashMap<String, String> columns = getColumns();
            // A null map means no statement runs and no table is created, with no error raised.
            if (columns != null) {
                Set<String> keys = columns.keySet();
                // Column order in the SQL follows HashMap iteration order, not the order the
                // subclass added them.
                for (String key : keys) {
                    sql.append(key).append(" ").append(columns.get(key)).append(",");
                }
                // Drops the trailing comma, e.g. {tag=TEXT} yields CREATE TABLE t (_id INTEGER
                // PRIMARY KEY AUTOINCREMENT, tag TEXT).
                sql.delete(sql.length() - 1, sql.length());
                sql.append(")");
                db.execSQL(sql.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract HashMap<String, String> getColumns();

    /**
     * A null database or row is skipped silently; insert errors are logged rather than thrown.
     */
    public void insert(SQLiteDatabase db, T t) {
        if (db != null && t != null) {
            try {
                db.insert(tableName, null, toValues(t));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    protected abstract ContentValues toValues(T t);
}
