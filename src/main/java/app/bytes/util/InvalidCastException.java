/*
 * ClassCastException subtype with a fixed default message or a caller-supplied one.
 */
package app.bytes.util;

public class InvalidCastException extends ClassCastException
{
    public InvalidCastException()
    {
        super("Specified cast is not valid.");
    }


    public InvalidCastException(final String message)
    {
        super(message);
    }
}
