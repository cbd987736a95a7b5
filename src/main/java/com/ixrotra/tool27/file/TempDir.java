/*
 * Returns a "temp" folder under the app's internal cache directory and creates it when absent;
 * existing contents are left in place.
 */
package com.ixrotra.tool27.file;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * 临时文件夹工具类
 */
public class TempDir {

    /**
     * 获取临时文件夹
     * @return 临时文件夹
     */
    public static File getTempDir() {
        File tempDir = new File(PathUtils.getInternalAppCachePath() + File.separatorChar + "temp");
        FileUtils.createOrExistsDir(tempDir);
        return tempDir;
    }
}
