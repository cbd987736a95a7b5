// Stand-in for com.shockwave.pdfium.PdfiumCore of the pdfium-android library (native, not served by
// Maven Central). It renders nothing: it opens a file that is a PDF (the "%PDF-" header within its
// first 1024 bytes, as pdfium requires) and reads its page count from the page tree's /Count, or
// else by counting /Type /Page objects; a file that is no PDF fails as pdfium fails. The password is
// kept with the document, not checked.
package com.shockwave.pdfium;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {

    /** Files larger than this are opened without reading their page count. */
    private static final int MAX_SCAN = 32 * 1024 * 1024;
    private static final Pattern PAGES_COUNT =
            Pattern.compile("/Type\\s*/Pages\\b[^>]*?/Count\\s+(\\d+)|/Count\\s+(\\d+)[^>]*?/Type\\s*/Pages\\b");
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        byte[] head = new byte[1024];
        int headLength;
        byte[] all = null;
        InputStream in = new FileInputStream(fd.getFileDescriptor());
        headLength = readFully(in, head);
        if (indexOf(head, headLength, "%PDF-") < 0) {
            fd.close();
            throw new IOException("File not in PDF format or corrupted.");
        }
        if (fd.getStatSize() <= MAX_SCAN) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(head, 0, headLength);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            all = out.toByteArray();
        }
        return new PdfDocument(fd, password, all == null ? 0 : countPages(new String(all, StandardCharsets.ISO_8859_1)));
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageCount;
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.parcelFileDescriptor.close();
        } catch (IOException ignored) {
        }
    }

    /** The largest /Count of a /Pages node (the root's), else the number of page objects. */
    private static int countPages(String text) {
        int count = 0;
        Matcher m = PAGES_COUNT.matcher(text);
        while (m.find()) {
            String n = m.group(1) != null ? m.group(1) : m.group(2);
            try {
                count = Math.max(count, Integer.parseInt(n));
            } catch (NumberFormatException ignored) {
            }
        }
        if (count > 0) {
            return count;
        }
        Matcher p = PAGE.matcher(text);
        while (p.find()) {
            count++;
        }
        return count;
    }

    private static int readFully(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        int n;
        while (total < buffer.length && (n = in.read(buffer, total, buffer.length - total)) > 0) {
            total += n;
        }
        return total;
    }

    private static int indexOf(byte[] data, int length, String token) {
        byte[] t = token.getBytes(StandardCharsets.ISO_8859_1);
        outer:
        for (int i = 0; i + t.length <= length; i++) {
            for (int j = 0; j < t.length; j++) {
                if (data[i + j] != t[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
