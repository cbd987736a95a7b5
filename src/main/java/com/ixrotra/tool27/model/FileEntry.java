package com.ixrotra.tool27.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.kathline.library.content.ZFileBean;
import com.ixrotra.tool27.file.ZFileBeanConverter;

@Entity
public class FileEntry {
    // 主键，自增ID
    @PrimaryKey(autoGenerate = true)
    private int recordId;

    // 文件属性
    @TypeConverters(ZFileBeanConverter.class)
    private ZFileBean file;

    public String type;

    /**
     * This leaves recordId at 0, which Room treats as unset on insert and replaces with a
     * generated key.
     */
    public FileEntry(ZFileBean file) {
        this.file = file;
    }
    @Ignore
    public FileEntry() {
    }

    // Getter 和 Setter 方法
    public void setFile(ZFileBean file) {
        this.file = file;
    }

    public ZFileBean getFile() {
        return file;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getType() {
        return type;
    }
}
