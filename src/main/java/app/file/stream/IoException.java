/*
 * Base I/O exception over SystemException, built with a default message, a custom message, or a
 * message with a cause.
 */
package app.file.stream;

import app.bytes.util.SystemException;

public class IoException extends SystemException {
  public IoException() {
    super("I/O error occurred.");
  }

  public IoException(String message) {
    super(message);
  }

  public IoException(String message, Throwable cause) {
    super(message, cause);
  }
}
