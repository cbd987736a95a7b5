package app.file.stream;

/**
 * A file that was to be opened does not exist.
 */
public class FileNotFoundEx extends IoException {
    private String fileName;

    public FileNotFoundEx(String message) {
        super(message);
    }

    public FileNotFoundEx(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }
}
