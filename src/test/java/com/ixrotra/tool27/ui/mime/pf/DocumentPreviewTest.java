package com.ixrotra.tool27.ui.mime.pf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.feit.ccmhuo.R;
import com.ixrotra.tool27.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: the document preview. A PDF (with its password) in the PDF view, a Word file in the reader
 * view, the name in the title bar, rename from the title bar, and the damaged-file message.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentPreviewTest {
    private File docs;

    @Before
    public void setUp() {
        docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        docs.mkdirs();
    }

    private File copy(String resource, String name) throws IOException {
        File file = new File(docs, name);
        try (InputStream in = DocumentPreviewTest.class.getResourceAsStream("/pdf/info/" + resource)) {
            Files.copy(in, file.toPath());
        }
        return file;
    }

    private static DocumentPreviewActivity open(File file, String password) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, DocumentPreviewActivity.class);
        intent.putExtra(DocumentPreviewActivity.INTENT_KEY_FILEPATH, file.getPath());
        intent.putExtra(DocumentPreviewActivity.INTENT_KEY_PDF_PASSWORD, password);
        return Screens.start(DocumentPreviewActivity.class, intent);
    }

    private static String title(DocumentPreviewActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_file_name)).getText().toString();
    }

    @Test
    public void protectedPdfOpensInThePdfViewAndRenames() throws IOException {
        File pdf = copy("rc4.pdf", "secret.pdf");
        DocumentPreviewActivity activity = open(pdf, "user");
        assertEquals("secret.pdf", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pdfView).getVisibility());
        String shown = ((TextView) activity.findViewById(R.id.pdfView)).getText().toString();
        assertTrue(shown, shown.startsWith("secret.pdf"));

        activity.findViewById(R.id.iv_rename).performClick();
        Screens.idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_new_name)).setText("report");
        rename.findViewById(R.id.tv_commit).performClick();
        Screens.idle();
        assertFalse(pdf.exists());
        assertTrue(new File(docs, "report.pdf").exists());
        assertEquals("report.pdf", title(activity));
    }

    @Test
    public void wordFileOpensInTheReaderAndADamagedOneSaysSo() throws IOException {
        File word = new File(docs, "letter.docx");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(word))) {
            out.putNextEntry(new ZipEntry("[Content_Types].xml"));
            out.write("<Types/>".getBytes(StandardCharsets.UTF_8));
        }
        DocumentPreviewActivity activity = open(word, null);
        assertEquals("letter.docx", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rootViewParent).getVisibility());
        List<String> texts = Screens.texts(activity.findViewById(R.id.rootViewParent));
        assertTrue(texts.toString(), texts.get(0).startsWith("letter.docx"));

        File damagedPdf = new File(docs, "broken.pdf");
        Files.write(damagedPdf.toPath(), "not a pdf".getBytes(StandardCharsets.UTF_8));
        open(damagedPdf, null);
        assertEquals("该文件已损坏或格式有误", Screens.lastToast());

        ShadowToast.reset();
        File damaged = new File(docs, "broken.docx");
        Files.write(damaged.toPath(), "not a document".getBytes(StandardCharsets.UTF_8));
        open(damaged, null);
        assertEquals("该文件已损坏或格式有误", Screens.lastToast());
    }
}
