/*
 * SystemException for items in an invalid format, with default, custom-message and
 * message-plus-cause constructors.
 */
package app.bytes.util;

public class InvalidFormatException extends SystemException {
   public InvalidFormatException() {
      super("One of the identified items was in an invalid format.");
   }

   public InvalidFormatException(String message) {
      super(message);
   }

   public InvalidFormatException(String message, Throwable causeException) {
      super(message, causeException);
   }
}
