package app.crash.sdk.core.db.table;

import app.crash.sdk.core.ErrorLogger;
import app.crash.sdk.core.db.model.LogEntry;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

/**
 * The log table: one row per LogEntry, its tag and its timestamp in milliseconds.
 */
public class LogTable extends BaseTable<LogEntry> {

    private static final String COLUMN_TAG = "tag";
    private static final String COLUMN_TIMESTAMP = "timestamp";

    public LogTable() {
        super("npth_log");
    }

    @Override
    protected HashMap<String, String> getColumns() {
        HashMap<String, String> columns = new HashMap<>();
        columns.put(COLUMN_TAG, "TEXT");
        columns.put(COLUMN_TIMESTAMP, "INTEGER");
        return columns;
    }

    @Override
    protected ContentValues toValues(LogEntry entry) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TAG, entry.tag);
        values.put(COLUMN_TIMESTAMP, entry.timestamp);
        return values;
    }

    /**
     * Deletes the rows stamped before beforeTimestamp (milliseconds, as text); false when db is
     * null or the delete fails.
     */
    public boolean delete(SQLiteDatabase db, String beforeTimestamp) {
        if (db == null) {
            return false;
        }
        try {
            db.delete(tableName, COLUMN_TIMESTAMP + " < ?", new String[] {beforeTimestamp});
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }
}
