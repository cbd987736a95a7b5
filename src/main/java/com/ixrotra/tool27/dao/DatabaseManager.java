package com.ixrotra.tool27.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixrotra.tool27.model.FileEntry;
import com.ixrotra.tool27.model.FileRecord;

/**
 * The app's database: archive entries (FileEntry) and processing records (FileRecord). The
 * screens write records from their click handlers, so main-thread access is allowed.
 */
@Database(entities = {FileEntry.class, FileRecord.class}, version = 1, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {
    private static volatile DatabaseManager instance;

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, "file_toolbox.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract ZipEntityDao getZipEntityDao();

    public abstract FileProcessingRecordDao getFileProcessingRecordDao();
}
