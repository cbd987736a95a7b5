package app.bytes.util;

/**
 * An annotation dictionary that cannot be read as an annotation (no Subtype name and no field
 * type).
 */
public class InvalidAnnotationException extends BaseException {
    public InvalidAnnotationException(String message) {
        super(message);
    }
}
