/*
 * UnsupportedOperationException subtype with a fixed default message or a caller-supplied one.
 */
package app.bytes.util;

public class NotSupportedException extends UnsupportedOperationException
{
    public NotSupportedException()
    {
        super("Specified method is not supported.");
    }


    public NotSupportedException(final String message)
    {
        super(message);
    }
}
