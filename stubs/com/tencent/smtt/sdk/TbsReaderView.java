// Stand-in for com.tencent.smtt.sdk.TbsReaderView of the Tencent TBS (X5) SDK, not served by Maven
// Central (its document renderer is a downloaded native core), with its ReaderCallback under the
// obfuscated name the app uses (ILil_2). It renders no document: openFile checks that the file is
// there and has the signature of its type (Office Open XML and EPUB are zip files, the old Office
// and WPS formats OLE2 compound files, PDF starts with %PDF-; plain text has none), then shows that it was
// loaded, as text: the file name on the first line, its size on the second. The callback hears
// NOTIFY_CANDISPLAY when the file is shown and NOTIFY_ERRORCODE with an error code when it is not.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class TbsReaderView extends TextView {

    /** Error code: the file is missing or unreadable. */
    public static final int ERROR_FILE_NOT_FOUND = 1;
    /** Error code: the file's type is not one the reader opens. */
    public static final int ERROR_UNSUPPORTED = 2;
    /** Error code: the file's content does not match its type (damaged). */
    public static final int ERROR_DAMAGED = 3;

    private static final byte[] ZIP = {0x50, 0x4B, 0x03, 0x04};
    private static final byte[] OLE2 = {(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1};
    private static final byte[] PDF = {'%', 'P', 'D', 'F', '-'};

    /** ReaderCallback */
    public interface ILil_2 {
        int NOTIFY_CANDISPLAY = 12;
        int NOTIFY_ERRORCODE = 19;

        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final ILil_2 callback;

    public TbsReaderView(Context context, ILil_2 callback) {
        super(context);
        this.callback = callback;
        setGravity(Gravity.CENTER);
    }

    /** Whether the reader opens files of this extension. */
    public boolean preOpen(String fileExt, boolean isTempFile) {
        return signatureOf(fileExt) != null || isText(fileExt);
    }

    /** Opens the file named by "filePath" in the bundle ("tempPath" is the core's scratch folder). */
    public void openFile(Bundle bundle) {
        String path = bundle == null ? null : bundle.getString("filePath");
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || !file.canRead()) {
            fail(ERROR_FILE_NOT_FOUND);
            return;
        }
        String ext = extension(file.getName());
        if (!preOpen(ext, false)) {
            fail(ERROR_UNSUPPORTED);
            return;
        }
        byte[] signature = signatureOf(ext);
        if (signature != null && !startsWith(file, signature)) {
            fail(ERROR_DAMAGED);
            return;
        }
        setText(file.getName() + "\n" + Formatter.formatShortFileSize(getContext(), file.length()));
        if (callback != null) {
            callback.onCallBackAction(ILil_2.NOTIFY_CANDISPLAY, Boolean.TRUE, null);
        }
    }

    /** Closes the shown file. */
    public void onStop() {
        setText("");
    }

    private void fail(int errorCode) {
        setText("");
        if (callback != null) {
            callback.onCallBackAction(ILil_2.NOTIFY_ERRORCODE, errorCode, null);
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    private static boolean isText(String ext) {
        return "txt".equals(ext == null ? null : ext.toLowerCase(Locale.ROOT));
    }

    private static byte[] signatureOf(String ext) {
        if (ext == null) {
            return null;
        }
        switch (ext.toLowerCase(Locale.ROOT)) {
            case "docx":
            case "docm":
            case "xlsx":
            case "pptx":
            case "epub":
                return ZIP;
            case "doc":
            case "xls":
            case "ppt":
            case "wps":
            case "et":
            case "dps":
                return OLE2;
            case "pdf":
                return PDF;
            default:
                return null;
        }
    }

    private static boolean startsWith(File file, byte[] signature) {
        byte[] head = new byte[signature.length];
        try (InputStream in = new FileInputStream(file)) {
            int total = 0;
            int n;
            while (total < head.length && (n = in.read(head, total, head.length - total)) > 0) {
                total += n;
            }
            if (total < head.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            if (head[i] != signature[i]) {
                return false;
            }
        }
        return true;
    }
}
