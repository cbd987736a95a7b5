/*
 * ArithmeticError raised on division by zero, with a fixed message.
 */
package app.bytes.util;

public class DivideByZeroException extends ArithmeticError {
   public DivideByZeroException() {
      super("Attempted to divide by zero.");
   }
}
