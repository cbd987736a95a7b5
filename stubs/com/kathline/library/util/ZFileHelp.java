// Stand-in for com.kathline.library.util.ZFileHelp of the file picker library (not served): file
// name, size and date helpers the picker uses.
package com.kathline.library.util;

import com.kathline.library.content.ZFileBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ZFileHelp {

    /** Lower-case suffix without the dot ("a/b.TXT" gives "txt"); "" when there is none. */
    public static String getFileTypeBySuffix(String filePath) {
        int slash = filePath.lastIndexOf('/');
        int dot = filePath.lastIndexOf('.');
        if (dot <= slash) {
            return "";
        }
        return filePath.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Size for display: 512 gives "512B", 2048 gives "2.00KB", then "M" and "G". */
    public static String getFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.ROOT, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2fM", size / (1024.0 * 1024));
        }
        return String.format(Locale.ROOT, "%.2fG", size / (1024.0 * 1024 * 1024));
    }

    /** Modification time for display, "yyyy-MM-dd HH:mm". */
    public static String getFormatFileDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * The files (not folders, not hidden) anywhere under the given folders, newest first. With
     * suffixes, only files whose suffix is one of them, ignoring case ("ZIP" matches "a.zip").
     */
    public static List<ZFileBean> getFilesUnder(List<File> folders, String[] suffixes) {
        List<File> found = new ArrayList<>();
        for (File folder : folders) {
            collect(folder, suffixes, found);
        }
        Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<ZFileBean> list = new ArrayList<>();
        for (File file : found) {
            list.add(new ZFileBean(file));
        }
        return list;
    }

    private static void collect(File folder, String[] suffixes, List<File> found) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isHidden()) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, suffixes, found);
            } else if (suffixes == null || hasSuffix(file.getName(), suffixes)) {
                found.add(file);
            }
        }
    }

    private static boolean hasSuffix(String name, String[] suffixes) {
        String suffix = getFileTypeBySuffix(name);
        for (String s : suffixes) {
            if (s.equalsIgnoreCase(suffix)) {
                return true;
            }
        }
        return false;
    }
}
