/*
 * An ArithmeticException subtype whose only constructor passes a caller-supplied message to the
 * superclass.
 */
package app.bytes.util;

public class ArithmeticError extends ArithmeticException
{
    public ArithmeticError(final String message)
    {
        super(message);
    }
}
