package com.ixrotra.tool27.ui.mime.main.fra;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.feit.ccmhuo.R;
import com.google.android.material.navigation.NavigationView;
import com.ixrotra.tool27.Screens;
import com.ixrotra.tool27.ui.mime.file.FileListActivity;
import com.ixrotra.tool27.ui.mime.main.MainActivity;
import com.ixrotra.tool27.ui.mime.management.AdmAudioActivity;
import com.ixrotra.tool27.ui.mime.management.AdmImageActivity;
import com.standin.mediastore.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the home tab. The storage ring, the recent files after the storage permission with each
 * row's menu, the refusal's toast, the drawer's four rows and the shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private Application app;
    private File root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        root = Environment.getExternalStorageDirectory();
    }

    private File make(String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void ringRecentFilesAndRowMenu() throws IOException {
        File report = make("Download/report.pdf", 4096);
        File song = make("Music/song.mp3", 2048);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Screens.start(MainActivity.class, new Intent());

        // The ring: used/total of this device's storage, and the share in use.
        long total = root.getTotalSpace();
        long used = total - root.getUsableSpace();
        assertTrue(text(main, R.id.tv_storage_space), text(main, R.id.tv_storage_space).contains("/"));
        int percent = Integer.parseInt(text(main, R.id.tv_storage_space_num).replace("%", ""));
        assertEquals(100.0 * used / total, percent, 1.5);

        // The recent files from the media store.
        RecyclerView list = main.findViewById(R.id.rv_record);
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.contains("report.pdf") && rows.contains("song.mp3"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_data_empty).getVisibility());

        // Details of a row name the file.
        int position = rows.indexOf("report.pdf");
        openMenu(list, position, R.id.tv_xx);
        List<String> details = Screens.texts(shadowOf(app).getLatestPopupWindow().getContentView());
        assertTrue(details.toString(), details.contains("report.pdf"));

        // Share hands the file on through the FileProvider.
        openMenu(list, position, R.id.tv_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Download/report.pdf"));

        // Delete removes the file from disk and the row from the list.
        openMenu(list, position, R.id.tv_delete);
        assertFalse(report.exists());
        assertTrue(song.exists());
        assertFalse(rows(list).contains("report.pdf"));
    }

    @Test
    public void refusalShowsTheToast() {
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvRequest).getVisibility());
        main.findViewById(R.id.tvRequest).performClick();
        Screens.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull(request);
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        Screens.idle();
        assertEquals("请授予存储权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerAndShortcutsOpenTheirScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);

        header.findViewById(R.id.ll_mine_tiaokuan).performClick();
        Intent terms = shadowOf(main).getNextStartedActivity();
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("agreement", terms.getStringExtra("type"));
        header.findViewById(R.id.ll_mine_yinsi).performClick();
        assertEquals("privacy", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
        header.findViewById(R.id.ll_mine_message).performClick();
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        FeedbackActivity form = Screens.start(FeedbackActivity.class, feedback);
        ViewGroup fields = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) fields.getChildAt(1)).setText("压缩后列表没有刷新");
        fields.getChildAt(2).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("压缩后列表没有刷新", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(form.isFinishing());
        header.findViewById(R.id.ll_mine_about_us).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        assertOpens(main, R.id.ivImg, AdmImageActivity.class.getName());
        assertEquals("image", lastStarted.getStringExtra("type"));
        assertOpens(main, R.id.ivVideo, AdmImageActivity.class.getName());
        assertEquals("video", lastStarted.getStringExtra("type"));
        assertOpens(main, R.id.ivAudio, AdmAudioActivity.class.getName());
        assertOpens(main, R.id.ivWord, "com.ixrotra.tool27.ui.mime.pf.AllFileActivity");
        assertOpens(main, R.id.ivWeChat, "com.kathline.library.ui.ZFileQWActivity");
        assertOpens(main, R.id.ivQQ, "com.kathline.library.ui.ZFileQWActivity");
        assertOpens(main, R.id.tvStorageAll, FileListActivity.class.getName());
    }

    private Intent lastStarted;

    private void assertOpens(MainActivity main, int id, String activity) {
        main.findViewById(id).performClick();
        Screens.idle();
        lastStarted = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing started by " + main.getResources().getResourceEntryName(id), lastStarted);
        assertEquals(activity, lastStarted.getComponent().getClassName());
    }

    private static void openMenu(RecyclerView list, int position, int item) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.idle();
        View button = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Screens.idle();
    }

    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }
}
