package com.ixrotra.tool27.ui.mime.main.fra;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.feit.ccmhuo.R;
import com.google.android.material.tabs.TabLayout;
import com.ixrotra.tool27.Screens;
import com.kathline.library.ui.dialog.ZFileSelectFolderDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The archives tab: the zips made on the emulated storage are listed; each row's menu
 * shares, deletes and extracts that row's archive (into the chosen folder, under its name without
 * .zip); the extraction-records page then lists the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchivesTabTest {

    @Test
    public void archivesAreListedExtractedRecordedSharedAndDeleted() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        File photos = zip(new File(root, "Download/photos.zip"), "a.txt", "alpha", "sub/b.txt", "beta");
        File notes = zip(new File(root, "Documents/notes.zip"), "n.txt", "note");
        File out = new File(root, "Out");
        out.mkdirs();

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ThreeMainFragment.newInstance()).commitNow();
        Screens.idle();
        RecyclerView list = host.findViewById(R.id.rv_zip);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(row(list, "photos.zip") >= 0 && row(list, "notes.zip") >= 0);

        // Extract photos.zip into Out: its entries land in Out/photos.
        menu(list, "photos.zip", R.id.tv_zip);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        pickFolder(host, "Out");
        assertEquals("alpha", read(new File(out, "photos/a.txt")));
        assertEquals("beta", read(new File(out, "photos/sub/b.txt")));

        // The extraction-records page lists it.
        TabLayout tabs = host.findViewById(R.id.tab_layout1);
        tabs.getTabAt(1).select();
        Screens.idle();
        RecyclerView records = host.findViewById(R.id.rv_unzip);
        assertTrue(row(records, "photos.zip") >= 0);
        assertEquals(-1, row(records, "notes.zip"));
        tabs.getTabAt(0).select();
        Screens.idle();

        // Details of notes.zip name it and its folder.
        menu(list, "notes.zip", R.id.tv_xx);
        List<String> details = Screens.texts(shadowOf(app).getLatestPopupWindow().getContentView());
        assertTrue(details.toString(), details.contains("notes.zip") && details.contains(notes.getParent()));

        // Share notes.zip: the chooser carries that file.
        menu(list, "notes.zip", R.id.tv_share);
        Intent chooser = shadowOf(host).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString(), stream.toString().endsWith("/Documents/notes.zip"));

        // Delete notes.zip: that file and that row go, photos.zip stays.
        menu(list, "notes.zip", R.id.tv_delete);
        assertFalse(notes.exists());
        assertTrue(photos.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(-1, row(list, "notes.zip"));
    }

    @Test
    public void allFilesAccessAloneListsArchives() throws IOException {
        // On newer systems the read permission is never granted; all-files access is enough.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        zip(new File(Environment.getExternalStorageDirectory(), "Download/photos.zip"), "a.txt", "alpha");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ThreeMainFragment.newInstance()).commitNow();
        Screens.idle();
        assertEquals(1, ((RecyclerView) host.findViewById(R.id.rv_zip)).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, host.findViewById(R.id.tvRequest).getVisibility());
    }

    /** Opens the row's menu with its more button and taps the given item, which must be shown. */
    private static void menu(RecyclerView list, String name, int item) {
        int position = row(list, name);
        assertTrue(name, position >= 0);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_more).performClick();
        Screens.idle();
        View button = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(item);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Screens.idle();
    }

    /** The row whose name reads name, or -1. */
    private static int row(RecyclerView rv, String name) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (Screens.texts(rv.findViewHolderForAdapterPosition(i).itemView).contains(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Walks the folder dialog into the named folder under the root and confirms it. */
    private static void pickFolder(AppCompatActivity activity, String folder) {
        ZFileSelectFolderDialog dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZFileSelectFolderDialog) {
                dialog = (ZFileSelectFolderDialog) fragment;
            }
        }
        ViewGroup view = (ViewGroup) dialog.getView();
        ListView folders = (ListView) view.getChildAt(1);
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if (folder.equals(folders.getAdapter().getItem(i))) {
                folders.performItemClick(null, i, i);
            }
        }
        ((Button) ((ViewGroup) view.getChildAt(2)).getChildAt(1)).performClick();
        Screens.idle();
    }

    private static File zip(File file, String... namesAndTexts) throws IOException {
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
