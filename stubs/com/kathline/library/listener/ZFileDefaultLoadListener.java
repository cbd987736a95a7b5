// Stand-in for com.kathline.library.listener.ZFileDefaultLoadListener of the file picker library
// (not served): lists a folder on storage.
package com.kathline.library.listener;

import android.content.Context;
import android.text.TextUtils;

import com.kathline.library.content.ZFileBean;
import com.kathline.library.content.ZFileContent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZFileDefaultLoadListener implements ZFileListener.ZFileLoadListener {

    /**
     * The folder's files and folders without hidden ones, folders first, each part by name
     * ignoring case. An empty path lists the storage root; a missing folder gives an empty list.
     */
    @Override
    public List<ZFileBean> getFileList(Context context, String filePath) {
        File folder = new File(TextUtils.isEmpty(filePath) ? ZFileContent.getSD_ROOT() : filePath);
        List<ZFileBean> list = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files == null) {
            return list;
        }
        List<File> sorted = new ArrayList<>();
        for (File file : files) {
            if (!file.isHidden()) {
                sorted.add(file);
            }
        }
        Collections.sort(sorted, (a, b) -> {
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        });
        for (File file : sorted) {
            list.add(new ZFileBean(file));
        }
        return list;
    }
}
