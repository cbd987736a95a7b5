package com.ixrotra.tool27.ui.mime.main.fra;

import android.Manifest;
import android.content.Intent;

import com.feit.ccmhuo.R;
import com.ixrotra.tool27.Screens;
import com.ixrotra.tool27.ui.mime.main.MainActivity;
import com.ixrotra.tool27.ui.mime.management.AdmAudioActivity;
import com.ixrotra.tool27.ui.mime.management.AdmImageActivity;
import com.ixrotra.tool27.ui.mime.pf.AllFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the files tab's tiles open audio, images, video, documents, WeChat and QQ files.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesTabTest {

    @Test
    public void eachTileOpensItsScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        main.findViewById(R.id.rb_two).performClick();
        Screens.idle();

        assertEquals(AdmAudioActivity.class.getName(), open(main, R.id.iv_audio_01).getComponent().getClassName());
        Intent images = open(main, R.id.iv_image_01);
        assertEquals(AdmImageActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("image", images.getStringExtra("type"));
        assertEquals("video", open(main, R.id.iv_video_01).getStringExtra("type"));
        assertEquals(AllFileActivity.class.getName(), open(main, R.id.iv_word_01).getComponent().getClassName());
        Intent wechat = open(main, R.id.iv_wechat_01);
        assertEquals("com.kathline.library.ui.ZFileQWActivity", wechat.getComponent().getClassName());
        Intent qq = open(main, R.id.iv_qq_01);
        assertEquals("com.kathline.library.ui.ZFileQWActivity", qq.getComponent().getClassName());
    }

    private static Intent open(MainActivity main, int tile) {
        main.findViewById(tile).performClick();
        Screens.idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(main.getResources().getResourceEntryName(tile), next);
        return next;
    }
}
