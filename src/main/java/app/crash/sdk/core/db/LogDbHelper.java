/*
 * Opens the SQLite file npth_log.db at schema version 1 and builds the log table only when that
 * file is first created; the incoming Context is handed to SQLiteOpenHelper wrapped in b_2.
 */
package app.crash.sdk.core.db;

import app.crash.sdk.core.db.table.LogTable;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.plugin.b_2;

public class LogDbHelper extends SQLiteOpenHelper {
    public LogDbHelper(@Nullable Context context) {
        super(new b_2(context), "npth_log.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        new LogTable().createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
