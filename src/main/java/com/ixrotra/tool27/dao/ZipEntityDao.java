package com.ixrotra.tool27.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ixrotra.tool27.model.FileEntry;

import java.util.List;

@Dao
public interface ZipEntityDao {
    @Insert
    void insert(FileEntry entry);

    @Query("SELECT * FROM FileEntry WHERE type = :type ORDER BY recordId DESC")
    List<FileEntry> queryByType(String type);
}
