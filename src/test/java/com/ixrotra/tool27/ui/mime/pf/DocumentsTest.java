package com.ixrotra.tool27.ui.mime.pf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feit.ccmhuo.R;
import com.ixrotra.tool27.Screens;
import com.ixrotra.tool27.ui.mime.pf.Ilil.InputPasswordDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the documents list. Documents found on storage; filter, sort, search; rename, share,
 * delete; a plain PDF opens the preview, a protected one asks for its password (refusing an empty
 * field and a wrong one), a zip goes to share.
 */
// A tall screen shows every row at once.
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    private File docs;

    @Before
    public void setUp() throws IOException {
        docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        docs.mkdirs();
        copy("plain.pdf", "plain.pdf", 1_000);
        copy("rc4.pdf", "secret.pdf", 2_000);
        write("notes.txt", "some notes, the longest file of all".repeat(100), 3_000);
        write("letter.docx", "x", 4_000);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(docs, "pack.zip")))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("a".getBytes(StandardCharsets.UTF_8));
        }
        new File(docs, "pack.zip").setLastModified(5_000_000);
    }

    private void copy(String resource, String name, long modified) throws IOException {
        File file = new File(docs, name);
        try (InputStream in = DocumentsTest.class.getResourceAsStream("/pdf/info/" + resource)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        file.setLastModified(modified * 1000);
    }

    private void write(String name, String text, long modified) throws IOException {
        File file = new File(docs, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        file.setLastModified(modified * 1000);
    }

    private static AllFileActivity open() {
        return Screens.start(AllFileActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllFileActivity.class));
    }

    private static List<String> rows(AllFileActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_files);
        Screens.idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_file_name)).getText().toString());
        }
        return names;
    }

    private static View row(AllFileActivity activity, String name, int id) {
        int position = rows(activity).indexOf(name);
        assertTrue(name, position >= 0);
        RecyclerView list = activity.findViewById(R.id.rv_files);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void popup(AllFileActivity activity, int opener, int item) {
        activity.findViewById(opener).performClick();
        Screens.idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        Screens.idle();
    }

    @Test
    public void listFilterSortAndSearch() {
        AllFileActivity activity = open();
        // Newest first by default.
        assertEquals(Arrays.asList("pack.zip", "letter.docx", "notes.txt", "secret.pdf", "plain.pdf"), rows(activity));

        popup(activity, R.id.tv_filter, R.id.tv_PDFFormat);
        assertEquals(Arrays.asList("secret.pdf", "plain.pdf"), rows(activity));
        popup(activity, R.id.tv_filter, R.id.tv_allFormat);

        popup(activity, R.id.tv_sord, R.id.tv_sortByname);
        assertEquals(Arrays.asList("letter.docx", "notes.txt", "pack.zip", "plain.pdf", "secret.pdf"), rows(activity));
        // A second tap on the name sort reverses it.
        popup(activity, R.id.tv_sord, R.id.tv_sortByname);
        assertEquals(Arrays.asList("secret.pdf", "plain.pdf", "pack.zip", "notes.txt", "letter.docx"), rows(activity));
        popup(activity, R.id.tv_sord, R.id.tv_sortBysize);
        assertEquals("notes.txt", rows(activity).get(0));

        ((EditText) activity.findViewById(R.id.et_search)).setText("PL");
        Screens.idle();
        assertEquals(Arrays.asList("plain.pdf"), rows(activity));
        ((EditText) activity.findViewById(R.id.et_search)).setText("nothing like it");
        Screens.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_warn).getVisibility());
    }

    @Test
    public void renameShareAndDelete() {
        AllFileActivity activity = open();
        row(activity, "notes.txt", R.id.tv_rename).performClick();
        Screens.idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_new_name)).setText("minutes");
        rename.findViewById(R.id.tv_commit).performClick();
        Screens.idle();
        assertTrue(new File(docs, "minutes.txt").exists());
        assertFalse(new File(docs, "notes.txt").exists());
        assertTrue(rows(activity).contains("minutes.txt"));

        row(activity, "letter.docx", R.id.iv_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertNotNull(share);

        row(activity, "letter.docx", R.id.tv_delete).performClick();
        Screens.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        Screens.idle();
        assertFalse(new File(docs, "letter.docx").exists());
        assertFalse(rows(activity).contains("letter.docx"));
    }

    @Test
    public void openingPdfsAsksForThePasswordOfAProtectedOne() {
        AllFileActivity activity = open();
        // A plain PDF opens the preview at once.
        row(activity, "plain.pdf", R.id.layout_constraint).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertNull(preview.getStringExtra(DocumentPreviewActivity.INTENT_KEY_PDF_PASSWORD));

        // A protected one asks for its password.
        row(activity, "secret.pdf", R.id.layout_constraint).performClick();
        Screens.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InputPasswordDialog);
        TextView error = dialog.findViewById(R.id.tv_error_message);
        EditText field = dialog.findViewById(R.id.et_new_name);

        dialog.findViewById(R.id.tv_commit).performClick();
        assertEquals("密码不能为空", error.getText().toString());
        field.setText("guess");
        dialog.findViewById(R.id.tv_commit).performClick();
        assertEquals("密码错误，请重新输入", error.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        field.setText("user");
        dialog.findViewById(R.id.tv_commit).performClick();
        Screens.idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentPreviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("user", opened.getStringExtra(DocumentPreviewActivity.INTENT_KEY_PDF_PASSWORD));

        // A zip goes to share.
        row(activity, "pack.zip", R.id.layout_constraint).performClick();
        Intent zip = shadowOf(activity).getNextStartedActivity();
        assertNotNull(zip);
        assertTrue(zip.getAction(), Intent.ACTION_SEND.equals(zip.getAction()) || Intent.ACTION_CHOOSER.equals(zip.getAction()));
    }
}
