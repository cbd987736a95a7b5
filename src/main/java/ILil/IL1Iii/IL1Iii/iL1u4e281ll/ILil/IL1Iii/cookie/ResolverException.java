/*
 * Exception type extending InvalidStateException, created with or without a message.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.InvalidStateException;

public class ResolverException extends InvalidStateException {

    public ResolverException() {
    }

    public ResolverException(String message) {
        super(message);
    }
}
