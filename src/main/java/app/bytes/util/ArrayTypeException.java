/*
 * Signals accessing an array element as an incompatible type; custom message optional.
 */
package app.bytes.util;

public class ArrayTypeException extends SystemException {
   public ArrayTypeException() {
      super("Attempted to access an element as a type incompatible with the array.");
   }

   public ArrayTypeException(String message) {
      super(message);
   }
}
