package app.bytes.util;

/**
 * Can be caught as ArithmeticError or as ArithmeticException.
 */
public class OverflowException extends ArithmeticError
{
    public OverflowException()
    {
        super("Arithmetic operation resulted in an overflow.");
    }


    public OverflowException(final String message)
    {
        super(message);
    }
}
