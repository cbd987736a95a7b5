/*
 * SystemException subtype with a fixed default message; getMessage only defers to the superclass.
 */
package app.bytes.util;

public class TypeLoadException extends SystemException
{
    public TypeLoadException()
    {
        super("A type load exception has occurred.");
    }


    public TypeLoadException(final String message)
    {
        super(message);
    }


    @Override
    public String getMessage()
    {
        return super.getMessage();
    }
}
