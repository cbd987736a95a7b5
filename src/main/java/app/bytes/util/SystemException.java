/*
 * Base for system-level errors. Whichever constructor is used, it sets the error code -2146233087
 * right after the message.
 */
package app.bytes.util;

public class SystemException extends BaseException {

	public SystemException() {
		super("System error.");
		super.setErrorCode(-2146233087);
	}

	public SystemException(String message) {
		super(message);
		super.setErrorCode(-2146233087);
	}

	public SystemException(String message, Throwable e) {
		super(message, e);
		super.setErrorCode(-2146233087);
	}
}
