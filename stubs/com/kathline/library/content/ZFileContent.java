// Stand-in for com.kathline.library.content.ZFileContent of the file picker library (not served):
// the picker's shared keys, the QQ and WeChat folders on storage, and fragment helpers.
package com.kathline.library.content;

import android.content.Context;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZFileContent {

    /** Intent extra of the QQ / WeChat page: {@link ZFileConfiguration#QQ} or {@link ZFileConfiguration#WECHAT}. */
    public static final String QW_FILE_TYPE_KEY = "QW_fileType";

    /** Folders, under the storage root, where QQ keeps received and saved files. */
    private static final String[] QQ_FOLDERS = {
            "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv",
            "tencent/QQfile_recv",
            "tencent/QQ_Images",
            "Pictures/QQ"
    };
    /** Folders, under the storage root, where WeChat keeps downloaded and saved files. */
    private static final String[] WECHAT_FOLDERS = {
            "Android/data/com.tencent.mm/MicroMsg/Download",
            "tencent/MicroMsg/Download",
            "tencent/MicroMsg/WeiXin"
    };

    public static String getSD_ROOT() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** The folders of the QQ page, or of the WeChat page for {@link ZFileConfiguration#WECHAT}. */
    public static List<File> getQWFolders(String qwFileType) {
        String[] folders = ZFileConfiguration.WECHAT.equals(qwFileType) ? WECHAT_FOLDERS : QQ_FOLDERS;
        List<File> list = new ArrayList<>();
        for (String folder : folders) {
            list.add(new File(getSD_ROOT(), folder));
        }
        return list;
    }

    /** Removes the fragment shown under tag, so that a new one can be shown under it. */
    public static void checkFragmentByTag(Context context, String tag) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
