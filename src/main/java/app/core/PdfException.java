package app.core;

import app.bytes.util.BaseException;

/**
 * Error raised by the PDF object layer: an object that cannot be found, read or written
 * (SerializationException is one).
 */
public class PdfException extends BaseException {
    public PdfException(String message) {
        super(message);
    }

    public PdfException(String message, BaseException cause) {
        super(message, cause);
    }
}
