package com.ixrotra.tool27.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ixrotra.tool27.model.FileRecord;

import java.util.List;

@Dao
public interface FileProcessingRecordDao {
    @Insert
    void insert(FileRecord record);

    @Query("SELECT * FROM FileRecord WHERE type = :type ORDER BY recordKey DESC")
    List<FileRecord> queryByType(String type);
}
