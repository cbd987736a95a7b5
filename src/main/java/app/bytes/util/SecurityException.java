/*
 * Security error built on SystemException, with "Security error." as the default message.
 */
package app.bytes.util;

public class SecurityException extends SystemException {
	public SecurityException() {
		super("Security error.");
	}

	public SecurityException(String message) {
		super(message);
	}
}
