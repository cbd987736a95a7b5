/*
 * ArgumentRangeException for a null argument, with "Value cannot be null." as the default message.
 */
package app.bytes.util;

public class ArgumentNullException
        extends ArgumentRangeException {

    public ArgumentNullException() {
        super("Value cannot be null.");
    }

    public ArgumentNullException(String paramName) {
        super("Value cannot be null.", paramName);
    }

    /**
     * Takes (paramName, message) but passes them to the superclass as (message, paramName).
     */
    public ArgumentNullException(String paramName, String message) {
        super(message, paramName);
    }
}
