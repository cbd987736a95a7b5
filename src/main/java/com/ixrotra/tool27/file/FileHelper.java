/*
 * Static helpers for showing and cleaning up files: two byte-count formatters with different
 * rounding, a routine that deletes a path's MediaStore row and asks the media scanner to rescan
 * it, and a map of Chinese explanation strings keyed by Android permission name for display to the
 * user.
 */
package com.ixrotra.tool27.file;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class FileHelper {
    /** 格式化文件大小 */
    public static String formatFileSize(long size) {
        long GB = 1024L * 1024 * 1024;
        long MB = 1024L * 1024;
        long KB = 1024L;
        String fileSize;
        // The unit is chosen by integer division, so the largest unit filled at least once wins:
        // 1572864 bytes gives 1 MB, then float division yields 1.5 and prints "1.5MB". The KB
        // branch stays integral, so 1536 bytes prints "1KB". Zero and negative sizes fall through
        // to bytes.
        if (size / GB > 0)
            fileSize = new DecimalFormat("#.##").format(size / (float) GB) + "GB";
        else if (size / MB > 0)
            fileSize = new DecimalFormat("#.##").format(size / (float) MB) + "MB";
        else if (size / KB > 0)
            fileSize = size / KB + "KB";
        else
            fileSize = size + "B";
        return fileSize;
    }
    /** 按指定格式格式化文件大小 */
    public static String formatFileSizeFixed(long size) {
        long GB = 1024L * 1024 * 1024;
        long MB = 1024L * 1024;
        long KB = 1024L;
        DecimalFormat format = new DecimalFormat("###.0");
        // Unlike formatFileSize, the quotient here is a long, so the fraction is dropped before
        // formatting and the pattern only adds ".0": 1572864 bytes gives 1, printed "1.0MB". Sizes
        // up to 1023 print as plain bytes.
        if (size / GB >= 1)
            return format.format((size / GB)) + "GB";
        else if (size / MB >= 1)
            return format.format((size / MB)) + "MB";
        else if (size / KB >= 1)
            return format.format((size / KB)) + "KB";
        else
            return size + "B";
    }
    /** 移除媒体库中该路径的条目并通知媒体库 */
    public static void deleteMediaEntry(Context context,String path){
        // Searches images by the DATA path first, then all media files (videos, audio, ...) only if
        // no image matched. Only the first matching row is deleted. The scan broadcast is sent either way.
        ContentResolver resolver = context.getContentResolver();
        //先清理媒体库数据
        Cursor cursorImage = MediaStore.Images.Media.query(resolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?",
                new String[]{path},
                null);
        if (cursorImage.moveToFirst()) {
            // Column 0 is _ID, the only column in the projection.
            long id = cursorImage.getLong(0);
            Uri uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            context.getContentResolver().delete(
                    uri, null, null);
        }else {
            // The Images column constants work against the files table because _ID and DATA have
            // the same column names in both.
            Cursor cursorVideo = MediaStore.Images.Media.query(resolver,
                    MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=?",
                    new String[]{path},
                    null);
            if (cursorVideo.moveToFirst()) {
                long id = cursorVideo.getLong(0);
                Uri uri = ContentUris.withAppendedId(
                        MediaStore.Files.getContentUri("external"), id);
                context.getContentResolver().delete(
                        uri, null, null);
            }
            cursorVideo.close();
        }
        // Closed only after the files-table lookup, so both cursors can be open at the same time.
        cursorImage.close();

        //最后通知媒体库更改
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Uri.fromFile builds the Uri from the path string alone and does not require the file to
        // exist.
        scanIntent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(scanIntent);
    }
    /** 各权限的说明文字 */
    public static Map<String, String> getPermissionDescriptions(Context context) {
        // A new map on each call, holding four entries; lookups for any other permission return
        // null.
        Map<String, String> permissionDescriptions = new HashMap<>();
        // Three trailing newlines are appended to every description, and both storage permissions
        // share the same text.
        String pstro="\n\n\n";
        permissionDescriptions.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "存储权限--\n  查看文件需要获取存储权限"+pstro);
        permissionDescriptions.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储权限--\n  查看文件需要获取存储权限"+pstro);
        permissionDescriptions.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位权限--\n  用于获取定位"+pstro);
        permissionDescriptions.put(Manifest.permission.CAMERA, "相机权限--\n  通过相机拍照获取需要的照片"+pstro);
        return permissionDescriptions;
    }
}
