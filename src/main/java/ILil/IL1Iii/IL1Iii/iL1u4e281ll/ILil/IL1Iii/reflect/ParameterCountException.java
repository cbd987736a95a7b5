package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.ApplicationException;

/**
 * ParameterCountException indicates that
 * the number of parameters specified
 * when invoking a member does
 * not match the expected number of parameters
 */
public class ParameterCountException extends ApplicationException {
    /**
     * Initializes a new instance
     * of the ParameterCountException class
     */
    public ParameterCountException() {
        // The default message. ConstructorInvoker.invoke passes its own message when the argument
        // count differs from the signature.
        super("Number of parameters specified does not match the expected number.");
    }

    /**
     * Initializes a new instance
     * of the ParameterCountException class
     * with a custom error message.
     *
     * @param message the error message
     */
    public ParameterCountException(String message) {
        // The message is passed to ApplicationException unchanged.
        super(message);
    }
}
