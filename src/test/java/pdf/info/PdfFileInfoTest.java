package pdf.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URISyntaxException;

import org.junit.Test;

/**
 * What the documents screen asks PdfFileInfo: whether a PDF needs a password (setPath, then
 * isPasswordProtected) and whether a password opens it (open, then getStatus: 1 opened with the
 * user password, 2 with the owner password, 3 refused). The protected files were made with
 * qpdf --encrypt user owner 128 (RC4, and AES with --use-aes=y), aes256.pdf with
 * qpdf --encrypt user owner 256 (AES-256, revision 6); aes-objstm.pdf also with
 * --object-streams=generate, so its cross-reference table is a compressed stream and its objects
 * sit in an object stream, as in most files written since PDF 1.5.
 */
public class PdfFileInfoTest {

    private static String path(String name) throws URISyntaxException {
        return new File(PdfFileInfoTest.class.getResource("/pdf/info/" + name).toURI()).getPath();
    }

    @Test
    public void plainFileOpensWithoutPassword() throws Exception {
        PdfFileInfo info = new PdfFileInfo();
        info.setPath(path("plain.pdf"));
        assertFalse(info.isPasswordProtected());
        assertEquals(0, info.getStatus());
    }

    @Test
    public void rc4FileNeedsAndChecksItsPassword() throws Exception {
        checkProtected("rc4.pdf");
    }

    @Test
    public void aesFileNeedsAndChecksItsPassword() throws Exception {
        checkProtected("aes.pdf");
    }

    @Test
    public void aes256FileNeedsAndChecksItsPassword() throws Exception {
        checkProtected("aes256.pdf");
    }

    @Test
    public void fileWithCrossReferenceStreamNeedsAndChecksItsPassword() throws Exception {
        checkProtected("aes-objstm.pdf");
    }

    private static void checkProtected(String name) throws Exception {
        PdfFileInfo info = new PdfFileInfo();
        info.setPath(path(name));
        assertTrue(info.isPasswordProtected());

        PdfFileInfo user = new PdfFileInfo();
        user.open(path(name), "user");
        assertEquals(1, user.getStatus());

        PdfFileInfo owner = new PdfFileInfo();
        owner.open(path(name), "owner");
        assertEquals(2, owner.getStatus());

        PdfFileInfo wrong = new PdfFileInfo();
        wrong.open(path(name), "wrong");
        assertEquals(3, wrong.getStatus());
    }
}
