/*
 * Lists up to filterFileLimitNum files from MediaStore's external files collection, newest first
 * by date added, as FileRecord objects carrying path and name.
 */
package com.ixrotra.tool27.ui.mime.file;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixrotra.tool27.file.DateFormatter;
import com.ixrotra.tool27.model.FileRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 使用 ContentResolver 查询设备上的图片、音频、视频、文档等多媒体文件
 *
 **/

public class FileScanner {
    public static List<FileRecord> scanRecentFiles(Context context, int filterFileLimitNum){
        List<FileRecord> recentFiles = new ArrayList<>();

        // 查询媒体存储中的文件
        Uri queryUri = MediaStore.Files.getContentUri("external");
        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED
        };
        String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";

        // A null cursor yields an empty list rather than an error.
        Cursor cursor = context.getContentResolver().query(queryUri, projection, null, null, sortOrder);
        if (cursor != null) {
            int dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            // moveToNext runs before the size test, so with a limit of 3 the loop adds three rows
            // and stops on the fourth test; a limit of 0 or less returns an empty list.
            while (cursor.moveToNext() && recentFiles.size() < filterFileLimitNum) {
                // Only the DATA column is read; the file is not checked for existence, and its
                // name is the last path segment.
                String filePath = cursor.getString(dataIndex);
                File file = new File(filePath);
                String fileName = file.getName();
                FileRecord file1 = new FileRecord();
                file1.setPath(file.getAbsolutePath());
                file1.setName(fileName);
                file1.setSize(DateFormatter.getCurrentTime());
                recentFiles.add(file1);
            }
            cursor.close();
        }

        return recentFiles;
    }

}
