package com.ixrotra.tool27.file;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the records: stored as milliseconds, shown as dates, and used in generated file
 * names.
 */
public class DateFormatter {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static String getFileNameTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }
}
