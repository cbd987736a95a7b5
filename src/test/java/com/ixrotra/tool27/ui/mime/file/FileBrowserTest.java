package com.ixrotra.tool27.ui.mime.file;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.feit.ccmhuo.R;
import com.ixrotra.tool27.Screens;
import com.kathline.library.content.ZFileConfiguration;
import com.kathline.library.ui.ZFileQWActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The whole-storage browser as the home tab opens it: ZFileLauncher starts FileListActivity on the
 * storage root, which lists the folders and files made there and goes into a folder on a tap;
 * the WeChat marker path opens the WeChat page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {

    @Test
    public void browsesStorageAndEntersFolder() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "Docs/a.txt"));
        new File(root, "Docs/Sub").mkdirs();
        write(new File(root, "top.txt"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZFileConfiguration configuration = new ZFileConfiguration.Build()
                .boxStyle(2).sortordBy(4096).maxLength(29).useSAF(false).build();
        ActivityLauncher.getInstance().setConfiguration(configuration).start(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FileListActivity.class.getName(), next.getComponent().getClassName());

        Activity list = Screens.start(FileListActivity.class, next);
        List<String> texts = Screens.texts(Screens.root(list));
        assertTrue(texts.toString(), texts.indexOf("Docs") >= 0);
        assertTrue(texts.toString(), texts.indexOf("Docs") < texts.indexOf("top.txt"));

        RecyclerView rv = list.findViewById(R.id.rv_file_list);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.idle();
        texts = Screens.texts(Screens.root(list));
        assertTrue(texts.toString(), texts.contains("Sub") && texts.contains("a.txt"));
        assertFalse(texts.toString(), texts.contains("top.txt"));

        list.onBackPressed();
        Screens.idle();
        assertTrue(Screens.texts(Screens.root(list)).contains("top.txt"));
        assertFalse(list.isFinishing());

        ActivityLauncher.getInstance().setConfiguration(new ZFileConfiguration.Build()
                .filePath("ZFILE_WECHAT_FILE_PATH").useSAF(false).build()).start(host);
        next = shadowOf(host).getNextStartedActivity();
        assertEquals(ZFileQWActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ZFILE_WECHAT_FILE_PATH", next.getStringExtra("QW_fileType"));
    }

    private static void write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello".getBytes());
        }
    }
}
