/*
 * Compresses a list of paths into one ZIP archive, then announces it to the media scanner and
 * records it in the app database. compressFiles names the archive from the first path and writes
 * it under the output directory; only when zipping throws no IOException does it run the scan and
 * then the two database inserts. Each outcome shows a toast.
 */
package com.ixrotra.tool27.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.kathline.library.content.ZFileBean;
import com.ixrotra.tool27.dao.DatabaseManager;
import com.ixrotra.tool27.model.FileEntry;
import com.ixrotra.tool27.model.FileRecord;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FileZipper {
    public static void compressFiles(Context context, List<String> filePathList, String zipOutputDir) {
        if (null != filePathList && filePathList.size() > 0) {
            File sourceFile = new File(filePathList.get(0));
            // Only the first path's file name feeds the archive name, so for "/a/report.doc" and
            // "/a/b.txt" the name comes from "report.doc" through ZipNameUtils.
            String fileName = filename.util.zip.naming.ZipNameUtils.getZipName(sourceFile.getName());//压缩文件的名称
            String zipPath = zipOutputDir + File.separator + fileName + ".zip";// 压缩后的文件路径
            try {
                ZipUtils.zipFiles(filePathList, zipPath);
                ToastUtils.showShort("压缩成功");
                notifyMediaScanner(context, zipPath);
                saveZipRecord(context, zipPath);
            } catch (IOException e) {
                ToastUtils.showShort("压缩文件失败");
            }
        } else {
            ToastUtils.showShort("文件路径列表为空");
        }
    }

    private static void saveZipRecord(Context context, String zipPath) {
        // 保存zip文件信息到数据库
        File zipFile = new File(zipPath);
        ZFileBean zFileBean = new ZFileBean(zipFile);
        FileEntry zipEntity = new FileEntry(zFileBean);
        // Two separate records are written: a FileEntry built from the archive's ZFileBean, and a
        // FileRecord tagged "zip" with the archive's path and file name.
        DatabaseManager.getInstance(context).getZipEntityDao().insert(zipEntity);
        FileRecord fileProcessingRecordEntity = new FileRecord();
        fileProcessingRecordEntity.setType("zip");
        fileProcessingRecordEntity.setPath(zipPath);
        fileProcessingRecordEntity.setSize(DateFormatter.getCurrentTime());
        fileProcessingRecordEntity.setName(new File(zipPath).getName());
        DatabaseManager.getInstance(context).getFileProcessingRecordDao().insert(fileProcessingRecordEntity);
    }

    private static void notifyMediaScanner(Context context, String zipPath) {
        // The scan request carries a file Uri of the new archive.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(zipPath));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
