package app.codec.state;

import app.core.PdfException;

/**
 * Exception thrown when an error occurs during serialization.
 */

public class SerializationException extends PdfException {

	public SerializationException() {
		super("Serialization error.");
	}

	/**
	 * The message is empty; the detail comes from the wrapped cause.
	 */
	public SerializationException(app.bytes.util.BaseException cause) {
		super("", cause);
	}

	/**
	 * Also used to rethrow a ClassCastException's message.
	 */
	public SerializationException(String message) {
		super(message);
	}
}
