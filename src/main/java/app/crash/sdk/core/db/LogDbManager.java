/*
 * Process-wide holder of one writable log database and its LogTable. init must run before insert
 * or delete do anything, because both return early until the table is set. The two writes are
 * serialized on the instance lock.
 */
package app.crash.sdk.core.db;

import app.crash.sdk.core.db.model.LogEntry;
import app.crash.sdk.core.db.table.LogTable;
import app.crash.sdk.core.ErrorLogger;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LogDbManager {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile LogDbManager instance;
    private SQLiteDatabase database;
    private LogTable table;

    private LogDbManager() {
    }

    public static LogDbManager getInstance() {
        if (instance == null) {
            synchronized (LogDbManager.class) {
                if (instance == null) {
                    instance = new LogDbManager();
                }
            }
        }
        return instance;
    }

    public synchronized void insert(LogEntry entry) {
        if (table != null) {
            table.insert(database, entry);
        }
    }

    /**
     * Not synchronized. If opening the database throws, the error is logged and table is still
     * assigned, so later calls reach LogTable with a null database, which BaseTable.insert skips.
     */
    public void init(Context context) {
        try {
            database = new LogDbHelper(context).getWritableDatabase();
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
        table = new LogTable();
    }

    /**
     * Returns false while init has not run; otherwise the result comes from LogTable.delete.
     */
    public synchronized boolean delete(String beforeTimestamp) {
        if (table != null) {
            return table.delete(database, beforeTimestamp);
        }
        return false;
    }

}
