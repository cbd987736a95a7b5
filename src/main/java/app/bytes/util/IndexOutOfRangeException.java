/*
 * Exception for an index outside array bounds, with a default message or a caller's message and
 * cause.
 */
package app.bytes.util;

public class IndexOutOfRangeException extends SystemException {

	public IndexOutOfRangeException() {
		super("Index was outside the bounds of the array.");
	}

	public IndexOutOfRangeException(String message) {
		super(message);
	}

	public IndexOutOfRangeException(String message, Throwable cause) {
		super(message, cause);
	}

}
