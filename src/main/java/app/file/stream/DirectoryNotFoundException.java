/*
 * Signals a missing directory path, using a default message or the caller's own.
 */
package app.file.stream;

public class DirectoryNotFoundException extends IoException {
    public DirectoryNotFoundException() {
        super("Attempted to access a path that is not on the disk.");
    }

    public DirectoryNotFoundException(String message) {
        super(message);
    }

}
