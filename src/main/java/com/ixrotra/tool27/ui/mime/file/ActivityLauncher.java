/*
 * Starts activities from either an Activity or a Fragment with request code 4096, turning an
 * optional ArrayMap of values into Bundle extras, and exposes the external storage root path and
 * the ZFileLauncher singleton to the file-picking code.
 */
package com.ixrotra.tool27.ui.mime.file;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.Map;

public class ActivityLauncher {
    public static void launchActivity(Activity activity, Class<?> clazz, ArrayMap<String, Object> map) {
        // A null class returns without launching; a null map starts the activity with no extras.
        if (clazz == null) return;
        Intent intent = new Intent(activity, clazz);
        if (map != null)
            intent.putExtras(toBundle(map));
        activity.startActivityForResult(intent, 4096);
    }

    public static void launchFromFragment(Fragment fragment, Class<?> clazz, ArrayMap<String, Object> map) {
        if (clazz == null) return;
        Intent intent = new Intent(fragment.getContext(), clazz);
        if (map != null)
            intent.putExtras(toBundle(map));
        fragment.startActivityForResult(intent, 4096);
    }

    public static Bundle toBundle(ArrayMap<String, Object> parameters) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            String key = entry.getKey();
            Object connection = entry.getValue();
            // Integer, Double, Float, Long and Boolean are tested before Serializable because
            // their boxed types are also Serializable; a String therefore goes in through
            // putSerializable, an object that is both Serializable and Parcelable is stored as
            // Serializable, and null or other values are skipped without error.
            if (connection instanceof Integer) {
                bundle.putInt(key, (Integer) connection);
            } else if (connection instanceof Double) {
                bundle.putDouble(key, (Double) connection);
            } else if (connection instanceof Float) {
                bundle.putFloat(key, (Float) connection);
            } else if (connection instanceof Long) {
                bundle.putLong(key, (Long) connection);
            } else if (connection instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) connection);
            } else if (connection instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) connection);
            } else if (connection instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) connection);
            }
        }
        return bundle;
    }
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
    public static ZFileLauncher getInstance() {
        return ZFileLauncher.getInstance();
    }

}
