package com.ixrotra.tool27.ui.mime.file;

import android.app.Application;
import android.os.Environment;
import android.provider.MediaStore;

import com.ixrotra.tool27.file.FileHelper;
import com.ixrotra.tool27.model.FileRecord;
import com.standin.mediastore.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home tab's recent files come from the media store, newest first and cut at the limit, and a
 * file deleted from the list leaves both the media store and the disk (jobs 3 and 4), with files
 * made on the emulated storage and the media-store stand-in registered as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentMediaFilesTest {

    private Application app;
    private File root;
    private final long start = 1_700_000_000_000L;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        root = Environment.getExternalStorageDirectory();
    }

    private File make(String dir, String name, int size, long modified) throws IOException {
        File folder = new File(root, dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        assertTrue(file.setLastModified(modified));
        return file;
    }

    private static List<String> paths(List<FileRecord> records) {
        List<String> paths = new ArrayList<>();
        for (FileRecord record : records) {
            paths.add(record.getPath());
        }
        return paths;
    }

    @Test
    public void recentFilesAreNewestFirstAndDeletedOnesAreGone() throws IOException {
        File photo = make("DCIM/Camera", "photo.jpg", 2048, start);
        File report = make("Download", "report.pdf", 4096, start + 3_600_000);
        File song = make("Music", "song.mp3", 8192, start + 7_200_000);
        File shot = make("Pictures", "shot.png", 1024, start + 10_800_000);

        List<FileRecord> recent = FileScanner.scanRecentFiles(app, 3);
        List<String> expected = new ArrayList<>();
        expected.add(shot.getPath());
        expected.add(song.getPath());
        expected.add(report.getPath());
        assertEquals(expected, paths(recent));
        assertEquals("shot.png", recent.get(0).getName());

        FileHelper.deleteMediaEntry(app, photo.getPath());
        assertFalse(photo.exists());
        List<FileRecord> after = FileScanner.scanRecentFiles(app, 10);
        assertEquals(3, after.size());
        assertFalse(paths(after).contains(photo.getPath()));
    }
}
