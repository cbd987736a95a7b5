package com.ixrotra.tool27.ui.mime.management;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.feit.ccmhuo.R;
import com.ixrotra.tool27.Screens;
import com.ixrotra.tool27.ui.mime.main.fra.CompressRecordsFragment;
import com.kathline.library.ui.dialog.ZFileSelectFolderDialog;
import com.standin.mediastore.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 4 and 5: the image, video and audio managers list the media-store files made on the
 * emulated storage, and in edit mode delete, copy, move and zip the selection into a folder picked
 * in the folder dialog; the zip is recorded and listed by the compress-records page.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaManagersTest {

    private Application app;
    private File root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        root = Environment.getExternalStorageDirectory();
    }

    @Test
    public void imagesAndVideosAreDeletedZippedCopiedAndMoved() throws IOException {
        File red = png("DCIM/Camera/red.png", Color.RED);
        File blue = png("Pictures/blue.png", Color.BLUE);
        File green = png("Pictures/green.png", Color.GREEN);
        File clip = bytes("Movies/clip.mp4", 3000);
        File zips = folder("Zips");
        File backup = folder("Backup");
        File moved = folder("Moved");

        AdmImageActivity videos = Screens.start(AdmImageActivity.class, manager("video"));
        assertEquals(1, rows(videos).getAdapter().getItemCount());
        assertTrue(Screens.texts(Screens.root(videos)).contains("clip.mp4"));
        click(videos, R.id.tv_title_right);
        select(videos, "clip.mp4");
        click(videos, R.id.ivDelete);
        confirm();
        assertFalse(clip.exists());
        assertEquals(0, mediaRows(clip));
        assertEquals(0, rows(videos).getAdapter().getItemCount());

        AdmImageActivity images = Screens.start(AdmImageActivity.class, manager("image"));
        assertTrue(Screens.texts(Screens.root(images)).contains("图片管理"));
        assertEquals(3, rows(images).getAdapter().getItemCount());
        assertTrue(row(images, "red.png") >= 0 && row(images, "blue.png") >= 0 && row(images, "green.png") >= 0);
        assertEquals(View.GONE, images.findViewById(R.id.ll_content).getVisibility());

        // Edit mode, select green, delete: the file and its media-store row go, the list reloads.
        click(images, R.id.tv_title_right);
        assertEquals(View.VISIBLE, images.findViewById(R.id.ll_content).getVisibility());
        select(images, "green.png");
        click(images, R.id.ivDelete);
        confirm();
        assertFalse(green.exists());
        assertEquals(0, mediaRows(green));
        assertEquals(2, rows(images).getAdapter().getItemCount());
        assertEquals(-1, row(images, "green.png"));

        // Select the other two and zip them into Zips. The delete left edit mode, so this tap
        // enters it again and shows the cancel button.
        click(images, R.id.tv_title_right);
        assertEquals(View.VISIBLE, images.findViewById(R.id.tv_title_back).getVisibility());
        select(images, "red.png");
        select(images, "blue.png");
        click(images, R.id.ivZip);
        pickFolder(images, "Zips");
        File[] made = zips.listFiles();
        assertEquals(1, made.length);
        assertEquals(names("blue.png", "red.png"), entries(made[0]));

        // The files tab's compress-records page lists the new zip.
        AppCompatActivity host = host();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CompressRecordsFragment.newInstance("压缩记录")).commitNow();
        Screens.idle();
        List<String> records = Screens.texts(Screens.root(host));
        assertTrue(records.toString(), records.contains(made[0].getName()));

        // Copy the selection into Backup: the originals stay.
        click(images, R.id.ivCopy);
        pickFolder(images, "Backup");
        assertTrue(new File(backup, "red.png").isFile() && new File(backup, "blue.png").isFile());
        assertTrue(red.isFile() && blue.isFile());

        // Move red into Moved: its row now stands for the copy in Backup, which leaves Backup.
        click(images, R.id.tv_title_right);
        select(images, "red.png");
        click(images, R.id.ivMove);
        pickFolder(images, "Moved");
        assertTrue(new File(moved, "red.png").isFile());
        assertFalse(new File(backup, "red.png").exists());
        assertTrue(red.isFile() && new File(backup, "blue.png").isFile());
    }

    @Test
    public void audioFilesAreDeletedCopiedMovedAndZipped() throws IOException {
        File one = wav("Music/one.wav");
        File two = wav("Music/two.wav");
        File three = wav("Recordings/three.wav");
        File kept = folder("Kept");

        AdmAudioActivity audio = Screens.start(AdmAudioActivity.class, new Intent(app, AdmAudioActivity.class));
        assertTrue(Screens.texts(Screens.root(audio)).contains("音频管理"));
        assertEquals(3, rows(audio).getAdapter().getItemCount());
        assertTrue(row(audio, "one.wav") >= 0 && row(audio, "two.wav") >= 0 && row(audio, "three.wav") >= 0);

        click(audio, R.id.tv_title_right);
        select(audio, "one.wav");
        click(audio, R.id.ivDelete);
        confirm();
        assertFalse(one.exists());
        assertEquals(0, mediaRows(one));
        assertEquals(2, rows(audio).getAdapter().getItemCount());

        click(audio, R.id.tv_title_right);
        assertEquals(View.VISIBLE, audio.findViewById(R.id.tv_title_back).getVisibility());
        select(audio, "two.wav");
        click(audio, R.id.ivCopy);
        pickFolder(audio, "Kept");
        assertTrue(new File(kept, "two.wav").isFile() && two.isFile());

        click(audio, R.id.tv_title_right);
        select(audio, "three.wav");
        click(audio, R.id.ivMove);
        pickFolder(audio, "Kept");
        assertTrue(new File(kept, "three.wav").isFile());
        assertFalse(three.exists());

        click(audio, R.id.tv_title_right);
        select(audio, "two.wav");
        select(audio, "three.wav");
        click(audio, R.id.ivZip);
        pickFolder(audio, "Music");
        File[] zips = two.getParentFile().listFiles((dir, name) -> name.endsWith(".zip"));
        assertEquals(1, zips.length);
        assertEquals(names("three.wav", "two.wav"), entries(zips[0]));
    }

    private int mediaRows(File file) {
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                null, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getPath()}, null)) {
            return cursor.getCount();
        }
    }

    private File folder(String name) {
        File folder = new File(root, name);
        folder.mkdirs();
        return folder;
    }

    private Intent manager(String type) {
        Intent intent = new Intent(app, AdmImageActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    private static RecyclerView rows(android.app.Activity activity) {
        return activity.findViewById(R.id.recycler);
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idle();
    }

    /** The row whose name reads name, or -1. */
    private static int row(android.app.Activity activity, String name) {
        RecyclerView rv = rows(activity);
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

    private static void select(android.app.Activity activity, String name) {
        int position = row(activity, name);
        assertTrue(name, position >= 0);
        rows(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.idle();
    }

    /** Walks the folder dialog into the named folder under the root and confirms it. */
    private static void pickFolder(AppCompatActivity activity, String folder) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ZFileSelectFolderDialog.class.getSimpleName());
        ViewGroup view = (ViewGroup) dialog.getView();
        ListView list = (ListView) view.getChildAt(1);
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (folder.equals(list.getAdapter().getItem(i))) {
                position = i;
            }
        }
        assertTrue(folder, position >= 0);
        list.performItemClick(null, position, position);
        ViewGroup buttons = (ViewGroup) view.getChildAt(2);
        ((Button) buttons.getChildAt(1)).performClick();
        Screens.idle();
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private static AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    private static List<String> names(String... names) {
        List<String> list = new ArrayList<>(Arrays.asList(names));
        Collections.sort(list);
        return list;
    }

    private static List<String> entries(File zip) throws IOException {
        List<String> list = new ArrayList<>();
        try (ZipFile file = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> e = file.entries();
            while (e.hasMoreElements()) {
                list.add(e.nextElement().getName());
            }
        }
        Collections.sort(list);
        return list;
    }

    private File png(String path, int color) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private File bytes(String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** A one-second 8 kHz mono 16-bit PCM WAV. */
    private File wav(String path) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        int rate = 8000;
        int data = rate * 2;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + data));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(rate));
            out.writeInt(Integer.reverseBytes(rate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(data));
            for (int i = 0; i < rate; i++) {
                out.writeShort(Short.reverseBytes((short) (Math.sin(i / 8.0) * 8000)));
            }
        }
        return file;
    }
}
