package com.brarefen.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class VtbFileUtil {

    /**
     * The app's folder of that name on the external storage, made if missing.
     */
    public static String getBaseFilePath(Context context, String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
