/*
 * Opens a local file in another app by sending an ACTION_VIEW intent whose MIME type is chosen
 * from the upper-cased extension, using the FileTypes word, spreadsheet, presentation and text
 * lists. On Android 7.0 and later the file is exposed through a FileProvider content Uri with a
 * read grant; earlier versions get a plain file Uri. Extensions outside those lists, including PDF
 * and ZIP, only show a toast.
 */
package com.ixrotra.tool27.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

public class FileOpener {
    public static void openFile(Context context,String path){
        // Null or empty paths return without any message.
        if(StringUtils.isEmpty(path))
            return;

        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //android 7.0以上的应用外打开文件等的方式需要获取共享文件的Uri（不能直接使用文件路径），android支持用FileProvider
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", new File(path));
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        // Needed when the context is not an Activity, since starting an activity from such a
        // context without this flag fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            if (ArrayUtils.contains(FileTypes.WORD_EXTENSIONS, FileUtils.getFileExtension(path).toUpperCase())) {
                intent.setDataAndType(uri, "application/msword");
                context.startActivity(intent);
            } else if (ArrayUtils.contains(FileTypes.EXCEL_EXTENSIONS, FileUtils.getFileExtension(path).toUpperCase())) {
                intent.setDataAndType(uri, "application/vnd.ms-excel");
                context.startActivity(intent);
            } else if (ArrayUtils.contains(FileTypes.PPT_EXTENSIONS, FileUtils.getFileExtension(path).toUpperCase())) {
                intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                context.startActivity(intent);
            } else if (ArrayUtils.contains(FileTypes.TXT_EXTENSIONS, FileUtils.getFileExtension(path).toUpperCase())) {
                intent.setDataAndType(uri, "text/plain");
                context.startActivity(intent);
            }else {
                ToastUtils.showShort("暂不支持此类型文件查看");
            }
        } catch (Exception e) {
            // Reached when no installed app handles the chosen type, because startActivity then
            // throws ActivityNotFoundException.
            ToastUtils.showShort("没有找到打开该文件的应用程序");
            e.printStackTrace();
        }
    }
}
