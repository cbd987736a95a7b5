// Stand-in for com.zy.devicelibrary.utils.StorageQueryUtil of the zy device-info library (not served
// by Maven Central): reads this device's storage sizes from the file system holding the data
// partition (the app's files directory when the data directory itself cannot be read, then the
// shared storage, which on a device lives on the same partition).
package com.zy.devicelibrary.utils;

import android.app.Application;
import android.os.Environment;

import com.zy.devicelibrary.UtilsApp;
import com.zy.devicelibrary.data.StorageData;

import java.io.File;

public class StorageQueryUtil {

    public static StorageData queryWithStorageManager(StorageData data) {
        File volume = null;
        Application app = UtilsApp.getApp();
        File[] candidates = {
                Environment.getDataDirectory(),
                app == null ? null : app.getFilesDir(),
                Environment.getExternalStorageDirectory()
        };
        for (File candidate : candidates) {
            if (candidate != null && candidate.getTotalSpace() > 0) {
                volume = candidate;
                break;
            }
        }
        if (volume != null) {
            data.internal_storage_total = volume.getTotalSpace();
            data.internal_storage_usable = volume.getUsableSpace();
            data.memory_card_size = data.internal_storage_total;
        }
        return data;
    }
}
