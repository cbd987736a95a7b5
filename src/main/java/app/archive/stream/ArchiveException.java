/*
 * Unchecked exception that carries only a message.
 */
package app.archive.stream;

public class ArchiveException extends RuntimeException {
    public ArchiveException(String message) {
        super(message);
    }
}
