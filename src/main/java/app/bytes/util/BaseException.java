/*
 * Base runtime exception that keeps an inner cause, an error code that only subclasses can set,
 * and a type lookup through ValueConverter. Its toString builds a multi-line report: the class and
 * message first, then the inner exception with an end marker, then one line per stack frame.
 */
package app.bytes.util;

import app.util.hash.ValueConverter;

public class BaseException extends RuntimeException
{
    private int errorCode;


    public BaseException()
    {
        super("Exception of type System.Exception was thrown.");
    }


    public BaseException(String message)
    {
        super(message);
    }


    public BaseException(String message,
                         Throwable inner)
    {
        super(message, inner);
    }
    
    public BaseException(Throwable inner) {
        super(inner);
    }

    public Throwable getInnerException()
    {
        return getCause();
    }


    protected final void setErrorCode(final int value)
    {
        this.errorCode = value;
    }


    public RuntimeType getType()
    {
        return ValueConverter.getTypeInfo(getClass());
    }


    @Override
    public String toString()
    {
        String result;
        // A null or empty message gives only the class text, such as "class
        // app.bytes.util.BaseException", with no trailing colon.
        if (getMessage() == null || getMessage().length() <= 0) {
            result = getClass().toString();
        }
        else {
            result = getClass().toString() + ": " + getMessage();
        }
        // The inner exception is added before the stack frames. OsProbe.newLine is placed before
        // the end marker and before each frame.
        if (getCause() != null) {
            result += " ---> " +
                       getCause().toString() +
                       OsProbe.newLine +
                       "   --- End of inner exception stack trace ---";
        }
        // Each frame goes after a line separator, so an exception with two frames and no cause
        // gives three lines.
        if (getStackTrace() != null &&
            getStackTrace().length > 0) {
            for (int index = 0; index < getStackTrace().length; index++) {
                StackTraceElement element = getStackTrace()[index];
                result += OsProbe.newLine + element.toString();
            }
        }
        return result;
    }
}
