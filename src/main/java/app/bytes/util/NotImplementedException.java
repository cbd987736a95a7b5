/*
 * SystemException for a method or operation with no implementation, with a default message.
 */
package app.bytes.util;

public class NotImplementedException
        extends SystemException {

    public NotImplementedException() {
        super("The method or operation is not implemented");
    }

    public NotImplementedException(String message) {
        super(message);
    }
}
