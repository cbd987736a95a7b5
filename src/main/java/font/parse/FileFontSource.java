/*
 * Reads font data from a file path, opening a new read stream on every openStream call.
 */
package font.parse;

public class FileFontSource extends FontSource {
    private String path;

    /**
     * Initializes a new instance of FileFontSource.
     */
    public FileFontSource(String filePath) {
        super();
        path = filePath;
    }

    /////////////////////////////////////////////////////////////////////////
    // Overrides
    /////////////////////////////////////////////////////////////////////////
    @Override
    public Object copy() {
        // The copy keeps only the path; its offset is back to zero until setOffset is called.
        return new FileFontSource(path);
    }

    @Override
    protected app.file.stream.AsyncStream openStream() {
        return app.file.stream.FileHelper.openRead(path);
    }
}
