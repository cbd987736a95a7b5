package com.ixrotra.tool27.common;

import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import com.brarefen.common.base.VTBApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Application: the channel and the terms and privacy links the screens pass on, and the
 * documents found on storage, which the documents list observes.
 */
public class App extends VTBApplication {
    public static String channelName = "official";
    public static String termsUrl = "file:///android_asset/terms.html";
    public static String privacyUrl = "file:///android_asset/privacy.html";

    public final MutableLiveData<List<File>> fileListData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private final ExecutorService scanExecutor = Executors.newSingleThreadExecutor();

    /**
     * Looks through the external storage, in the background, for files whose extension is one of
     * the given ones (without the dot, any case); loadingState is true while it runs and the
     * result is posted to fileListData.
     */
    public void scanFilesByExtension(final String[] extensions) {
        loadingState.postValue(true);
        scanExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<File> found = new ArrayList<>();
                collect(Environment.getExternalStorageDirectory(), extensions, found);
                fileListData.postValue(found);
                loadingState.postValue(false);
            }
        });
    }

    private static void collect(File dir, String[] extensions, List<File> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, extensions, found);
            } else {
                String name = child.getName().toLowerCase(Locale.ROOT);
                for (String extension : extensions) {
                    if (name.endsWith("." + extension.toLowerCase(Locale.ROOT))) {
                        found.add(child);
                        break;
                    }
                }
            }
        }
    }
}
