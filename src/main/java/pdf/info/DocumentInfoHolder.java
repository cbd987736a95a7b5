/*
 * Holds one ReaderHandle opened from a file name and an optional password. openFile delegates to
 * open with a null password, and close disposes the handle.
 */
package pdf.info;

import pdf.annotation.ReaderHandle;
import pdf.annotation.SystemFontPaths;
import app.bytes.util.Disposable2;

public abstract class DocumentInfoHolder implements Disposable2 {
    protected ReaderHandle source;

    protected DocumentInfoHolder() {
    }

    public void open(String fileName, String userPassword) {
        source = new SystemFontPaths(fileName, userPassword);
    }

    public void openFile(String path) {
        open(path, null);
    }

    public ReaderHandle getSource() {
        return this.source;
    }

    public void close() {
        if (source != null) {
            source.dispose();
        }
        // The field is cleared even when it was already null, so a repeated close does nothing.
        this.source = null;
    }
}
