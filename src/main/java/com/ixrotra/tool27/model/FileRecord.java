package com.ixrotra.tool27.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class FileRecord {

    /**
     * A null key, which is the default after the empty constructor, lets Room generate a key on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long recordKey;
    private String name;
    private String path;
    private String type;
    private String title;
    private long size;

    public FileRecord() {
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public void setRecordKey(Long recordKey) {
        this.recordKey = recordKey;
    }

    public String getTitle() {
        return title;
    }

    public Long getRecordKey() {
        return recordKey;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }
}
