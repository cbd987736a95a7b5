/*
 * An OutOfMemoryError with a message; catch (Exception) does not catch it.
 */
package app.bytes.util;

@SuppressWarnings("serial")
public class MemoryLimitError extends OutOfMemoryError {

	public MemoryLimitError(String message) {
		super(message);
	}
}
