/*
 * Builds a ready-to-start chooser intent that sends one file through ACTION_SEND, with its MIME
 * type from MimeTypeUtils and its Uri from UriUtils.
 */
package com.ixrotra.tool27.file;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * 文件分享
 */
public class FileShare {

    public static Intent createShareIntent(File shareFile){
        //获取文件类型
        String type = com.killua.ui.utils.MimeTypeUtils.getMimeType(shareFile);
        //获取共享的Uri
        Uri shareUri = UriUtils.file2Uri(shareFile);
        //分享文件
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        shareIntent.setType(type);

        Intent chooserIntent = Intent.createChooser(shareIntent, "分享文件");
        // The flags go on the chooser, so non-Activity callers can start it and the read grant
        // reaches the chosen app.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //添加这一句表示对目标应用临时授权该Uri所代表的文件
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return chooserIntent;
    }
}
