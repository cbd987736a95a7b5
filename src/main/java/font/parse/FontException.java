/*
 * Root of the font error types; extending IllegalStateException makes it unchecked, so parsing
 * methods throw it without declaring it.
 */
package font.parse;

/**
 * Defines an exception that is thrown when an error occurs
 * when attempting to load or parse a font
 */
public class FontException extends IllegalStateException {
    /**
     * Initializes a new instance of the FontException class.
     */
    public FontException(String mess) {
        super(mess);
    }

    /**
     * Initializes a new instance of the FontException class.
     */
    public FontException(final String mess, final RuntimeException ex) {
        super(mess, ex);
    }
}
