/*
 * Exception for socket failures; the int constructor stores the error code and appends it to the
 * message, while the no-argument form leaves the code at zero.
 */
package app.tls.errors;

import app.bytes.util.BaseException;

public class SocketErrorException extends BaseException 
{
    private int errorCode;

    public SocketErrorException() 
    {
        super("SocketException");
    }

    public SocketErrorException(final int n) 
    {
        super("SocketException ErrorCode: " + n);
        this.errorCode = n;
    }
}
