/*
 * NullPointerException subtype that takes a default message, a custom message, or a message plus a
 * cause.
 */
package app.bytes.util;

public class NullReferenceException extends NullPointerException
{
    public NullReferenceException()
    {
        super("Object reference not set to an instance of an object.");
    }


    public NullReferenceException(final String message)
    {
        super(message);
    }


    public NullReferenceException(final String message,
                                  final Throwable cause)
    {
        super(message);
        // NullPointerException offers no constructor that takes a cause, so the cause is attached
        // with initCause.
        super.initCause(cause);
    }
}
